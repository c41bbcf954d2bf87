/*
 * Exercises ImageObjectExplorer: lazy creation of its view and that view's registration as an
 * observer, setting and clearing the root object and its tree node, building a new object tree
 * from an image, the changes flag, and splitting a root into sub-objects from a mask. setUp runs
 * before each test, so each one starts with a new explorer that has no root. setUp also opens
 * blobs.tif, duplicates it in batch mode, thresholds the copy at 125 to 255 and converts that copy
 * to a mask.
 */
package tests.segmentation;

import ij.IJ;
import ij.ImageJ;
import ij.ImagePlus;
import ij.WindowManager;

import junit.framework.TestCase;

import operations.file.OpenImageOperation;

import segmentation.ImageObject;
import segmentation.ImageObjectExplorer;
import segmentation.ImageObjectExplorerView;

public class TestImageObjectExplorer extends TestCase {

	private ImageObjectExplorer explorer;
	private ImagePlus image;
	private ImagePlus mask;

	protected void setUp() {
		new ImageJ();

		explorer = new ImageObjectExplorer();

		// create image
		OpenImageOperation open = new OpenImageOperation();
		open.setPath("blobs.tif"); // this image should always be there
		open.setShowResult(false);
		open.run();
		image = open.getResult();
		// In batch mode the duplicate and the mask are not shown in windows, and IJ.getImage below
		// returns the converted duplicate rather than the original.
		open.getInterpreter().setBatchMode(true); 
		// Makes the opened image current, so that Duplicate copies it rather than whatever image
		// happens to be active.
		WindowManager.setTempCurrentImage(image);
		IJ.run("Duplicate...","title=blobs-1.tif");
		// Pixels from 125 to 255 become foreground when the duplicate is converted to a mask.
		IJ.setThreshold(125, 255);
		IJ.run("Convert to Mask");
		mask = IJ.getImage();

		// end batch mode
		open.getInterpreter().setBatchMode(false); 
		return;
	}

	public void testShow() {
		assertTrue(explorer.countObservers() == 0);

		// The first call to getView creates the view, which raises the observer count from 0 to 1.
		assertFalse(explorer.getView().isVisible());

		assertTrue(explorer.countObservers() == 1); // creating the view registered it as an observer

		explorer.show();
		assertTrue(explorer.getView().isVisible());

		return;
	}

	public void testGetView() {
		assertTrue(explorer.countObservers() == 0);

		ImageObjectExplorerView view = explorer.getView();
		assertTrue(explorer.countObservers() == 1);

		// A second call returns the same view and does not register it again.
		ImageObjectExplorerView view2 = explorer.getView();
		assertTrue(explorer.countObservers() == 1); // should not have added yet another observer

		assertTrue(view2 == view);

		return;
	}

	public void testGetRoot() {
		assertTrue(explorer.getRoot() == null);

		explorer.createNewObjectTree(image);

		assertTrue(explorer.getRoot() != null);
		return;
	}

	public void testSetRoot() {
		assertTrue(explorer.getRoot() == null);

		ImageObject root = new ImageObject(image);
		explorer.setRoot(root);

		assertTrue(explorer.getRoot() == root);
		assertTrue(explorer.getRootNode() != null);
		assertTrue(explorer.getRootNode() == root.getNode());
		return;
	}

	public void testGetRootNode() {
		assertTrue(explorer.getRootNode() == null);

		ImageObject root = new ImageObject(image);
		explorer.setRoot(root);

		assertTrue(explorer.getRootNode() == root.getNode());

		// set root to null to clean up, node should also be cleaned.
		explorer.setRoot(null);
		assertTrue(explorer.getRootNode() == null);


		// Building a tree from the image must also keep getRootNode pointing at the new root's
		// node.
		explorer.createNewObjectTree(image);
		assertTrue(explorer.getRootNode() == explorer.getRoot().getNode());

		return;
	}

	
	public void testIsEmpty() {
		assertTrue(explorer.isEmpty());

		explorer.createNewObjectTree(image);
		assertFalse(explorer.isEmpty());
		
		explorer.setRoot(null); // clean up
		assertTrue(explorer.isEmpty());
		
	}

	public void testCreateNewObjectTree() {
		assertTrue(explorer.isEmpty());
		assertFalse(explorer.hasChanges());
		
		explorer.createNewObjectTree(image);
		assertFalse(explorer.isEmpty());
		// The names are compared by reference, so the root must hold the same String object that
		// getTitle returned.
		assertTrue(explorer.getRoot().getName() == image.getTitle());
		// The root of a new tree is its own root.
		assertTrue(explorer.getRoot().getRoot() == explorer.getRoot());
		assertTrue(explorer.getRoot().getImage() == image);
		assertTrue(explorer.getRoot().numberOfObjects() == 0);
		// The flag starts false and is set by building a tree.
		assertTrue(explorer.hasChanges());
	}

	public void testSetHasChanges() {
		assertFalse(explorer.hasChanges());
		
		explorer.setHasChanges(true);
		assertTrue(explorer.hasChanges());

		explorer.setHasChanges(false);
		assertFalse(explorer.hasChanges());		
	}

	public void testSave() {
		// saving should not reset the changes flag
		
		explorer.setHasChanges(true);
		// The test checks only the flag afterwards, not what save writes.
		explorer.save();
		assertTrue(explorer.hasChanges());
		return;
	}

	public void testCreateSubObjectsFromMask() {

		explorer.createNewObjectTree(image);
		assertTrue(explorer.getRoot().numberOfObjects() == 0);

		// Uses the mask from setUp. The root starts with no sub-objects, and afterwards both its
		// object count and its node's child count must be positive.
		explorer.createSubObjectsFromMask(mask, explorer.getRoot());
		assertTrue(explorer.getRoot().numberOfObjects() > 0);
		assertTrue(explorer.getRoot().getNode().getChildCount() > 0);
		

		return;
	}

}
