/*
 * Checks image-analysis classes on small synthetic images. twoLevels gives a two-level image for
 * Otsu thresholding and fuzzy c-means clustering. A seeded noisy background with a bright square
 * feeds the local signal-to-noise estimators, and an alternating float image feeds the region SNR
 * calculator. Each test builds its own images, so the tests share no state.
 */
package analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ij.ImagePlus;
import ij.process.ByteProcessor;
import ij.process.ColorProcessor;
import ij.process.FloatProcessor;
import ij.process.ImageProcessor;
import ij.process.ShortProcessor;

import java.util.Random;

import org.junit.Test;

import analysis.clustering.FuzzyCMeansClustering;
import analysis.signalToNoise.MedianThresholdSignalToNoiseEstimator;
import analysis.signalToNoise.SignalToNoiseEstimator;
import analysis.signalToNoise.SignalToNoiseRatioCalculator;

public class AnalysisTest {

	/** A dark image (dark) with a bright square (bright) from 5 to 14. */
	private static ImageProcessor twoLevels(ImageProcessor ip, int dark, int bright) {
		// Fills the whole image first, then only the 10 by 10 ROI at (5, 5), covering x and y from
		// 5 to 14. resetRoi makes later fills and readers use the full image again.
		ip.setColor(dark);
		ip.fill();
		ip.setColor(bright);
		ip.setRoi(5, 5, 10, 10);
		ip.fill();
		ip.resetRoi();
		return ip;
	}

	@Test
	public void otsuSeparatesTwoLevels() {
		int threshold = OtsuThresholdFinder.newFor(twoLevels(new ByteProcessor(20, 20), 10, 200)).getThreshold();
		// Any threshold from the dark level up to just below the bright one splits the two levels,
		// so the test requires only that range.
		assertTrue(threshold >= 10 && threshold < 200);
		threshold = OtsuThresholdFinder.newFor(twoLevels(new ShortProcessor(20, 20), 1000, 3000)).getThreshold();
		assertTrue(threshold >= 1000 && threshold < 3000);
	}

	@Test
	public void fuzzyCMeansFindsTheBrightCluster() {
		ImagePlus gray = new ImagePlus("gray", twoLevels(new ByteProcessor(20, 20), 10, 200));
		// The gray, RGB and flat cases use the same arguments, so only the image changes between
		// them.
		FuzzyCMeansClustering fcm = FuzzyCMeansClustering.newFor(gray, 2, 20, 2, 0, 0.001f);
		fcm.run();
		// The brightest cluster holds only the square, so its smallest intensity is the bright
		// level 200. The RGB image below is expected to give the same 200.
		assertEquals(200, fcm.getSmallestIntensityFromMaxIntensityCluster(), 0);
		ImagePlus rgb = new ImagePlus("rgb", twoLevels(new ColorProcessor(20, 20), 0x0a0a0a, 0xc8c8c8));
		fcm = FuzzyCMeansClustering.newFor(rgb, 2, 20, 2, 0, 0.001f);
		fcm.run();
		assertEquals(200, fcm.getSmallestIntensityFromMaxIntensityCluster(), 0);
		// a flat image: all weights of a cluster are equal
		ImagePlus flat = new ImagePlus("flat", twoLevels(new ByteProcessor(20, 20), 10, 10));
		fcm = FuzzyCMeansClustering.newFor(flat, 2, 20, 2, 0, 0.001f);
		fcm.run();
		// Dark and bright are both 10, so every pixel is 10 and the answer is 10 however the
		// clusters fall.
		assertEquals(10, fcm.getSmallestIntensityFromMaxIntensityCluster(), 0);
	}

	/** A bright square on a noisy background. */
	private static ImagePlus noisySquare() {
		ImageProcessor ip = new ByteProcessor(20, 20);
		// Seed 1 makes the noise, and with it the asserted SNR bounds, the same on every run.
		// nextInt(11) puts the background between 20 and 30.
		Random random = new Random(1);
		for (int i = 0; i < 400; i++)
			ip.set(i, 20 + random.nextInt(11));
		ip.setColor(200);
		ip.setRoi(6, 6, 8, 8);
		ip.fill();
		ip.resetRoi();
		return new ImagePlus("square", ip);
	}

	@Test
	public void estimatorsTellTheSquareFromTheBackground() {
		SignalToNoiseEstimator otsu = SignalToNoiseEstimator.newFor(noisySquare(), 3, 3);
		// The local SNR arrays are row-major with width 20. Index 6 * 20 + 6 is the square's
		// corner (6, 6), and 1 * 20 + 1 is (1, 1), five pixels away from it.
		otsu.run();
		// at the square's edge the window holds both, far from it only noise
		assertTrue(otsu.getLocalSNR()[6 * 20 + 6] > 20);
		assertTrue(otsu.getLocalSNR()[1 * 20 + 1] < 5);
		MedianThresholdSignalToNoiseEstimator median = MedianThresholdSignalToNoiseEstimator.newFor(noisySquare(), 2, 2);
		median.run();
		assertTrue(median.getLocalSNR()[6 * 20 + 6] > 20);
		assertTrue(median.getLocalSNR()[1 * 20 + 1] < 5);
		// The median is expected to stay low; 336 of the 400 pixels are background and 64 belong
		// to the square.
		assertTrue(median.getMedianSNR() > 0 && median.getMedianSNR() < 5);
	}

	@Test
	public void calculatorOnFloatImage() {
		FloatProcessor ip = new FloatProcessor(10, 10);
		// background alternates 1 and 3 (mean 2, deviation 1), signal 12
		for (int i = 0; i < 100; i++)
			ip.setf(i, i % 2 == 0 ? 1 : 3);
		ip.setf(5, 5, 12);
		SignalToNoiseRatioCalculator calc = SignalToNoiseRatioCalculator.newFor(new ImagePlus("float", ip));
		// The expected value comes from the signal and background: (12 - mean 2) / deviation 1 =
		// 10.
		assertEquals(10, calc.calculateSNRForRegion(5, 5, 2, 5), 0.5);
		// clipped at the corner, without signal
		assertEquals(0, calc.calculateSNRForRegion(0, 0, 2, 5), 0);
	}
}
