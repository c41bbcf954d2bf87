/*
 * Shows the ImageJ toolbar and status bar inside a NeuronJView window and keeps a SlideShowControl
 * in step with the images that are loaded. update reads "aspect:value" strings from
 * NJ.changeBroadcaster. On "image:loaded" it points the slide show at the new file. On
 * "application:closed", and also in exit, restoreImageJ gives both bars back to ImageJ and clears
 * the cached fields.
 */
package zallaVik;

import broadcaster.ObservableContrastAdjuster;

import ij.IJ;
import ij.WindowManager;

import java.awt.Component;
import java.io.File;
import java.util.Observable;
import java.util.Observer;

import neuronJgui.NJ;
import neuronJgui.NeuronJ_;

public class NeuronJ implements Observer {

	protected NeuronJView view;
	protected Component statusBar;
	protected Component toolbar;
	protected SlideShowControl slideShowControl;
	
	
	public NeuronJ() {
		initialize();
		NJ.changeBroadcaster.addObserver(this);
		ObservableContrastAdjuster adjuster = ObservableContrastAdjuster.getInstance();
		if (adjuster != null) {
			adjuster.getBroadcaster().addObserver(NJ.ntb);
		}
	}

	
	private void initialize() {
		slideShowControl = new SlideShowControl();
		slideShowControl.setLoadUsingNeuronJ(true);
		NJ.autosave = true;
	}
	
	public void show() {
		getView().setVisible(true);
	}

	public NeuronJView getView() {
		if (view == null) {
			view = new NeuronJView(this);
		}
		return view;
	}


	public void setView(NeuronJView view) {
		this.view = view;
	}


	public Component getToolbar() {
		if (toolbar == null) {
			toolbar = NJ.ntb;
		}
		return toolbar;
	}


	public Component getStatusBar() {
		if (statusBar == null) {
			// The first child of the ImageJ frame is used as the status bar. Adding it to the
			// view's panel takes it out of ImageJ, because an AWT component has only one parent.
			statusBar = IJ.getInstance().getComponent(0);
		}
		return statusBar;
	}


	@Override
	public void update(Observable sender, Object aspect) {
		// The aspect must be a String that holds a colon, as in "image:loaded". The part before
		// the colon picks the case and the part after it is the value.
		String[] aspectDescription = ((String) aspect).split(":");
		String theAspect = aspectDescription[0];
		String newValue = aspectDescription[1];
		if(theAspect.equals("application") && newValue.equals("closed")) {
			// A null statusBar means the bars were never moved or were already restored, so there
			// is nothing to give back.
			if(statusBar == null) {return;}
			restoreImageJ();
			slideShowControl.setLoadUsingNeuronJ(false);
			getView().dispose();
		}
		if(theAspect.equals("image") && newValue.equals("loaded")) {
			slideShowControl.setCurrentFolder(new File(NJ.workdir));
			// The path is rebuilt from NJ.workdir and the file name that ImageJ recorded for the
			// current image.
			File inFile = new File(NJ.workdir + File.separator + IJ.getImage().getOriginalFileInfo().fileName);
			slideShowControl.setCurrentFile(inFile);
			slideShowControl.lastOpened = WindowManager.getCurrentWindow();
			if (!slideShowControl.getView().isShowing()) {
				slideShowControl.show();
			}
		}
			
	}


	public void exit() {
		restoreImageJ();
		slideShowControl.setLoadUsingNeuronJ(false);
		NJ.quit();
	}

	
	private void restoreImageJ() {
		NJ.changeBroadcaster.deleteObserver(this);
		System.out.println("restoring imageJ");
		IJ.getInstance().add(getToolbar());
		IJ.getInstance().add(getStatusBar());
		IJ.getInstance().validate();
		statusBar = null;
		toolbar = null;
	}


	public static void createAndShow() {
		// If NJ.ntb is already set, the call returns at once. Otherwise NeuronJ_ runs first, since
		// the constructor and getToolbar read NJ.ntb.
		if(NJ.ntb!=null){return;} 
		new NeuronJ_().run("");
		new NeuronJ().show();
	}

	
}
