package tracing;

import ij.IJ;
import ij.gui.PolygonRoi;
import ij.gui.Roi;

import java.awt.Color;
import java.util.List;

/**
 * A tracing: the center line of a bright line structure as a list of points (x, y), with the
 * name and the color it is shown in.
 */
public class Tracing {

	protected String name;
	protected List<double[]> points;
	protected Color color = Color.yellow;

	public Tracing(String name, List<double[]> points) {
		this.name = name;
		this.points = points;
	}

	/**
	 * The length of the center line.
	 */
	public double getLength() {
		// Sums the straight segments between consecutive points, so one point or none gives 0.
		double length = 0;
		for (int i = 1; i < points.size(); i++)
			length += distance(points.get(i - 1), points.get(i));
		return length;
	}

	/**
	 * The distance from the point to the nearest point of the center line.
	 */
	public double distanceTo(double[] point) {
		// Stays Double.MAX_VALUE when there are no points.
		double distance = Double.MAX_VALUE;
		for (double[] own : points)
			distance = Math.min(distance, distance(own, point));
		return distance;
	}

	public double[] getStart() {
		// Both ends need at least one point; an empty list throws.
		return points.get(0);
	}

	public double[] getEnd() {
		return points.get(points.size() - 1);
	}

	/**
	 * The center line as a line selection in the tracing's color.
	 */
	public Roi getRoi() {
		int[] xs = new int[points.size()];
		int[] ys = new int[points.size()];
		for (int i = 0; i < xs.length; i++) {
			// Rounds to whole pixels, e.g. 2.5 gives 3 and 2.4 gives 2.
			xs[i] = (int) Math.round(points.get(i)[0]);
			ys[i] = (int) Math.round(points.get(i)[1]);
		}
		Roi roi = new PolygonRoi(xs, ys, xs.length, Roi.POLYLINE);
		roi.setStrokeColor(color);
		return roi;
	}

	static double distance(double[] a, double[] b) {
		return Math.sqrt((a[0] - b[0]) * (a[0] - b[0]) + (a[1] - b[1]) * (a[1] - b[1]));
	}

	/**
	 * The name and the length, as the list shows it.
	 */
	@Override
	public String toString() {
		// Shows one decimal, e.g. a length of 12.345 reads "tracing 1 (12.3)".
		return name + " (" + IJ.d2s(getLength(), 1) + ")";
	}
}
