package broadcaster;

import ij.ImagePlus;
import ij.measure.Measurements;
import ij.plugin.frame.ContrastAdjuster;
import ij.process.ImageProcessor;
import ij.process.ImageStatistics;

import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.util.Observable;

/**
 * ImageJ's brightness and contrast adjuster, which tells the observers of its broadcaster
 * "displayRange" when it changes an image's display range.
 */
public class ObservableContrastAdjuster extends ContrastAdjuster {

	private static final long serialVersionUID = 1L;

	private static ObservableContrastAdjuster instance;

	protected Broadcaster broadcaster = new Broadcaster();

	/**
	 * Each "Auto" step saturates fewer pixels, from 1/5000 of them on, like ImageJ's.
	 */
	protected int autoThreshold = 0;

	/**
	 * The adjuster whose window is open, or null.
	 */
	public static ObservableContrastAdjuster getInstance() {
		return instance;
	}

	public Observable getBroadcaster() {
		return broadcaster;
	}

	/**
	 * Opens the adjuster's window.
	 */
	@Override
	public void run(String arg) {
		instance = this;
		super.run(arg);
	}

	@Override
	public void close() {
		instance = null;
		super.close();
	}

	@Override
	public synchronized void actionPerformed(ActionEvent e) {
		super.actionPerformed(e);
		broadcaster.changed("displayRange");
	}

	@Override
	public synchronized void adjustmentValueChanged(AdjustmentEvent e) {
		super.adjustmentValueChanged(e);
		broadcaster.changed("displayRange");
	}

	/**
	 * Sets the display range as ImageJ's "Auto" does: from the lowest to the highest histogram
	 * bin that holds more than a share of the pixels, a share that halves with each call.
	 */
	public void autoAdjust(ImagePlus image, ImageProcessor ip) {
		ip.resetMinAndMax();
		ImageStatistics stats = ImageStatistics.getStatistics(ip, Measurements.MIN_MAX, null);
		autoThreshold = autoThreshold < 10 ? 5000 : autoThreshold / 2;
		int limit = stats.pixelCount / 10;
		int threshold = stats.pixelCount / autoThreshold;
		int low = 0;
		while (low < 255 && (stats.histogram[low] > limit || stats.histogram[low] <= threshold))
			low++;
		int high = 255;
		while (high > 0 && (stats.histogram[high] > limit || stats.histogram[high] <= threshold))
			high--;
		if (high >= low)
			setMinAndMax(ip, stats.histMin + low * stats.binSize, stats.histMin + high * stats.binSize);
		else
			setMinAndMax(ip, stats.min, stats.max);
	}

	public void setMinAndMax(ImageProcessor ip, int min, int max) {
		setMinAndMax(ip, (double) min, (double) max);
	}

	private void setMinAndMax(ImageProcessor ip, double min, double max) {
		ip.setMinAndMax(min, max);
		broadcaster.changed("displayRange");
	}

	protected static class Broadcaster extends Observable {

		public void changed(String anAspect) {
			setChanged();
			notifyObservers(anAspect);
			clearChanged();
		}
	}
}
