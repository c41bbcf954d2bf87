package tests.segmentation;

import ij.IJ;
import ij.ImageJ;
import ij.ImagePlus;
import ij.WindowManager;
import ij.measure.ResultsTable;

import junit.framework.TestCase;

import operations.analysis.AnalyzeParticlesOperation;
import operations.file.OpenImageOperation;

import segmentation.ImageObject;
import segmentation.Node;

/**
 * Tests the ImageObject class.
 *
 */
public class TestImageObject extends TestCase {

	protected ImagePlus image;
	protected ImagePlus mask;
	protected ResultsTable measurements;

	private ImageObject root;

	protected void setUp() {
		// Starts an ImageJ instance before any IJ.run call in this setup.
		new ImageJ();
		
		OpenImageOperation open = new OpenImageOperation();
		open.setPath("blobs.tif"); // this image should always be there
	    open.setShowResult(false);
	    open.run();
		image = open.getResult();
		// Batch mode stays on from here until the end of setup, covering the duplicate, mask and
		// particle analysis steps.
		open.getInterpreter().setBatchMode(true); 
		// The opened image is never shown, so it is made current explicitly; otherwise the
		// following IJ.run commands would have no target.
		WindowManager.setTempCurrentImage(image);
		IJ.run("Duplicate...","title=blobs-1.tif");
	    // Pixels from 125 to 255 become foreground in the mask; IJ.getImage then returns the
	    // duplicate, which is current after Duplicate.
	    IJ.setThreshold(125, 255);
		IJ.run("Convert to Mask");
		mask = IJ.getImage();
		
		AnalyzeParticlesOperation analyze = new AnalyzeParticlesOperation();
	    // Particle start coordinates are recorded in the measurements that createSubObjects
	    // receives.
	    analyze.setRecordStarts(true);
	    analyze.setShowResult(false);
		analyze.setInputImage(mask);
		// No redirect: measurements are taken on the mask itself.
		analyze.setRedirectToImage(null);
		analyze.run();
		measurements = analyze.getMeasurements();
		open.getInterpreter().setBatchMode(false); 
		
		root = new ImageObject(image);
		return;
	}

	public void testCreateSubObjects() {
		
		root.createSubObjects(mask, measurements);
		// One sub-object is expected per row of the results table.
		assertTrue(root.numberOfObjects() == measurements.getCounter());
		return;
	}

	public void testGetObjectImage() {
		root.createSubObjects(mask, measurements);
		// The first child's content is cast to ImageObject; this needs at least one particle above
		// the threshold.
		ImageObject imageObject = (ImageObject)(root.getNode().getChildren().get(0)).getContent();
		ImagePlus anImage = imageObject.getObjectImage();
		
		// Make sure, image has the size of the bounds of the image object
		assertTrue((int)(imageObject.bounds().width) == anImage.getWidth());
		assertTrue((int)(imageObject.bounds().height) == anImage.getHeight());
		
		// TODO: Expand this test to test whether the contents of the image fit
		// (in other words whether boundary rectangle and particle roi are the same 
		
		// The first particle should be filled, so there should be a 
		// foreground pixel around (10,10)
		assertTrue(anImage.getProcessor().getPixel(10, 10) != 0);
		return;
	}

	public void testBounds() {
		root.createSubObjects(mask, measurements);
		
		// test if the root has the size of the full image
		assertTrue(root.bounds().getX() == 0);
		assertTrue(root.bounds().getY() == 0);
		assertTrue(root.bounds().getWidth() == image.getWidth());
		assertTrue(root.bounds().getHeight() == image.getHeight());
		
		ImageObject imageObject = (ImageObject)(root.getNode().getChildren().get(0)).getContent();
		assertTrue(imageObject.bounds().equals(imageObject.getRoi().getBounds()));
		
		return;
	}

	public void testGetNode() {
		root.createSubObjects(mask, measurements);
		ImageObject imageObject = (ImageObject)(root.getNode().getChildren().get(0)).getContent();
		assertTrue(root.getNode().getChildAt(0) == imageObject.getNode());
		assertTrue(imageObject.getNode().getParent() == root.getNode());
		return;
	}

	public void testNumberOfObjects() {
		// Before createSubObjects the root holds no objects.
		assertTrue(root.numberOfObjects() == 0);
		root.createSubObjects(mask, measurements);
		assertTrue(root.numberOfObjects() == measurements.getCounter());
		return;
	}

}
