package tests.statistics;

import ij.ImagePlus;
import ij.process.ByteProcessor;
import ij.process.ImageProcessor;

import junit.framework.TestCase;

import statistics.BasicStatistics;

/**
 *Test-Class for the BasicStatistics-class
 *Testing the median-function and the corresponding standard deviation
 *computed by this median.
 */
public class BasicStatisticsTest extends TestCase {

	public void testMedian() {
		ImagePlus testImage = getData1();
		BasicStatistics stats = BasicStatistics.newFor(testImage);
		double median = stats.getMedian();
		double stdDev = stats.getMedianStdDev();
		// The comparisons are exact, so the computed values must equal these float constants once
		// widened to double.
		assertTrue(median == median1());
		assertTrue(stdDev == stdDev1());
		
		testImage = getData2();
		stats = BasicStatistics.newFor(testImage);
		median = stats.getMedian();
		stdDev = stats.getMedianStdDev();
		assertTrue(median == median2());
		assertTrue(stdDev == stdDev2());
	}

	/**
	 * produces a image with a byte-processor with
	 * 9 elements (1,2,..,9) for testing purpose.
	 */
	private ImagePlus getData1() {
		ImagePlus img = new ImagePlus();
		ImageProcessor ip = new ByteProcessor(3,3);
		img.setProcessor("test", ip);
		byte[] data = new byte[9];
		// The values stay below 128, so the byte cast keeps them positive.
		for(int i = 0; i < img.getWidth()*img.getHeight(); i++) {
			data[i] = (byte) (i + 1);
		}
		ip.setPixels(data);
		return img;
	}
	
	/**
	 * produces a image with a byte-processor with
	 * 16 elements (1,2,..,16) for testing purpose.
	 */
	private ImagePlus getData2() {
		ImagePlus img = new ImagePlus();
		ImageProcessor ip = new ByteProcessor(4,4);
		img.setProcessor("test", ip);
		byte[] data = new byte[16];
		for(int i = 0; i < img.getWidth()*img.getHeight(); i++) {
			data[i] = (byte) (i + 1);
		}
		ip.setPixels(data);
		return img;
	}
	
	/**
	 * @return accurate median of testImage returned by getData1()
	 */
	private float median1() {
		// Middle value of 1 to 9.
		return 5;
	}
	
	/**
	 * @return accurate median of testImage returned by getData2()
	 */
	private float median2() {
		// With an even count the median is the mean of the two middle values, 8 and 9.
		return 8.5F;
	}
	
	/**
	 * @return accurate standard deviation of testImage returned by getData1()
	 */
	private float stdDev1() {
		// Deviation from the median 5 with divisor n: the squares sum to 60, 60/9 = 6.67, and its
		// root is 2.582.
		return 2.5819888f;
	}

	/**
	 * @return accurate standard deviation of testImage returned by getData2()
	 */
	private float stdDev2() {
		// The squares about 8.5 sum to 340; 340/16 = 21.25, and its root is 4.610.
		return 4.609772f;
	}

}
