package tracing;

import analysis.OtsuThresholdFinder;
import analysis.signalToNoise.SignalToNoiseRatioCalculator;

import ij.IJ;
import ij.ImagePlus;
import ij.WindowManager;
import ij.gui.Overlay;
import ij.gui.PointRoi;
import ij.gui.PolygonRoi;
import ij.gui.Roi;
import ij.measure.ResultsTable;
import ij.process.ByteProcessor;
import ij.process.ImageProcessor;

import java.awt.Color;
import java.awt.Point;
import java.awt.Polygon;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Observable;
import java.util.Vector;

import segmentation.Node;

/**
 * The model of the Tree Tracer: it finds and traces the bright line structures of ImageJ's current
 * image (8- or 16-bit), bright being above the image's Otsu threshold, and holds the seeds, the
 * tracings and the trees. It tells its observers "seeds", "tracings" or "trees" after each change
 * of one of them.
 */
public class TreeTracer extends Observable {

	/** The colors a tracing is shown in, in the order that cycleColors steps through. */
	protected static final Color[] COLORS = { Color.yellow, Color.red, Color.green, Color.blue, Color.cyan,
			Color.magenta, Color.orange };

	protected Vector<Point> seeds = new Vector<Point>();
	protected Vector<Tracing> tracings = new Vector<Tracing>();
	protected Vector<Tree> trees = new Vector<Tree>();

	protected TreeTracerOptions options = new TreeTracerOptions();

	private int tracingsMade;
	private int treesMade;

	public TreeTracer() {
		super();
	}

	public TreeTracerOptions getOptions() {
		return options;
	}

	protected void changed(String anAspect) {
		setChanged();
		notifyObservers(anAspect);
		clearChanged();
	}

	/**
	 * ImageJ's current image, or null after ImageJ's "no image" message when there is none, or
	 * after an error message when it is neither 8- nor 16-bit.
	 */
	protected ImagePlus getImage() {
		ImagePlus image = WindowManager.getCurrentImage();
		if (image == null) {
			IJ.noImage();
			return null;
		}
		if (image.getType() != ImagePlus.GRAY8 && image.getType() != ImagePlus.GRAY16) {
			IJ.error("Tree Tracer", "The Tree Tracer works on 8- and 16-bit images.");
			return null;
		}
		return image;
	}

	protected static int threshold(ImagePlus image) {
		return OtsuThresholdFinder.newFor(image.getProcessor()).getThreshold();
	}

	protected static List<Tracing> tracingsOf(Object[] selection) {
		List<Tracing> result = new ArrayList<Tracing>();
		for (Object tracing : selection)
			result.add((Tracing) tracing);
		return result;
	}

	// seeds

	/**
	 * Replaces the seeds by the brightest point of each run of bright pixels along the horizontal
	 * and vertical grid lines (the middle of its brightest pixels).
	 */
	public void findSeedPoints() {
		ImagePlus image = getImage();
		if (image == null)
			return;
		ImageProcessor ip = image.getProcessor();
		int threshold = threshold(image);
		int spacing = options.gridSpacing;
		seeds.clear();
		for (int y = spacing / 2; y < ip.getHeight(); y += spacing)
			findSeedsAlong(ip, threshold, 0, y, 1, 0, ip.getWidth());
		for (int x = spacing / 2; x < ip.getWidth(); x += spacing)
			findSeedsAlong(ip, threshold, x, 0, 0, 1, ip.getHeight());
		changed("seeds");
	}

	private void findSeedsAlong(ImageProcessor ip, int threshold, int x, int y, int dx, int dy, int length) {
		int runStart = -1;
		for (int i = 0; i <= length; i++) {
			boolean bright = i < length && ip.getPixel(x + i * dx, y + i * dy) > threshold;
			if (bright && runStart < 0)
				runStart = i;
			if (bright || runStart < 0)
				continue;
			int max = -1, first = runStart, last = runStart;
			for (int j = runStart; j < i; j++) {
				int value = ip.getPixel(x + j * dx, y + j * dy);
				if (value > max) {
					max = value;
					first = j;
				}
				if (value == max)
					last = j;
			}
			int middle = (first + last) / 2;
			seeds.add(new Point(x + middle * dx, y + middle * dy));
			runStart = -1;
		}
	}

