package tools.lineProfile3D;

import ij.ImagePlus;
import ij.gui.Plot;

import javax.vecmath.Point3d;

/**
 * The values of a stack along the straight line between two points, x and y in pixels and z the
 * slice. The start point is the one with the smaller z. The profile has one sample per unit of
 * length, both ends included, each the value interpolated in x and y on the nearest slice.
 */
public class LineProfile3D {

	protected Point3d startPoint;
	protected Point3d endPoint;
	protected ImagePlus image;
	protected double[] profile;

	public LineProfile3D(int x1, int y1, int z1, int x2, int y2, int z2, ImagePlus image) {
		Point3d first = new Point3d(x1, y1, z1);
		Point3d second = new Point3d(x2, y2, z2);
		// With equal z, the first point stays the start.
		startPoint = z1 <= z2 ? first : second;
		endPoint = z1 <= z2 ? second : first;
		this.image = image;
	}

	public Point3d getStartPoint() {
		return startPoint;
	}

	public Point3d getEndPoint() {
		return endPoint;
	}

	public double getLength() {
		return startPoint.distance(endPoint);
	}

	public double[] getProfile() {
		if (profile == null) {
			// There is one step per unit of length, rounded: length 4.6 gives 5 steps and 6
			// samples.
			int steps = (int) Math.round(getLength());
			profile = new double[steps + 1];
			for (int i = 0; i <= steps; i++) {
				// Coincident points give one sample at the start, with no division by zero.
				double t = steps == 0 ? 0 : (double) i / steps;
				Point3d point = new Point3d();
				point.interpolate(startPoint, endPoint, t);
				// The rounded z is passed straight to getProcessor, which counts slices from 1.
				profile[i] = image.getStack().getProcessor((int) Math.round(point.z))
						.getInterpolatedValue(point.x, point.y);
			}
		}
		return profile;
	}

	/**
	 * Plots the profile in ImageJ's plot window.
	 */
	public void show() {
		double[] distances = new double[getProfile().length];
		for (int i = 0; i < distances.length; i++)
			distances[i] = distances.length == 1 ? 0 : i * getLength() / (distances.length - 1);
		new Plot("Line profile 3D of " + image.getTitle(), "distance", "value", distances, getProfile()).show();
	}
}
