package statistics;

import ij.ImagePlus;
import ij.process.ImageProcessor;

import java.util.Arrays;

/**
 * Basic statistics of a set of values: the median and the standard deviation about the median.
 */
public abstract class BasicStatistics {

	/**
	 * The values, sorted.
	 */
	protected double[] values;

	public BasicStatistics(double[] data) {
		// This sorts a copy, so the caller's array keeps its order. The median reads the sorted
		// values by index.
		values = data.clone();
		Arrays.sort(values);
	}

	/**
	 * The statistics of the pixel values of an 8-, 16- or 32-bit image; null for other bit depths.
	 */
	public static BasicStatistics newFor(ImagePlus image) {
		int bitDepth = image.getBitDepth();
		if (bitDepth != 8 && bitDepth != 16 && bitDepth != 32)
			return null;
		ImageProcessor ip = image.getProcessor();
		double[] data = new double[ip.getWidth() * ip.getHeight()];
		for (int i = 0; i < data.length; i++)
			data[i] = ip.getPixelValue(i % ip.getWidth(), i / ip.getWidth());
		return new BasicStatisticsDouble(data);
	}

	/**
	 * The middle value; for an even count, the mean of the two middle values.
	 */
	public float getMedian() {
		int middle = values.length / 2;
		// For values 1, 3, 8, 9, middle is 2 and the median is (3 + 8) / 2 = 5.5.
		if (values.length % 2 == 1)
			return (float) values[middle];
		return (float) ((values[middle - 1] + values[middle]) / 2);
	}

	/**
	 * The standard deviation about the median: the root of the mean squared deviation from it.
	 */
	public float getMedianStdDev() {
		double median = getMedian();
		double sum = 0;
		for (int i = 0; i < values.length; i++)
			sum += (values[i] - median) * (values[i] - median);
		// The sum is divided by the count, not by count - 1.
		return (float) Math.sqrt(sum / values.length);
	}
}