	/**
	 * Adds the points of the image's point selection.
	 */
	public void addSeeds() {
		ImagePlus image = getImage();
		if (image == null)
			return;
		Roi roi = image.getRoi();
		if (roi == null || roi.getType() != Roi.POINT) {
			IJ.error("Tree Tracer", "A point selection is needed to add seeds.");
			return;
		}
		Polygon points = roi.getPolygon();
		for (int i = 0; i < points.npoints; i++)
			seeds.add(new Point(points.xpoints[i], points.ypoints[i]));
		changed("seeds");
	}

	public void removeSeeds(Object[] selection) {
		seeds.removeAll(Arrays.asList(selection));
		changed("seeds");
	}

	/**
	 * Sorts the seeds by their distance from the image's origin, the nearest first.
	 */
	public void sortSeedsByDistance() {
		Collections.sort(seeds, new Comparator<Point>() {
			public int compare(Point a, Point b) {
				return Double.compare(a.distance(0, 0), b.distance(0, 0));
			}
		});
		changed("seeds");
	}

	/**
	 * Sorts the seeds from top to bottom.
	 */
	public void sortSeedsByYCoordinate() {
		Collections.sort(seeds, new Comparator<Point>() {
			public int compare(Point a, Point b) {
				return a.y - b.y;
			}
		});
		changed("seeds");
	}

	/**
	 * Shows the seeds as the image's point selection.
	 */
	public void showSeeds(Object[] selection) {
		ImagePlus image = getImage();
		if (image == null)
			return;
		if (selection.length == 0) {
			image.killRoi();
			return;
		}
		int[] xs = new int[selection.length];
		int[] ys = new int[selection.length];
		for (int i = 0; i < selection.length; i++) {
			xs[i] = ((Point) selection[i]).x;
			ys[i] = ((Point) selection[i]).y;
		}
		image.setRoi(new PointRoi(xs, ys, xs.length));
	}

	// tracing

	/**
	 * Traces from each seed: from the seed the bright line is followed in both directions, step by
	 * step, while it stays above the threshold. Tracings shorter than the minimum length are
	 * dropped.
	 */
	public void trace(Point[] selection) {
		ImagePlus image = getImage();
		if (image == null)
			return;
		ImageProcessor ip = image.getProcessor();
		int threshold = threshold(image);
		for (Point seed : selection) {
			double angle = brightestDirection(ip, seed.x, seed.y);
			List<double[]> points = follow(ip, seed.x, seed.y, angle + Math.PI, threshold);
			Collections.reverse(points);
			points.add(new double[] { seed.x, seed.y });
			points.addAll(follow(ip, seed.x, seed.y, angle, threshold));
			addTracing(points);
		}
		changed("tracings");
	}

	public void traceAll() {
		trace(seeds.toArray(new Point[seeds.size()]));
	}

	/**
	 * Starts new tracings where branches leave the tracing: bright points at the branch distance
	 * from one of its points that lie off the tracing and off the branches found so far. A branch
	 * ends where it would come back to the tracing.
	 */
	public void traceBranches(Object selection) {
		ImagePlus image = getImage();
		if (image == null || selection == null)
			return;
		Tracing tracing = (Tracing) selection;
		ImageProcessor ip = image.getProcessor();
		int threshold = threshold(image);
		double distance = options.branchDistance;
		List<Tracing> branches = new ArrayList<Tracing>();
		for (double[] point : tracing.points) {
			for (int k = 0; k < 64; k++) {
				double angle = k * Math.PI / 32;
				double[] start = { point[0] + distance * Math.cos(angle), point[1] + distance * Math.sin(angle) };
				if (ip.getInterpolatedValue(start[0], start[1]) <= threshold
						|| tracing.distanceTo(start) < distance - 1 || isOnAny(branches, start))
					continue;
				List<double[]> points = new ArrayList<double[]>();
				points.add(point);
				points.add(start);
				for (double[] next : follow(ip, start[0], start[1], angle, threshold)) {
					if (tracing.distanceTo(next) < distance - 1)
						break;
					points.add(next);
				}
				Tracing branch = addTracing(points);
				if (branch != null)
					branches.add(branch);
			}
		}
		changed("tracings");
	}

