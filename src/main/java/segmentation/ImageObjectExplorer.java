package segmentation;

import ij.IJ;
import ij.ImagePlus;
import ij.io.FileInfo;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Observable;

import operations.analysis.AnalyzeParticlesOperation;

/**
 * The model of the window that explores the object tree of an image. It tells its view "root"
 * when the tree is replaced and "tree" when objects are added.
 */
public class ImageObjectExplorer extends Observable {

	protected ImageObjectExplorerView view;
	protected ImageObject root;
	protected boolean hasChanges;

	public ImageObjectExplorerView getView() {
		if (view == null) {
			// The view is created on first request, and its constructor registers it as an
			// observer of this model.
			view = new ImageObjectExplorerView(this);
		}
		return view;
	}

	public void show() {
		getView().setVisible(true);
	}

	protected void changed(String anAspect) {
		// Observable notifies only after setChanged, so this call must come before
		// notifyObservers.
		setChanged();
		notifyObservers(anAspect);
		clearChanged();
	}

	public ImageObject getRoot() {
		return root;
	}

	public void setRoot(ImageObject root) {
		this.root = root;
		changed("root");
	}

	public Node<ImageObject> getRootNode() {
		if (root == null)
			return null;
		return root.getNode();
	}

	public boolean isEmpty() {
		return root == null;
	}

	/**
	 * A new tree whose root is the whole image.
	 */
	public void createNewObjectTree(ImagePlus image) {
		setRoot(new ImageObject(image));
		// A new tree counts as unsaved.
		setHasChanges(true);
	}

	public boolean hasChanges() {
		return hasChanges;
	}

	public void setHasChanges(boolean hasChanges) {
		this.hasChanges = hasChanges;
	}

	/**
	 * Writes the tree, a line per object with its name and bounds (x, y, width, height), indented
	 * by its depth, to the text file beside the image (in the working directory for an image that
	 * was not opened from a file) named after it with ".objects.txt". The changes flag stays as it
	 * is.
	 */
	public void save() {
		if (isEmpty())
			return;
		FileInfo info = root.getImage().getOriginalFileInfo();
		try {
			// Without original file info the parent is null, and the file goes to the working
			// directory.
			PrintWriter out = new PrintWriter(new FileWriter(new File(info == null ? null : info.directory,
					root.getName() + ".objects.txt")));
			// The root is written with no indent, and each level of depth adds one tab.
			write(root.getNode(), "", out);
			out.close();
		} catch (IOException e) {
			IJ.error("Object Explorer", "The object tree could not be saved: " + e.getMessage());
		}
	}

	private void write(Node<ImageObject> node, String indent, PrintWriter out) {
		ImageObject object = node.getContent();
		out.println(indent + object.getName() + "\t" + object.bounds().x + "\t" + object.bounds().y
				+ "\t" + object.bounds().width + "\t" + object.bounds().height);
		for (Node<ImageObject> child : node.getChildren())
			write(child, indent + "\t", out);
	}

	/**
	 * Analyzes the particles of the mask and adds them as objects under the parent.
	 */
	public void createSubObjectsFromMask(ImagePlus mask, ImageObject parent) {
		AnalyzeParticlesOperation analyze = new AnalyzeParticlesOperation();
		// Starts are needed because createSubObjects traces each particle from its XStart and
		// YStart.
		analyze.setRecordStarts(true);
		analyze.setShowResult(false);
		analyze.setInputImage(mask);
		analyze.setRedirectToImage(null);
		analyze.run();
		parent.createSubObjects(mask, analyze.getMeasurements());
		setHasChanges(true);
		// Observers are notified after the objects are added, so the view rebuilds from the new
		// tree.
		changed("tree");
	}
}
