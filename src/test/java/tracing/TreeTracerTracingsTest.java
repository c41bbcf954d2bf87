/*
 * Tests what TreeTracer does with finished tracings: removing duplicates and selected tracings,
 * smoothing, sorting, measuring, selecting as an ROI, drawing, colouring, and building, showing
 * and removing trees. Before each test the Y from TreeTracerSeedsTest is traced from a seed on the
 * stem, and then its branches are traced, so tracings holds the stem first and one branch second.
 */
package tracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ij.ImagePlus;
import ij.WindowManager;
import ij.gui.Roi;
import ij.measure.ResultsTable;

import java.awt.Color;
import java.awt.Point;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

public class TreeTracerTracingsTest {

	private TreeTracer tracer = new TreeTracer();
	private ImagePlus image;
	private Tracing stem;
	private Tracing branch;

	/** The stem with its bright branch, and the dim branch, traced on the Y. */
	@Before
	public void trace() {
		image = TreeTracerSeedsTest.makeY();
		tracer.trace(new Point[] { new Point(50, 70) });
		stem = tracer.tracings.get(0);
		tracer.traceBranches(stem);
		branch = tracer.tracings.get(1);
	}

	@Test
	public void duplicatesAndSelectedTracingsAreRemoved() {
		// A second seed on the stem adds a third tracing that duplicates the stem, and removal
		// keeps the branch.
		tracer.trace(new Point[] { new Point(50, 85) });
		assertEquals(3, tracer.tracings.size());
		tracer.removeDuplicateTracings();
		assertEquals(2, tracer.tracings.size());
		assertTrue(tracer.tracings.contains(branch));
		tracer.removeTracings(new Object[] { branch });
		assertEquals(1, tracer.tracings.size());
	}

	@Test
	public void smoothingShortensAJaggedTracing() {
		double length = stem.getLength();
		tracer.smooth(new Object[] { stem });
		// Smoothing may change the length by at most a tenth, and must strictly shorten it.
		assertEquals(length, stem.getLength(), length / 10);
		assertTrue(stem.getLength() < length);
	}

	@Test
	public void sortsPutTheBrightLongStemFirst() {
		// Each sort runs on a reversed list, so the stem coming first is the sort's doing and not
		// the order left from before.
		Runnable[] sorts = { () -> tracer.sortTracingsByLength(), () -> tracer.sortTracingsByMeanIntensity(),
				() -> tracer.sortTracingsBySNR(), () -> tracer.sortTracingsByYDistance() };
		for (Runnable sort : sorts) {
			Collections.reverse(tracer.tracings);
			sort.run();
			assertSame(stem, tracer.tracings.get(0));
		}
	}

	@Test
	public void measureAddsARowPerTracing() {
		tracer.measureTracings(new Object[] { stem, branch });
		// Measurements go to ImageJ's results table, one row per tracing in the given order.
		ResultsTable table = ResultsTable.getResultsTable();
		assertEquals(2, table.getCounter());
		assertEquals(branch.getLength(), table.getValue("Length", 1), 1e-3);
		assertTrue(table.getValue("SNR", 0) > table.getValue("SNR", 1));
	}

	@Test
	public void centerLineAndContourAreSelected() {
		tracer.selectTracing(stem);
		assertEquals(Roi.POLYLINE, image.getRoi().getType());
		assertEquals(stem.points.size(), image.getRoi().getPolygon().npoints);
		tracer.selectTracingContour(stem);
		assertEquals(Roi.POLYGON, image.getRoi().getType());
		// (52, 70) lies inside the contour around the 3-pixel-wide stem at x = 50, and (55, 70)
		// lies outside it.
		assertTrue(image.getRoi().contains(52, 70));
		assertFalse(image.getRoi().contains(55, 70));
	}

	@Test
	public void centerLinesAreDrawnIntoANewImage() {
		tracer.drawCenterlines();
		// The drawing is found by its title, "center lines of " followed by the image's title.
		ImagePlus drawing = WindowManager.getImage("center lines of Y");
		assertEquals(100, drawing.getWidth());
		assertEquals(255, drawing.getProcessor().getPixel(50, 70));
		assertEquals(0, drawing.getProcessor().getPixel(60, 70));
	}

	@Test
	public void colorsCycleAndTreesAreBuilt() {
		tracer.cycleColors(new Object[] { branch });
		// The overlay's first entry takes the branch's new colour.
		assertEquals(Color.red, branch.color);
		assertEquals(Color.red, image.getOverlay().get(0).getStrokeColor());
		tracer.createTree();
		Tree tree = tracer.trees.get(0);
		// The stem becomes the tree's root and the branch its first child.
		assertSame(stem, tree.root.getContent());
		assertSame(branch, tree.root.getChildAt(0).getContent());
		tracer.showTrees(new Object[] { tree });
		// Showing the tree leaves two shapes in the overlay.
		assertEquals(2, image.getOverlay().size());
		tracer.removeTrees(new Object[] { tree });
		assertTrue(tracer.trees.isEmpty());
	}
}
