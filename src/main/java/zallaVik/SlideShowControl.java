/*
 * Steps through the image files of one folder and opens each one in ImageJ, then reapplies the
 * window position, zoom, lookup table and brightness. setCurrentFolder rebuilds the file list,
 * which also resets the current file and the status message. The goto methods move currentFile
 * within that list and report whether it moved. Each show method loads the file and refreshes the
 * message only when it did. Observers get aspect strings through changed: "message" on every
 * message change, and "lookupTables" each time a view is fetched.
 */
package zallaVik;

import broadcaster.ObservableContrastAdjuster;

import ij.IJ;
import ij.ImageJ;
import ij.ImagePlus;
import ij.WindowManager;
import ij.gui.ImageWindow;
import ij.io.OpenDialog;
import ij.io.Opener;

import jalvaRex.ExtendedLutLoader;

import java.awt.Rectangle;
import java.io.File;
import java.util.Arrays;
import java.util.Observable;
import java.util.Vector;

import javax.swing.JFileChooser;

import neuronJgui.ImageFilter;
import neuronJgui.NJ;

import utils.Zoom;

/**
 * Controller for stepping through the images of a folder, shown by a SlideShowControlView.
 * To be used with NeuronJ
 *
 */

public class SlideShowControl extends Observable {
	
	protected SlideShowControlView view;
	protected SlideShowControlOptionsView optionsView;
	
	protected String message;

	protected File currentFolder;
	protected File currentFile;
	/**
	 * Holds the files of the current folder that ImageFilter accepts, in the order listFiles
	 * returns them, which File does not promise to be sorted. The list is empty when the folder
	 * cannot be listed.
	 */
	protected Vector fileList;
	protected boolean loadUsingNeuronJ;
	protected boolean adjustBrightness;
	protected boolean auto;
	
	
	/**
	 * min and max are used only when brightness is adjusted and auto is off.
	 */
	protected int min;
	protected int max;
	protected boolean applyLookupTable;
	protected String lookupTable;
	protected Vector lookupTables;

	private LookupTableSelector lookupTableSelector;

	private boolean closeAllImages;

	private boolean closeLastImage;

	/**
	 * Also set by NeuronJ.update when an image loads. handleOpenWindows closes this window before
	 * the next image opens.
	 */
	public ImageWindow lastOpened;

	protected boolean keepPosition;

	/**
	 * Bounds and zoom of the window closed last, copied to the next window when keepPosition is
	 * on. lastBounds stays null until handleOpenWindows first closes a window, and while it is
	 * null no copy happens.
	 */
	private Rectangle lastBounds;

	private double lastZoom;
	


	public boolean isLoadUsingNeuronJ() {
		return loadUsingNeuronJ;
	}

	public void setLoadUsingNeuronJ(boolean loadUsingNeuronJ) {
		this.loadUsingNeuronJ = loadUsingNeuronJ;
	}

	/**
	 * Default constructor. Creates the controller together with its view,
	 * starting ImageJ hidden if it is not running.
	 */
	public SlideShowControl() {
		super();
		initialize();
	}
	
	

	private void initialize() {
		if (IJ.getInstance() == null) {
			new ImageJ();
			IJ.getInstance().setVisible(false);
		}
		getView();
		{
			// Starts in the folder last used by ImageJ's open dialog, or in the user's home folder
			// when there is none.
			String folderName = OpenDialog.getDefaultDirectory();
			if (folderName == null || folderName.equals(""))
				folderName = System.getProperty("user.home");
	
			setCurrentFolder(new File(folderName));
		}
		setupLookupTables();
		// By default each new image replaces the last one and takes over its place and zoom, while
		// closeAllImages stays false.
		setCloseLastImage(true);
		setKeepPosition(true);
	}

	
	private void setupLookupTables() {
		lookupTableSelector = new LookupTableSelector();
		lookupTables = lookupTableSelector.getAllLutNames();
	}



	public SlideShowControlView getView() {
		if (view == null) {
			view = new SlideShowControlView(this);
		}
		// Fires "lookupTables" on every call, even when the view already exists.
		changed("lookupTables");
		return view;
	}

	public void show() {
		getView().setVisible(true);
	}

	protected void changed(String anAspect) {
		// Observable notifies only after setChanged, so each call sets the flag, notifies with the
		// aspect string, then clears the flag.
		setChanged();
		notifyObservers(anAspect);
		clearChanged();
	}

	public File getCurrentFile() {
		return currentFile;
	}

	public void setCurrentFile(File currentFile) {
		this.currentFile = currentFile;
		setMessage(createMessage());
	}

	public File getCurrentFolder() {
		return currentFolder;
	}

