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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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

	/**
	 * Used only for names and never decreased, so a name is not reused after removals.
	 */
	private int tracingsMade;
	private int treesMade;

	public TreeTracer() {
		super();
	}

	public TreeTracerOptions getOptions() {
		return options;
	}

	/**
	 * Without setChanged, notifyObservers tells no one. Observers run on this thread before this
	 * returns.
	 */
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

	/**
	 * The Otsu threshold of the whole current slice: a copy of its processor, which holds no
	 * selection of the image.
	 */
	protected static int threshold(ImagePlus image) {
		return OtsuThresholdFinder.newFor(image.getProcessor().duplicate()).getThreshold();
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
		// The old seeds are dropped only once an image is found, so without one they stay.
		seeds.clear();
		// The grid lines start at half the spacing, e.g. spacing 20 on a height of 100 gives rows
		// 10, 30, 50, 70 and 90.
		for (int y = spacing / 2; y < ip.getHeight(); y += spacing)
			findSeedsAlong(ip, threshold, 0, y, 1, 0, ip.getWidth());
		// A bright region crossed by both a row and a column gives a seed for each.
		for (int x = spacing / 2; x < ip.getWidth(); x += spacing)
			findSeedsAlong(ip, threshold, x, 0, 0, 1, ip.getHeight());
		changed("seeds");
	}

	private void findSeedsAlong(ImageProcessor ip, int threshold, int x, int y, int dx, int dy, int length) {
		int runStart = -1;
		// i goes one past the last pixel and counts as dark there, so a run that reaches the image
		// edge is still closed.
		for (int i = 0; i <= length; i++) {
			boolean bright = i < length && ip.getPixel(x + i * dx, y + i * dy) > threshold;
			if (bright && runStart < 0)
				runStart = i;
			// Only the first dark pixel after a run gets past here.
			if (bright || runStart < 0)
				continue;
			// first and last are the first and last places of the run's maximum. With values 5 9 9
			// 7 9, max is 9, first 1, last 4 and middle 2. With 9 7 9, the middle lands on the 7.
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
		// Only a point selection is taken; any other selection adds nothing.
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
		// Removes every seed equal to a selected point, including repeats.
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
		// Collections.sort is stable, so seeds in one row keep their order.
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
			// An empty selection clears the image's selection.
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
			// The brightest direction is taken as one way along the line, and angle + PI as the
			// other.
			double angle = brightestDirection(ip, seed.x, seed.y);
			List<double[]> points = follow(ip, seed.x, seed.y, angle + Math.PI, threshold);
			// The backward points are reversed, so the list runs from the far back end through the
			// seed to the far front end.
			Collections.reverse(points);
			points.add(new double[] { seed.x, seed.y });
			points.addAll(follow(ip, seed.x, seed.y, angle, threshold));
			// Each seed adds its own tracing. Nearby seeds give overlapping tracings, which stay
			// until removeDuplicateTracings.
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
			// Searches 64 directions, 5.625 degrees apart, around every point of the tracing.
			for (int k = 0; k < 64; k++) {
				double angle = k * Math.PI / 32;
				double[] start = { point[0] + distance * Math.cos(angle), point[1] + distance * Math.sin(angle) };
				// The "- 1" allows for the tracing's own curve. With branch distance 5, a start
				// closer than 4 to any of its points counts as on the tracing.
				if (ip.getInterpolatedValue(start[0], start[1]) <= threshold
						|| tracing.distanceTo(start) < distance - 1 || isOnAny(branches, start))
					continue;
				List<double[]> points = new ArrayList<double[]>();
				// The branch begins at the tracing point itself, so it touches its parent.
				points.add(point);
				points.add(start);
				for (double[] next : follow(ip, start[0], start[1], angle, threshold)) {
					if (tracing.distanceTo(next) < distance - 1)
						break;
					points.add(next);
				}
				// A branch too short is dropped and does not block later starts.
				Tracing branch = addTracing(points);
				if (branch != null)
					branches.add(branch);
			}
		}
		changed("tracings");
	}

	/**
	 * A point within twice the contour width of a kept branch (6 at the default 3) counts as on
	 * it.
	 */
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
		// The number is used before the length check but counted only when the tracing is kept, so
		// dropped tracings leave no gaps in the names.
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
		// Searches 32 directions, 11.25 degrees apart. The strict > makes the smallest angle win
		// ties.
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
		// Caps the steps at four times width plus height, e.g. 400 steps on a 50 x 50 image at
		// step 1, so a line that circles back still ends.
		int maxSteps = (int) (4 * (ip.getWidth() + ip.getHeight()) / step);
		for (int n = 0; n < maxSteps; n++) {
			double bestValue = -1;
			double bestAngle = angle;
			for (int k = 0; k <= 8; k++) {
				// k = 0..8 gives offsets 0, -1, +1, -2, +2 ... -4, +4 times PI/16, up to 45
				// degrees either way. Straight ahead comes first, so it wins ties under the strict
				// >.
				double candidate = angle + ((k + 1) / 2) * (k % 2 == 0 ? 1 : -1) * Math.PI / 16;
				double value = ip.getInterpolatedValue(x + step * Math.cos(candidate), y + step * Math.sin(candidate));
				if (value > bestValue) {
					bestValue = value;
					bestAngle = candidate;
				}
			}
			x += step * Math.cos(bestAngle);
			y += step * Math.sin(bestAngle);
			// Checked after moving, so the failing point is not added. Keeping x and y within
			// width - 1 and height - 1 keeps the interpolation inside the image.
			if (bestValue <= threshold || x < 0 || y < 0 || x > ip.getWidth() - 1 || y > ip.getHeight() - 1)
				break;
			double normalX = -Math.sin(bestAngle);
			double normalY = Math.cos(bestAngle);
			double sum = 0;
			double weights = 0;
			// Samples every half pixel across the line (13 samples for width 3) and weights only
			// the bright ones. The weighted mean offset moves the point to the line's center.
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
			// The chosen direction becomes the center of the next search, so the line turns at
			// most 45 degrees per step.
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
		// An empty selection removes the overlay rather than setting an empty one.
		image.setOverlay(overlay.size() == 0 ? null : overlay);
	}

	// tracings

	public void removeTracings(Object[] selection) {
		// Tracing does not override equals, so only the selected objects themselves are removed.
		tracings.removeAll(Arrays.asList(selection));
		changed("tracings");
	}

	/**
	 * Removes each tracing that runs along one at least as long, which stays: at least four fifths
	 * of its points lie within the contour width of the other.
	 */
	public void removeDuplicateTracings() {
		List<Tracing> duplicates = new ArrayList<Tracing>();
		for (Tracing tracing : tracings) {
			for (Tracing other : tracings) {
				// Skipping tracings already marked means that of two equally long copies, only the
				// first one checked is removed.
				if (other == tracing || duplicates.contains(other) || other.getLength() < tracing.getLength())
					continue;
				int along = 0;
				for (double[] point : tracing.points)
					if (other.distanceTo(point) <= options.contourWidth)
						along++;
				// E.g. 8 of 10 points suffice.
				if (along >= 0.8 * tracing.points.size()) {
					duplicates.add(tracing);
					break;
				}
			}
		}
		tracings.removeAll(duplicates);
		changed("tracings");
	}

	/**
	 * Replaces each point of the tracings by the mean of the points within the smoothing width
	 * around it.
	 */
	public void smooth(Object[] selection) {
		// An even width rounds down, e.g. width 4 averages 5 points, like width 5. Near the ends
		// the window is cut short.
		int half = options.smoothingWidth / 2;
		for (Tracing tracing : tracingsOf(selection)) {
			List<double[]> smoothed = new ArrayList<double[]>();
			for (int i = 0; i < tracing.points.size(); i++) {
				double[] mean = new double[2];
				int first = Math.max(0, i - half);
				int last = Math.min(tracing.points.size() - 1, i + half);
				for (int j = first; j <= last; j++) {
					// Divides by the size of the window actually used, which is smaller at the
					// ends.
					mean[0] += tracing.points.get(j)[0] / (last - first + 1);
					mean[1] += tracing.points.get(j)[1] / (last - first + 1);
				}
				smoothed.add(mean);
			}
			// The averages go into a new list, so they read only unsmoothed points.
			tracing.points = smoothed;
		}
		changed("tracings");
	}

	/**
	 * Sorts the tracings by a measure, the largest first; each tracing is measured once.
	 */
	protected void sortTracings(Measure measure) {
		// The comparator runs many times per sort, and mean intensity and SNR each walk every
		// point. So the values are computed first and only looked up.
		final Map<Tracing, Double> values = new HashMap<Tracing, Double>();
		for (Tracing tracing : tracings)
			values.put(tracing, measure.of(tracing));
		Collections.sort(tracings, new Comparator<Tracing>() {
			public int compare(Tracing a, Tracing b) {
				// b before a sorts from largest to smallest.
				return Double.compare(values.get(b), values.get(a));
			}
		});
		changed("tracings");
	}

	protected interface Measure {
		double of(Tracing tracing);
	}

	/**
	 * Sorts the tracings by their length, the longest first.
	 */
	public void sortTracingsByLength() {
		sortTracings(new Measure() {
			public double of(Tracing tracing) {
				return tracing.getLength();
			}
		});
	}

	/**
	 * Sorts the tracings by the mean image value along them, the brightest first.
	 */
	public void sortTracingsByMeanIntensity() {
		final ImagePlus image = getImage();
		if (image == null)
			return;
		sortTracings(new Measure() {
			public double of(Tracing tracing) {
				return meanIntensity(image, tracing);
			}
		});
	}

	/**
	 * Sorts the tracings by their signal to noise ratio, the highest first.
	 */
	public void sortTracingsBySNR() {
		final ImagePlus image = getImage();
		if (image == null)
			return;
		sortTracings(new Measure() {
			public double of(Tracing tracing) {
				return signalToNoise(image, tracing);
			}
		});
	}

	/**
	 * Sorts the tracings by the vertical distance between their ends, the largest first.
	 */
	public void sortTracingsByYDistance() {
		sortTracings(new Measure() {
			public double of(Tracing tracing) {
				return Math.abs(tracing.getEnd()[1] - tracing.getStart()[1]);
			}
		});
	}

	protected static double meanIntensity(ImagePlus image, Tracing tracing) {
		double sum = 0;
		for (double[] point : tracing.points)
			sum += image.getProcessor().getInterpolatedValue(point[0], point[1]);
		return sum / tracing.points.size();
	}

	/**
	 * The mean, over the tracing's points, of the signal to noise ratio of the square of twice the
	 * contour width around each, split at the image's threshold.
	 */
	protected double signalToNoise(ImagePlus image, Tracing tracing) {
		SignalToNoiseRatioCalculator calculator = SignalToNoiseRatioCalculator.newFor(image);
		// The threshold is computed again for each tracing measured.
		int threshold = threshold(image);
		double sum = 0;
		for (double[] point : tracing.points)
			sum += calculator.calculateSNRForRegion((int) Math.round(point[0]), (int) Math.round(point[1]),
					(int) Math.round(2 * options.contourWidth), threshold);
		return sum / tracing.points.size();
	}

	/**
	 * Adds a row per tracing to ImageJ's results table: its length, mean intensity, signal to noise
	 * ratio, start and end point.
	 */
	public void measureTracings(Object[] selection) {
		ImagePlus image = getImage();
		if (image == null)
			return;
		ResultsTable table = ResultsTable.getResultsTable();
		for (Tracing tracing : tracingsOf(selection)) {
			// Starts a new row; the values below go into it.
			table.incrementCounter();
			table.addLabel("Tracing", tracing.name);
			table.addValue("Length", tracing.getLength());
			table.addValue("Mean", meanIntensity(image, tracing));
			table.addValue("SNR", signalToNoise(image, tracing));
			table.addValue("X1", tracing.getStart()[0]);
			table.addValue("Y1", tracing.getStart()[1]);
			table.addValue("X2", tracing.getEnd()[0]);
			table.addValue("Y2", tracing.getEnd()[1]);
		}
		table.show("Results");
	}

	/**
	 * Selects the tracing's center line on the image.
	 */
	public void selectTracing(Object selection) {
		ImagePlus image = getImage();
		if (image == null || selection == null)
			return;
		image.setRoi(((Tracing) selection).getRoi());
	}

	/**
	 * Selects the polygon around the tracing, at the contour width from its center line.
	 */
	public void selectTracingContour(Object selection) {
		ImagePlus image = getImage();
		if (image == null || selection == null)
			return;
		List<double[]> points = ((Tracing) selection).points;
		int n = points.size();
		int[] xs = new int[2 * n];
		int[] ys = new int[2 * n];
		for (int i = 0; i < n; i++) {
			// Each point's normal comes from its neighbors. At an end, the point itself stands in
			// for the missing neighbor.
			double[] before = points.get(Math.max(0, i - 1));
			double[] after = points.get(Math.min(n - 1, i + 1));
			double length = Tracing.distance(before, after);
			double normalX = -(after[1] - before[1]) / length * options.contourWidth;
			double normalY = (after[0] - before[0]) / length * options.contourWidth;
			// One side is filled forward and the other from the back, so the 2n vertices go once
			// around. For n = 3, indices 0, 1, 2 take one side and 5, 4, 3 the other.
			xs[i] = (int) Math.round(points.get(i)[0] + normalX);
			ys[i] = (int) Math.round(points.get(i)[1] + normalY);
			xs[2 * n - 1 - i] = (int) Math.round(points.get(i)[0] - normalX);
			ys[2 * n - 1 - i] = (int) Math.round(points.get(i)[1] - normalY);
		}
		image.setRoi(new PolygonRoi(xs, ys, 2 * n, Roi.POLYGON));
	}

	/**
	 * Draws the center lines of all tracings, white on black, into a new image of the image's size.
	 */
	public void drawCenterlines() {
		ImagePlus image = getImage();
		if (image == null)
			return;
		ImageProcessor ip = new ByteProcessor(image.getWidth(), image.getHeight());
		ip.setColor(255);
		for (Tracing tracing : tracings) {
			// Moving to the start first means the first lineTo draws only that one pixel.
			ip.moveTo((int) Math.round(tracing.getStart()[0]), (int) Math.round(tracing.getStart()[1]));
			for (double[] point : tracing.points)
				ip.lineTo((int) Math.round(point[0]), (int) Math.round(point[1]));
		}
		new ImagePlus("center lines of " + image.getTitle(), ip).show();
	}

	/**
	 * Gives each tracing the next color of the list, and shows them.
	 */
	public void cycleColors(Object[] selection) {
		for (Tracing tracing : tracingsOf(selection))
			tracing.color = COLORS[(Arrays.asList(COLORS).indexOf(tracing.color) + 1) % COLORS.length];
		showTracings(selection);
	}

	// trees

	/**
	 * Builds a tree from the tracings that connect, starting from the longest: a tracing one of
	 * whose ends lies within the branch distance of a tracing in the tree becomes that tracing's
	 * child.
	 */
	public void createTree() {
		// With no tracings, no tree is made and observers are not told.
		if (tracings.isEmpty())
			return;
		List<Tracing> left = new ArrayList<Tracing>(tracings);
		Tracing longest = Collections.max(left, new Comparator<Tracing>() {
			public int compare(Tracing a, Tracing b) {
				return Double.compare(a.getLength(), b.getLength());
			}
		});
		left.remove(longest);
		Node<Tracing> root = new Node<Tracing>(longest);
		List<Node<Tracing>> nodes = new ArrayList<Node<Tracing>>();
		nodes.add(root);
		// nodes grows inside the loop, giving a breadth-first walk. Each tracing joins the first
		// node, in that order, that reaches it.
		for (int i = 0; i < nodes.size(); i++) {
			Tracing parent = nodes.get(i).getContent();
			// Loops over a copy because tracings are removed from left inside.
			for (Tracing tracing : new ArrayList<Tracing>(left)) {
				// A tracing joins through either end, and only once, since it leaves left.
				// Tracings that never connect stay out of the tree.
				if (parent.distanceTo(tracing.getStart()) <= options.branchDistance
						|| parent.distanceTo(tracing.getEnd()) <= options.branchDistance) {
					Node<Tracing> child = new Node<Tracing>(tracing);
					nodes.get(i).addChild(child);
					nodes.add(child);
					left.remove(tracing);
				}
			}
		}
		// The tree holds the same Tracing objects as the list, so smoothing or recoloring shows in
		// it. Removing a tracing from the list leaves it in the tree.
		trees.add(new Tree("tree " + (++treesMade), root));
		changed("trees");
	}

	public void removeTrees(Object[] selection) {
		trees.removeAll(Arrays.asList(selection));
		changed("trees");
	}

	/**
	 * Shows the tracings of the trees on the image.
	 */
	public void showTrees(Object[] selection) {
		List<Tracing> shown = new ArrayList<Tracing>();
		for (Object tree : selection)
			shown.addAll(((Tree) tree).getTracings());
		// A tracing in two selected trees is added twice.
		showTracings(shown.toArray());
	}
}
