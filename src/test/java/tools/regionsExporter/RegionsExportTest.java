/*
 * Checks that RegionsExporter cuts a rectangle out of a test image into a TIFF named after the
 * image with a running number. Also checks that LineProfile3D takes one value per slice along a
 * line through a stack. Both tests read their images from the working directory.
 */
package tools.regionsExporter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import ij.IJ;
import ij.ImagePlus;
import ij.gui.Roi;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;

import tests.TestData;
import tools.lineProfile3D.LineProfile3D;

public class RegionsExportTest {

	@Test
	public void exportedRegionsAreCutOutOfTheImage() {
		RegionsExporter exporter = new RegionsExporter(Arrays.asList(TestData.imageBaboonJPG()));
		exporter.addRegion(new Roi(30, 30, 20, 15));
		exporter.export();
		ImagePlus region = IJ.openImage(new File(exporter.getTargetFolder(0), "baboon-1.tif").getPath());
		assertEquals(20, region.getWidth());
		assertEquals(15, region.getHeight());
		ImagePlus image = IJ.openImage(TestData.imageBaboonJPG());
		// The region's origin is the rectangle's corner (30, 30), so the two pixels must match.
		assertEquals(image.getProcessor().getPixel(30, 30), region.getProcessor().getPixel(0, 0));
	}

	@Test
	public void profileFollowsTheSlices() {
		// the top row of slice z of W1a-small.tif is 8 * z
		LineProfile3D profile = new LineProfile3D(0, 0, 3, 0, 0, 1, IJ.openImage(new File("W1a-small.tif").getAbsolutePath()));
		assertArrayEquals(new double[] { 8, 16, 24 }, profile.getProfile(), 0);
	}
}
