/*
 * Tests a slide show control that steps through the image files of a folder and reports its place
 * as "index/count folder", with "-" before any image is shown. Each test builds a fresh folder of
 * three images and a text file, drives the control, then checks the message and ImageJ's open
 * windows. The last test starts NeuronJ, loads an image through its toolbar and expects the slide
 * show to follow, then checks that quitting restores ImageJ's toolbar and status bar.
 */
package zallaVik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ij.IJ;
import ij.ImageJ;
import ij.ImagePlus;
import ij.WindowManager;
import ij.gui.Toolbar;
import ij.process.ByteProcessor;
import ij.process.ImageProcessor;

import java.awt.Component;
import java.io.File;

import neuronJgui.NJ;
import neuronJgui.NeuronJ_;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SlideShowTest {

	@Rule
	public TemporaryFolder temporary = new TemporaryFolder();

	private File folder;

	/** A folder "cells" with a.tif, b.tif and c.tif, whose pixels run from 40 to 60, and a text file. */
	@Before
	public void makeFolder() throws Exception {
		// An ImageJ instance must exist before images are saved or shown, and before the last test
		// reads its components.
		new ImageJ();
		folder = temporary.newFolder("cells");
		for (String name : new String[] { "a", "b", "c" }) {
			ImageProcessor ip = new ByteProcessor(40, 30);
			// i % 21 runs 0 to 20, so pixels run 40 to 60; 1200 pixels repeat that cycle, so every
			// image holds both ends.
			for (int i = 0; i < 40 * 30; i++)
				ip.set(i, 40 + i % 21);
			IJ.save(new ImagePlus(name, ip), new File(folder, name + ".tif").getPath());
		}
		// The text file must not be counted, so the expected count stays 3.
		new File(folder, "notes.txt").createNewFile();
	}

	@After
	public void closeImages() {
		// Each test starts with no open images, which the image counts rely on.
		WindowManager.closeAllWindows();
	}

	@Test
	public void stepsThroughTheFolder() {
		SlideShowControl control = new SlideShowControl();
		control.setCurrentFolder(folder);
		assertEquals("-/3 cells", control.getMessage());
		control.showFirstImage();
		assertEquals("1/3 cells", control.getMessage());
		control.showNextImage();
		assertEquals("2/3 cells", control.getMessage());
		assertEquals("b.tif", WindowManager.getCurrentImage().getTitle());
		control.showPreviousImage();
		assertEquals("1/3 cells", control.getMessage());
		control.showLastImage();
		assertEquals("3/3 cells", control.getMessage());
		control.showNextImage();
		// Next at the last image stays there.
		assertEquals("3/3 cells", control.getMessage());
		assertEquals("c.tif", WindowManager.getCurrentImage().getTitle());
		assertEquals(1, WindowManager.getImageCount()); // the last image is closed
	}

	@Test
	public void folderWithoutImages() throws Exception {
		SlideShowControl control = new SlideShowControl();
		control.setCurrentFolder(temporary.newFolder("empty"));
		control.showNextImage();
		// With no images, the message keeps "-" and the count is 0.
		assertEquals("-/0 empty", control.getMessage());
		assertEquals(0, WindowManager.getImageCount());
	}

	@Test
	public void optionsAreAppliedOnLoad() {
		SlideShowControl control = new SlideShowControl();
		control.setCurrentFolder(folder);
		control.setApplyLookupTable(true);
		control.setLookupTable("fire");
		control.setAdjustBrightness(true);
		control.setMin(10);
		control.setMax(100);
		control.showFirstImage();
		ImageProcessor ip = WindowManager.getCurrentImage().getProcessor();
		assertTrue(ip.isColorLut());
		assertEquals(10, ip.getMin(), 0);
		assertEquals(100, ip.getMax(), 0);
		// With auto on, the range is expected to follow the pixels, 40 to 60, not the set 10 and
		// 100.
		control.setAuto(true);
		control.showNextImage();
		ip = WindowManager.getCurrentImage().getProcessor();
		assertEquals(40, ip.getMin(), 0);
		assertEquals(60, ip.getMax(), 0);
	}

	@Test
	public void neuronJOpensTheSlideShowAndGivesImageJItsBarsBack() {
		// Component 0 is ImageJ's toolbar and component 1 its status bar.
		Component statusBar = IJ.getInstance().getComponent(1);
		new NeuronJ_().run("");
		NeuronJ neuronJ = new NeuronJ();
		neuronJ.show();
		assertSame(statusBar, neuronJ.getStatusBar());
		NJ.ntb.loadImage(folder.getPath(), "b.tif");
		assertTrue(neuronJ.slideShowControl.getView().isShowing());
		// Loading b.tif through NeuronJ's toolbar should set the slide show to the second of
		// three.
		assertEquals("2/3 cells", neuronJ.slideShowControl.getMessage());
		neuronJ.slideShowControl.showNextImage();
		assertEquals("c.tif", WindowManager.getCurrentImage().getTitle());
		neuronJ.exit();
		assertNull(NJ.ntb);
		assertEquals(2, IJ.getInstance().getComponentCount());
		assertSame(Toolbar.getInstance(), IJ.getInstance().getComponent(0));
		assertSame(statusBar, IJ.getInstance().getComponent(1));
	}
}
