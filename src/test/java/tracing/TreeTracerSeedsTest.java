/*
 * Tests TreeTracer's seed handling and tracing on a synthetic Y image. makeY builds the image and
 * makes it ImageJ's temporary current image, and the tracer then finds, adds and traces on it
 * without being handed the image. A new image is made before each test, and TreeTracerTracingsTest
 * reuses makeY for its own setup.
 */
package tracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ij.ImagePlus;
import ij.WindowManager;
import ij.gui.PointRoi;
import ij.gui.Roi;
import ij.process.ByteProcessor;
import ij.process.ImageProcessor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.geom.Line2D;
import java.util.Arrays;
import java.util.Random;
import java.util.Vector;

import javax.swing.JList;

import org.junit.Before;
import org.junit.Test;

public class TreeTracerSeedsTest {

	/**
	 * JUnit creates a new instance for each test, so each test starts with a fresh tracer.
	 */
	protected TreeTracer tracer = new TreeTracer();
	protected ImagePlus image;

	@Before
	public void makeImage() {
		image = makeY();
	}

	/**
	 * A Y on a noisy background (5 to 15), made ImageJ's current image: a stem (200) from (50, 95)
	 * up to (50, 50), branching to (20, 10) (200) and to (80, 10) (120).
	 */
	static ImagePlus makeY() {
		ImageProcessor ip = new ByteProcessor(100, 100);
		// Seed 7 fixes the noise so seed and trace results repeat; nextInt(11) keeps the
		// background between 5 and 15.
		Random random = new Random(7);
		for (int i = 0; i < 100 * 100; i++)
			ip.set(i, 5 + random.nextInt(11));
		// Lines are 3 pixels wide. The dim branch is drawn first, so the bright stem and branch
		// overwrite it where they meet at (50, 50).
		ip.setLineWidth(3);
		ip.setColor(120);
		ip.drawLine(50, 50, 80, 10);
		ip.setColor(200);
		ip.drawLine(50, 95, 50, 50);
		ip.drawLine(50, 50, 20, 10);
		ImagePlus image = new ImagePlus("Y", ip);
		// The image becomes current without a window; the tracer calls in these tests pass no
		// image.
		WindowManager.setTempCurrentImage(image);
		return image;
	}

	@Test
	public void seedsAreFoundOnTheLine() {
		tracer.findSeedPoints();
		// Each seed must lie on a drawn line, at least the dim 120, and never on the 5 to 15
		// background.
		assertTrue(tracer.seeds.size() >= 8);
		for (Point seed : tracer.seeds)
			assertTrue(image.getProcessor().getPixel(seed.x, seed.y) >= 120);
		Vector<Point> seeds = new Vector<Point>(tracer.seeds);
		// This rectangle covers only background; the search still returns the same seeds with it
		// set.
		image.setRoi(new Roi(0, 60, 30, 30));
		tracer.findSeedPoints();
		assertEquals(seeds, tracer.seeds);
	}

	@Test
	public void seedsAreAddedRemovedAndSorted() {
		image.setRoi(new PointRoi(new int[] { 50, 70, 20 }, new int[] { 80, 20, 30 }, 3));
		// addSeeds takes the point ROI's points in their given order.
		tracer.addSeeds();
		assertEquals(Arrays.asList(new Point(50, 80), new Point(70, 20), new Point(20, 30)), tracer.seeds);
		tracer.sortSeedsByYCoordinate();
		assertEquals(Arrays.asList(new Point(70, 20), new Point(20, 30), new Point(50, 80)), tracer.seeds);
		tracer.sortSeedsByDistance();
		// The expected order matches increasing distance from (0, 0): about 36, 73 and 94.
		assertEquals(Arrays.asList(new Point(20, 30), new Point(70, 20), new Point(50, 80)), tracer.seeds);
		// A new Point with the same coordinates removes the seed.
		tracer.removeSeeds(new Object[] { new Point(70, 20) });
		assertEquals(Arrays.asList(new Point(20, 30), new Point(50, 80)), tracer.seeds);
	}

	/** The number of entries in all lists of a container. */
	private static int listEntries(Container container) {
		// Recurses into nested containers, so lists inside scroll panes are counted too.
		int entries = 0;
		for (Component component : container.getComponents()) {
			if (component instanceof JList)
				entries += ((JList<?>) component).getModel().getSize();
			if (component instanceof Container)
				entries += listEntries((Container) component);
		}
		return entries;
	}

	@Test
	public void aViewOfItsOwnModelListsTheSeeds() {
		TreeTracerView view = new TreeTracerView();
		image.setRoi(new PointRoi(new int[] { 50, 70, 20 }, new int[] { 80, 20, 30 }, 3));
		view.model.addSeeds();
		// The view creates its own model, and seeds added to that model appear as three list
		// entries in the view.
		assertEquals(3, listEntries(view.getContentPane()));
		view.dispose();
	}

	@Test
	public void traceFollowsTheLineAndFindsTheBranch() {
		// The seed (50, 70) lies on the stem.
		tracer.trace(new Point[] { new Point(50, 70) });
		assertEquals(1, tracer.tracings.size());
		Tracing stem = tracer.tracings.get(0);
		assertTrue(stem.getLength() > 80);
		for (double[] point : stem.points)
			assertTrue(Math.min(Line2D.ptSegDist(50, 95, 50, 50, point[0], point[1]), Math.min(
					Line2D.ptSegDist(50, 50, 20, 10, point[0], point[1]), Line2D.ptSegDist(50, 50, 80, 10, point[0], point[1]))) < 3);
		tracer.traceBranches(stem);
		assertEquals(2, tracer.tracings.size());
		Tracing branch = tracer.tracings.get(1);
		// The stem runs on into one arm, so the branch must end at the other arm's tip, chosen by
		// whether the stem reached x < 50.
		double[] otherEnd = stem.getStart()[0] < 50 || stem.getEnd()[0] < 50 ? new double[] { 80, 10 } : new double[] { 20, 10 };
		assertTrue(branch.distanceTo(otherEnd) < 3);
		assertTrue(branch.getLength() > 40);
	}
}
