/*
 * Runs the image operations on tiny synthetic 8-bit images and counts or samples the pixels of
 * their results. The run helper holds the usual call order: turn off showing the result, set the
 * input, run, then read getResult. ImageJ is started once for the class with its black-background
 * preference on, under which binary operations treat 255 as foreground.
 */
package operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ij.IJ;
import ij.ImageJ;
import ij.ImagePlus;
import ij.Prefs;
import ij.WindowManager;
import ij.process.ByteProcessor;
import ij.process.ImageProcessor;

import java.io.File;

import operations.analysis.AnalyzeParticlesOperation;
import operations.file.OpenImageOperation;
import operations.image.ImageCalculationOperation;
import operations.morphology.BinaryCloseOperation;
import operations.morphology.BinaryDilateOperation;
import operations.morphology.BinaryErodeOperation;
import operations.morphology.BinaryOpenOperation;
import operations.morphology.BottomHatGrayOperation;
import operations.morphology.CloseGrayOperation;
import operations.morphology.DilateGrayOperation;
import operations.morphology.ErodeGrayOperation;
import operations.morphology.MorphologyBaseOperation;
import operations.morphology.OpenGrayOperation;
import operations.processing.FilterHorizontalLinesOperation;
import operations.processing.FindEdgesOperation;
import operations.processing.MaximumFilterOperation;
import operations.processing.MeanFilterOperation;
import operations.processing.MedianFilterOperation;
import operations.processing.MinimumFilterOperation;
import operations.processing.RankFilterOperation;
import operations.processing.VarianceFilterOperation;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OperationsTest {

	/**
	 * A fresh folder for each test, deleted afterwards, holds the TIFF written by openImage.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void startImageJ() {
		new ImageJ();
		Prefs.blackBackground = true;
	}

	/** A 9 by 9 image of the background value with the spot value at (4, 4). */
	private static ImagePlus spot(int background, int spot) {
		ImageProcessor ip = new ByteProcessor(9, 9);
		ip.setColor(background);
		ip.fill();
		ip.set(4, 4, spot);
		return new ImagePlus("spot", ip);
	}

	private static ImagePlus run(FilterOperation operation, ImagePlus input) {
		operation.setShowResult(false);
		operation.setInputImage(input);
		operation.run();
		return operation.getResult();
	}

	/**
	 * Walks every pixel by linear index over width times height, so any ROI on the processor has
	 * no effect on the count.
	 */
	private static int count(ImagePlus image, int value) {
		int count = 0;
		for (int i = 0; i < image.getWidth() * image.getHeight(); i++)
			if (image.getProcessor().get(i) == value)
				count++;
		return count;
	}

	@Test
	public void grayMorphology() {
		ImagePlus bright = spot(10, 200);
		// The expected counts match a 3 by 3 neighborhood: dilation grows the single 200 pixel to
		// 9, and erosion and opening remove it.
		assertEquals(0, count(run(new ErodeGrayOperation(), bright), 200));
		assertEquals(9, count(run(new DilateGrayOperation(), bright), 200));
		assertEquals(0, count(run(new OpenGrayOperation(), bright), 200));
		assertEquals(1, count(bright, 200)); // the input stays unchanged
		ImagePlus dark = spot(100, 0);
		assertEquals(0, count(run(new CloseGrayOperation(), dark), 0));
		ImagePlus bottomHat = run(new BottomHatGrayOperation(), dark);
		// Closing fills the dark spot with 100, so the bottom hat at (4, 4) is 100 - 0 = 100 and
		// the other 80 pixels are 100 - 100 = 0.
		assertEquals(100, bottomHat.getProcessor().get(4, 4));
		assertEquals(80, count(bottomHat, 0));
	}

	@Test
	public void grayMorphologyWithMaskAndFloatType() {
		MorphologyBaseOperation dilate = new DilateGrayOperation();
		// Rows of the mask are separated by semicolons; only the middle row is set, which makes a
		// horizontal line three pixels long.
		dilate.setStructuringElementType("mask");
		dilate.setStructuringElement("0,0,0;1,1,1;0,0,0");
		dilate.setMorphologyType("32-bit");
		ImagePlus result = run(dilate, spot(10, 200));
		assertEquals(ImagePlus.GRAY32, result.getType());
		// Dilating with the horizontal line spreads the spot to (3, 4) but not to (4, 3). The
		// 32-bit morphology type makes the result GRAY32.
		assertEquals(200, result.getProcessor().getf(3, 4), 0);
		assertEquals(10, result.getProcessor().getf(4, 3), 0);
		ImagePlus line = spot(10, 100);
		for (int x = 3; x <= 7; x++)
			line.getProcessor().set(x, 4, 100);
		// The line covers x from 3 to 7 on row 4, five pixels including the spot. Opening with the
		// two-pixel mask "1,1,0" keeps all five.
		ImagePlus opened = run(mask(new OpenGrayOperation(), "1,1,0"), line);
		assertEquals(5, count(opened, 100));
		assertEquals(100, opened.getProcessor().get(3, 4));
		assertEquals(0, count(run(mask(new CloseGrayOperation(), "1,1,0"), spot(100, 0)), 0));
		// the center counts only where the mask marks it: eroding with "1,0,0" moves the spot
		assertEquals(200, run(mask(new ErodeGrayOperation(), "1,0,0"), spot(10, 200)).getProcessor().get(5, 4));
	}

	/**
	 * Switches the operation to a mask element and sets that mask, then returns the operation so
	 * the call can be nested inside run.
	 */
	private static MorphologyBaseOperation mask(MorphologyBaseOperation operation, String mask) {
		operation.setStructuringElementType("mask");
		operation.setStructuringElement(mask);
		return operation;
	}

	@Test
	public void binaryMorphology() {
		ImageProcessor ip = new ByteProcessor(20, 20);
		ip.setColor(255);
		ip.setRoi(5, 5, 10, 10);
		ip.fill();
		ip.resetRoi();
		ip.set(1, 1, 255);
		ImagePlus square = new ImagePlus("square", ip);
		// The 10 by 10 square plus an isolated pixel at (1, 1) give these counts. Erosion leaves
		// the 8 by 8 interior, 64 pixels, and drops the isolated pixel. Dilation gives 12 by 12 =
		// 144 plus the pixel's 3 by 3 = 9. Opening restores the 100-pixel square without the
		// isolated pixel.
		assertEquals(64, count(run(new BinaryErodeOperation(), square), 255));
		assertEquals(144 + 9, count(run(new BinaryDilateOperation(), square), 255));
		assertEquals(100, count(run(new BinaryOpenOperation(), square), 255));
		// With a hole at (9, 9) inside the square, closing fills it and keeps the isolated pixel:
		// 100 + 1 = 101.
		ip.set(9, 9, 0);
		assertEquals(101, count(run(new BinaryCloseOperation(), square), 255));
	}

	@Test
	public void findEdgesAndHorizontalLines() {
		ImagePlus edges = run(new FindEdgesOperation(), spot(10, 10));
		// On a flat image every edge value is 0, so all 81 pixels are counted and the difference
		// from 81 is 0.
		assertEquals(0, count(edges, 0) - 81);
		ImageProcessor ip = new ByteProcessor(9, 9);
		ip.setColor(50);
		// Draws a line of 50 across row 4 on a zero background. The filter is expected to turn
		// that row to 255 and leave row 0 at 0.
		ip.drawLine(0, 4, 8, 4);
		ImagePlus lines = run(new FilterHorizontalLinesOperation(), new ImagePlus("line", ip));
		assertEquals(255, lines.getProcessor().get(4, 4));
		assertEquals(0, lines.getProcessor().get(4, 0));
	}

	@Test
	public void rankFilters() {
		RankFilterOperation[] filters = { new MeanFilterOperation(), new MedianFilterOperation(),
				new MinimumFilterOperation(), new MaximumFilterOperation(), new VarianceFilterOperation() };
		// The values are sampled at (5, 5), whose 3 by 3 neighborhood includes the 90 spot at (4,
		// 4). Mean is 90 / 9 = 10, median and minimum are 0, and maximum is 90. Variance is (80² +
		// 8 × 10²) / 9 ≈ 889, which 8 bits clip to 255.
		int[] expected = { 10, 0, 0, 90, 255 };
		for (int i = 0; i < filters.length; i++)
			assertEquals(expected[i], run(filters[i], spot(0, 90)).getProcessor().get(5, 5));
	}

	@Test
	public void imageCalculation() {
		ImageCalculationOperation difference = new ImageCalculationOperation();
		difference.setOperator("Difference");
		difference.setFloatResult(true);
		difference.setSecondInputImage(spot(30, 10));
		// The difference of spot(10, 50) and spot(30, 10) is |10 - 30| = 20 on the background and
		// |50 - 10| = 40 at the spot, kept as float.
		ImagePlus result = run(difference, spot(10, 50));
		assertEquals(ImagePlus.GRAY32, result.getType());
		assertEquals(20, result.getProcessor().getf(0, 0), 0);
		assertEquals(40, result.getProcessor().getf(4, 4), 0);
	}

	@Test
	public void openImage() throws Exception {
		File file = new File(folder.getRoot(), "spot.tif");
		// The image is saved into the temporary folder with IJ.save, then read back by the
		// operation from that path.
		IJ.save(spot(10, 200), file.getPath());
		OpenImageOperation open = new OpenImageOperation();
		open.setPath(file.getPath());
		open.setShowResult(false);
		open.run();
		assertEquals(200, open.getResult().getProcessor().get(4, 4));
	}

	@Test
	public void analyzeParticles() {
		ImageProcessor mask = new ByteProcessor(20, 20);
		mask.setColor(255);
		mask.setRoi(2, 2, 4, 4);
		mask.fill();
		mask.setRoi(10, 10, 5, 5);
		mask.fill();
		mask.resetRoi();
		mask.invertLut(); // as ImageJ's masks
		ImagePlus maskImage = new ImagePlus("mask", mask);
		ImageProcessor valuesProcessor = new ByteProcessor(20, 20);
		valuesProcessor.setColor(70);
		valuesProcessor.fill();
		ImagePlus values = new ImagePlus("values", valuesProcessor);
		values.show();
		AnalyzeParticlesOperation analyze = new AnalyzeParticlesOperation();
		analyze.setShowResult(false);
		analyze.setRecordStarts(true);
		analyze.setInputImage(maskImage);
		// Intensities are read from the redirect image, so particle 0's mean is its 70 and not the
		// mask's value.
		analyze.setRedirectToImage(values);
		analyze.run();
		assertEquals(2, analyze.getMeasurements().getCounter());
		assertEquals(70, analyze.getMeasurements().getValue("Mean", 0), 0);
		// Particle 0 is the 4 by 4 square at (2, 2), so its area is 16.
		assertEquals(16, analyze.getMeasurements().getValue("Area", 0), 0);
		// The drawing image may exist, but it must not have a window.
		assertTrue(WindowManager.getImage("Drawing of mask") == null
				|| WindowManager.getImage("Drawing of mask").getWindow() == null);
		values.close();
		// Without a redirect, the mean comes from the mask itself: 255 inside the particles.
		analyze.setRedirectToImage(null);
		analyze.run();
		assertEquals(255, analyze.getMeasurements().getValue("Mean", 0), 0);
		assertNull(WindowManager.getImage("Drawing of mask"));
	}
}
