package tracing;

import ij.gui.GenericDialog;

/**
 * The parameters of the Tree Tracer, in pixels, edited in a dialog.
 */
public class TreeTracerOptions {

	/** The spacing of the grid lines along which seeds are searched. */
	protected int gridSpacing = 20;
	/** The length of a tracing step. */
	protected double stepLength = 1;
	/** Tracings and branches shorter than this are dropped. */
	protected double minimumLength = 10;
	/** The distance from a tracing at which branches are looked for. */
	protected double branchDistance = 5;
	/** The width of the moving average that smooths a tracing, in points. */
	protected int smoothingWidth = 5;
	/**
	 * The half width of a line: the contour's distance from the center line, the reach of the
	 * centering while tracing and the distance within which tracings run along each other.
	 */
	protected double contourWidth = 3;

	/**
	 * Shows the parameters in a dialog and takes them unless it is canceled.
	 */
	public void show() {
		// The numbers are read back in the order the fields are added, so the getNextNumber calls
		// must keep that order.
		GenericDialog dialog = new GenericDialog("Tree Tracer Options");
		// The last argument is the number of decimals shown.
		dialog.addNumericField("seed grid spacing", gridSpacing, 0);
		dialog.addNumericField("step length", stepLength, 1);
		dialog.addNumericField("minimum length", minimumLength, 1);
		dialog.addNumericField("branch distance", branchDistance, 1);
		dialog.addNumericField("smoothing width", smoothingWidth, 0);
		dialog.addNumericField("contour width", contourWidth, 1);
		dialog.showDialog();
		// Canceling keeps every old value.
		if (dialog.wasCanceled())
			return;
		// The casts truncate, e.g. 20.7 becomes 20.
		gridSpacing = (int) dialog.getNextNumber();
		stepLength = dialog.getNextNumber();
		minimumLength = dialog.getNextNumber();
		branchDistance = dialog.getNextNumber();
		smoothingWidth = (int) dialog.getNextNumber();
		contourWidth = dialog.getNextNumber();
	}
}