	public void setCurrentFolder(File currentFolder) {
		this.currentFolder = currentFolder;
		// setFileList clears the current file, so after a folder change the next gotoNextImage
		// starts at the first file.
		setFileList(createFileList());
		setMessage(createMessage());
		// The folder becomes ImageJ's default directory, which initialize and browseForNewFolder
		// read back as their starting folder.
		OpenDialog.setDefaultDirectory(currentFolder.getAbsolutePath());
	}

	private Vector createFileList() {
		if (getCurrentFolder() == null)
			return new Vector();
		File[] list = getCurrentFolder().listFiles(new ImageFilter());
		Vector result = new Vector();
		if (list != null)
			result.addAll(Arrays.asList(list));
		return result;
	}

	private String createMessage() {
		if(getCurrentFolder() == null) {
			return "no folder selected";
		}
		if(getCurrentFile() == null) {
			// With no current file the position shows as a dash, for example "-/12 scans" for a
			// folder named scans that holds twelve images.
			return "-/" + getFileList().size() + " " + getCurrentFolder().getName();
		}
		// indexOf is zero-based, so the third of twelve files gives "3/12 scans". A file that is
		// not in the list gives -1 + 1, shown as "0/12 scans".
		int index = getFileList().indexOf(getCurrentFile()) + 1;
		return index + "/" + getFileList().size() + " " +  getCurrentFolder().getName();
	}

	public Vector getFileList() {
		return fileList;
	}

	public void setFileList(Vector fileList) {
		this.fileList = fileList;
		setCurrentFile(null);
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
		changed("message");
	}

	public void showNextImage() {
		if (!gotoNextImage())
			return;
		loadAndShowCurrentFile();
		// The goto methods set currentFile directly and bypass setCurrentFile, so the message is
		// rebuilt here after loading.
		setMessage(createMessage());
	}

	public boolean gotoNextImage() {
		if (fileList.size() == 0)
			return false;
		if (currentFile == null)
			currentFile = (File) fileList.elementAt(0);
		else {
			// A file missing from the list has index -1, which passes the bound check and moves to
			// index 0. On the last index, for example 4 of 5 files, the file stays and the method
			// returns false.
			int index = fileList.indexOf(currentFile);
			if (index >= fileList.size() - 1)
				return false;
			index++;
			currentFile = (File) fileList.elementAt(index);
		}
		return true;
	}

	public void showPreviousImage() {
		if (!gotoPreviousImage())
			return;
		loadAndShowCurrentFile();
		setMessage(createMessage());
	}

	public boolean gotoPreviousImage() {
		if (fileList.size() == 0)
			return false;
		if (currentFile == null)
			currentFile = (File) fileList.elementAt(0);
		else {
			int index = getFileList().indexOf(getCurrentFile());
			// Both a missing file (-1) and the first file return false here, unlike in
			// gotoNextImage.
			if (index <= 0)
				return false;
			index--;
			currentFile = (File) fileList.elementAt(index);
		}
		return true;
	}

	public void showFirstImage() {
		if (!gotoFirstImage())
			return;
		loadAndShowCurrentFile();
		setMessage(createMessage());
	}

	public boolean gotoFirstImage() {
		if (fileList.size() == 0)
			return false;
		// Returns false when the first file is already current, so nothing is reloaded. A file
		// missing from the list falls through to the first file.
		if (getCurrentFile() != null) {
			int index = getFileList().indexOf(getCurrentFile());
			if (index == 0)
				return false;
		}
		currentFile = (File) fileList.elementAt(0);
		return true;
	}

	public void showLastImage() {
		if (!gotoLastImage())
			return;
		loadAndShowCurrentFile();
		setMessage(createMessage());
	}

	public boolean gotoLastImage() {
		if (fileList.size() == 0)
			return false;
		if (getCurrentFile() != null) {
			int index = getFileList().indexOf(getCurrentFile());
			if (index == fileList.size() - 1)
				return false;
		}
		currentFile = (File) fileList.elementAt(fileList.size() - 1);
		
		return true;
	}

	
	public void loadAndShowCurrentFile() {
		if (currentFile == null)
			return;
		// Runs before loading, so the old window's bounds and zoom are saved before that window
		// closes.
		handleOpenWindows();
		
		if(isLoadUsingNeuronJ()) {
			neuronJLoadFile();
		} else {
			standardLoadCurrentFile();
		}
		// The window ImageJ reports as current after loading is taken as the new image's window.
		// It gets the saved bounds and zoom while it is hidden.
		lastOpened = WindowManager.getCurrentWindow();
		if(isKeepPosition() && lastBounds != null) {
			lastOpened.setVisible(false);
			lastOpened.setBounds(lastBounds);
			Zoom.zoomTo(lastOpened, lastZoom);
			lastOpened.setVisible(true);
		}
		
		
		adjustImageDisplay();
	}
	

