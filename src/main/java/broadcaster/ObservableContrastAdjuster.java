package broadcaster;

import ij.ImageListener;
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
 * "displayRange" when it changes an image's display range. Its window's buttons and sliders only
 * wake ImageJ's worker thread, so their change is told when that thread updates the image; updates
 * made on other threads are not told.
 */
public class ObservableContrastAdjuster extends ContrastAdjuster implements ImageListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Static, so only one adjuster is tracked: it is set in run(String) once the window shows and
	 * cleared in close().
	 */
	private static ObservableContrastAdjuster instance;

	protected Broadcaster broadcaster = new Broadcaster();

	/**
	 * Each "Auto" step saturates fewer pixels, from 1/5000 of them on, like ImageJ's.
	 */
	protected int autoThreshold = 0;

	/**
	 * Set by a button or slider of the window until the image update that follows it is told.
	 */
	protected volatile boolean changePending;

	/**
	 * ImageJ's worker thread, which the adjuster starts when it is made.
	 */
	protected volatile Thread worker;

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
	 * Opens the adjuster's window; while one is open already, ImageJ brings that one to front
	 * and this adjuster stays unshown.
	 */
	@Override
	public void run(String arg) {
		super.run(arg);
		// Only the adjuster whose window is shown becomes the instance and listens; an unshown one
		// would otherwise broadcast updates too.
		if (isShowing()) {
			instance = this;
			ImagePlus.addImageListener(this);
		}
	}

	/**
	 * The worker thread's loop; notes the thread whose image updates are told.
	 */
	@Override
	public void run() {
		// Noted before super.run(), which runs the worker loop; imageUpdated compares the updating
		// thread against it.
		worker = Thread.currentThread();
		super.run();
	}

	@Override
	public void close() {
		instance = null;
		ImagePlus.removeImageListener(this);
		super.close();
	}

	@Override
	public synchronized void actionPerformed(ActionEvent e) {
		// The flag is raised before super wakes the worker, so the update that follows finds it
		// set.
		changePending = true;
		super.actionPerformed(e);
	}

	@Override
	public synchronized void adjustmentValueChanged(AdjustmentEvent e) {
		changePending = true;
		super.adjustmentValueChanged(e);
	}

	public void imageUpdated(ImagePlus image) {
		// Only a worker-thread update after a button or slider is told, once per change; updates
		// of any image on other threads pass silently.
		if (changePending && Thread.currentThread() == worker) {
			changePending = false;
			broadcaster.changed("displayRange");
		}
	}

	public void imageOpened(ImagePlus image) {
	}

	public void imageClosed(ImagePlus image) {
	}

	/**
	 * Sets the display range as ImageJ's "Auto" does: from the lowest to the highest histogram
	 * bin that holds more than a share of the pixels, a share that halves with each call.
	 */
	public void autoAdjust(ImagePlus image, ImageProcessor ip) {
		ip.resetMinAndMax();
		ImageStatistics stats = ImageStatistics.getStatistics(ip, Measurements.MIN_MAX, null);
		// The divisor runs 5000, 2500, 1250, 625, 312, 156, 78, 39, 19, 9, then returns to 5000
		// because 9 < 10; it is never below 9, so the division below cannot be by zero.
		autoThreshold = autoThreshold < 10 ? 5000 : autoThreshold / 2;
		int limit = stats.pixelCount / 10;
		// With 1,000,000 pixels, limit is 100,000, and the first call needs a bin to hold more
		// than 200 pixels.
		int threshold = stats.pixelCount / autoThreshold;
		int low = 0;
		// Bins holding more than a tenth of the pixels are skipped like nearly empty ones; the
		// indices are mapped back to values through histMin and binSize.
		while (low < 255 && (stats.histogram[low] > limit || stats.histogram[low] <= threshold))
			low++;
		int high = 255;
		while (high > 0 && (stats.histogram[high] > limit || stats.histogram[high] <= threshold))
			high--;
		// When no bin qualifies, low ends at 255 and high at 0, so the full min..max range is
		// used.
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
		// Every range set through this method is broadcast at once, on whatever thread calls it.
		broadcaster.changed("displayRange");
	}

	protected static class Broadcaster extends Observable {

		public void changed(String anAspect) {
			// Observable ignores notifyObservers unless setChanged was called; clearing afterwards
			// lets the next change notify again.
			setChanged();
			notifyObservers(anAspect);
			clearChanged();
		}
	}
}