	private boolean isOnAny(List<Tracing> branches, double[] point) {
		for (Tracing branch : branches)
			if (branch.distanceTo(point) < 2 * options.contourWidth)
				return true;
		return false;
	}

	/**
	 * Adds a tracing of the points unless it is shorter than the minimum length.
	 */
	private Tracing addTracing(List<double[]> points) {
		Tracing tracing = new Tracing("tracing " + (tracingsMade + 1), points);
		if (tracing.getLength() < options.minimumLength)
			return null;
		tracingsMade++;
		tracings.add(tracing);
		return tracing;
	}

	/**
	 * The direction (an angle) of the brightest point at three steps from (x, y).
	 */
	private double brightestDirection(ImageProcessor ip, double x, double y) {
		double radius = 3 * options.stepLength;
		double best = 0;
		double bestValue = -1;
		for (int k = 0; k < 32; k++) {
			double angle = k * Math.PI / 16;
			double value = ip.getInterpolatedValue(x + radius * Math.cos(angle), y + radius * Math.sin(angle));
			if (value > bestValue) {
				bestValue = value;
				best = angle;
			}
		}
		return best;
	}

	/**
	 * Follows the bright line from (x, y) in the direction (an angle): each step goes to the
	 * brightest point within 45 degrees of the last direction (the straightest of equally bright
	 * ones) and is then centered across the line; the points up to the first step that is not above
	 * the threshold or leaves the image.
	 */
	private List<double[]> follow(ImageProcessor ip, double x, double y, double angle, int threshold) {
		List<double[]> points = new ArrayList<double[]>();
		double step = options.stepLength;
		int maxSteps = (int) (4 * (ip.getWidth() + ip.getHeight()) / step);
		for (int n = 0; n < maxSteps; n++) {
			double bestValue = -1;
			double bestAngle = angle;
			for (int k = 0; k <= 8; k++) {
				double candidate = angle + ((k + 1) / 2) * (k % 2 == 0 ? 1 : -1) * Math.PI / 16;
				double value = ip.getInterpolatedValue(x + step * Math.cos(candidate), y + step * Math.sin(candidate));
				if (value > bestValue) {
					bestValue = value;
					bestAngle = candidate;
				}
			}
			x += step * Math.cos(bestAngle);
			y += step * Math.sin(bestAngle);
			if (bestValue <= threshold || x < 0 || y < 0 || x > ip.getWidth() - 1 || y > ip.getHeight() - 1)
				break;
			double normalX = -Math.sin(bestAngle);
			double normalY = Math.cos(bestAngle);
			double sum = 0;
			double weights = 0;
			for (double offset = -options.contourWidth; offset <= options.contourWidth; offset += 0.5) {
				double value = ip.getInterpolatedValue(x + offset * normalX, y + offset * normalY);
				if (value > threshold) {
					sum += offset * value;
					weights += value;
				}
			}
			x += sum / weights * normalX;
			y += sum / weights * normalY;
			points.add(new double[] { x, y });
			angle = bestAngle;
		}
		return points;
	}

	/**
	 * Shows the tracings on the image, each in its color.
	 */
	public void showTracings(Object[] selection) {
		ImagePlus image = getImage();
		if (image == null)
			return;
		Overlay overlay = new Overlay();
		for (Tracing tracing : tracingsOf(selection))
			overlay.add(tracing.getRoi());
		image.setOverlay(overlay.size() == 0 ? null : overlay);
	}
}