	private void handleOpenWindows() {
		if (closeLastImage && lastOpened != null) {
			lastBounds = lastOpened.getBounds();
			lastZoom = lastOpened.getCanvas().getMagnification();
			
			if(isLoadUsingNeuronJ()) {
				// Clearing the changes flag stops ImageJ from asking whether to save the image
				// when its window closes.
				lastOpened.getImagePlus().changes = false;
			}
			lastOpened.close();
		}
		if (closeAllImages)
			WindowManager.closeAllWindows();

	}

	private void adjustImageDisplay() {
		if (isApplyLookupTable()) {
			// The selector turns the chosen name into a full lookup table name before
			// ExtendedLutLoader runs it.
			String lut = lookupTableSelector.getFullLutNameFor(getLookupTable());
			 ExtendedLutLoader loader = new  ExtendedLutLoader();
			 loader.run(lut);      
		}
		
		if (isAdjustBrightness()) {
			adjustBrightness();
		}
	}

	private void adjustBrightness() {
		ImagePlus image = WindowManager.getCurrentImage();
		// Auto mode calls autoAdjust on the current image's processor and ignores min and max.
		// Both paths redraw the image with updateAndDraw.
		if(isAuto())  {
			ObservableContrastAdjuster adjuster = new ObservableContrastAdjuster();
			adjuster.autoAdjust(image, image.getProcessor());
			image.updateAndDraw();
			return;
		} 
			ObservableContrastAdjuster adjuster = new ObservableContrastAdjuster();
			System.out.println(getMin());
			System.out.println(getMax());
			adjuster.setMinAndMax(image.getProcessor(), getMin(), getMax());
			image.updateAndDraw();
	}



	private void neuronJLoadFile() {
		// Without NJ.ntb the file is opened through ImageJ's Opener, just as when loading through
		// NeuronJ is off.
		if (NJ.ntb == null) {
			standardLoadCurrentFile();
			return;
		}
		NJ.ntb.loadImage(currentFile.getParentFile().getAbsolutePath(), currentFile.getName());
		NJ.ntb.setTool(9);
	}



	private void standardLoadCurrentFile() {
		Opener opener = new Opener();
		opener.open(currentFile.getAbsolutePath());
	}
	
	public void browseForNewFolder() {
		// Create a file chooser
		final JFileChooser fc = new JFileChooser();
		if (OpenDialog.getDefaultDirectory() != null)
			fc.setCurrentDirectory(new File(OpenDialog.getDefaultDirectory()));
		fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		fc.setMultiSelectionEnabled(false);
		int returnVal = fc.showOpenDialog(getView());
		// Cancelling leaves the folder and its list unchanged.
		if (returnVal != JFileChooser.APPROVE_OPTION) {
			return;
		}
		// A selected file stands for the folder it is in
		File newFolder = fc.getSelectedFile();
		if (!newFolder.isDirectory())
			newFolder = fc.getCurrentDirectory();
		if (newFolder == null)
			return;
		setCurrentFolder(newFolder);
	}

	public SlideShowControlOptionsView getOptionsView() {
		if(optionsView == null) {
		    optionsView = new SlideShowControlOptionsView(this);
		}
		changed("lookupTables");
		return optionsView;
	}

	public Vector getLookupTables() {
		return lookupTables;
	}

	public String getLookupTable() {
		return lookupTable;
	}

	public void setLookupTable(String lookupTable) {
		this.lookupTable = lookupTable;
	}

	public boolean isAdjustBrightness() {
		return adjustBrightness;
	}

	public void setAdjustBrightness(boolean adjustBrightness) {
		this.adjustBrightness = adjustBrightness;
	}

	public boolean isAuto() {
		return auto;
	}

	public void setAuto(boolean auto) {
		this.auto = auto;
	}

	public boolean isApplyLookupTable() {
		return applyLookupTable;
	}

	public void setApplyLookupTable(boolean applyLookupTable) {
		this.applyLookupTable = applyLookupTable;
	}

	public int getMax() {
		return max;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public int getMin() {
		return min;
	}

	public void setMin(int min) {
		this.min = min;
	}

	public void setCloseAllImages(boolean b) {
		closeAllImages = b;
	}

	public void setCloseLastImage(boolean b) {
		closeLastImage = b;
	}
	
	public boolean getCloseAllImages() {
		return closeAllImages;
	}

	public boolean getCloseLastImage() {
		return closeLastImage;
	}



	public boolean isKeepPosition() {
		return keepPosition;
	}
	
	public void setKeepPosition(boolean keepPosition) {
		this.keepPosition = keepPosition;
	}
	
}
