/*
 * Exercises GUI helpers, several of them against a live ImageJ. These are the window-manager and
 * contrast-adjuster broadcasters, the Executer running a plugin, the results-table model,
 * Features' debug printing, and option classes that read their value from a reader. The
 * broadcaster tests collect the notified aspects through Observer callbacks into a Vector. They
 * poll with short sleeps where the notification can arrive later from another thread.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import belverix.features.Features;

import broadcaster.ObservableContrastAdjuster;
import broadcaster.WindowManagerBroadcaster;

import gui.options.BooleanOption;
import gui.options.ListOption;

import ij.IJ;
import ij.ImageJ;
import ij.ImagePlus;
import ij.measure.ResultsTable;
import ij.plugin.frame.ContrastAdjuster;
import ij.plugin.PlugIn;
import ij.process.ByteProcessor;

import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import org.junit.Test;

public class HelpersTest {

	@Test
	public void broadcasterTellsTheCurrentImage() throws Exception {
		new ImageJ();
		// A Vector, because the observer may be called on an event thread while the test thread
		// reads the list.
		final Vector<Object> aspects = new Vector<Object>();
		WindowManagerBroadcaster.getInstance().addObserver(new Observer() {
			public void update(Observable sender, Object aspect) {
				aspects.add(aspect);
			}
		});
		ImagePlus image = new ImagePlus("image", new ByteProcessor(50, 50));
		image.show();
		// Polls up to 50 times, 100 ms apart (about 5 s), and brings the window to the front on
		// each pass until a notification arrives.
		for (int i = 0; i < 50 && aspects.isEmpty(); i++) {
			image.getWindow().toFront();
			Thread.sleep(100);
		}
		assertTrue(aspects.contains("currentImage"));
		image.close();
	}

	@Test
	public void contrastAdjusterTellsTheDisplayRange() throws Exception {
		// ImageJ makes its number formats on the first d2s call, unlocked: make it before windows draw
		IJ.d2s(1, 2);
		ObservableContrastAdjuster adjuster = new ObservableContrastAdjuster();
		final Vector<Object> aspects = new Vector<Object>();
		final ImagePlus image = new ImagePlus("image", new ByteProcessor(10, 10));
		adjuster.getBroadcaster().addObserver(new Observer() {
			public void update(Observable sender, Object aspect) {
				// Records the aspect together with the image's display maximum at the moment of
				// notification.
				aspects.add(aspect + " " + image.getDisplayRangeMax());
			}
		});
		adjuster.setMinAndMax(image.getProcessor(), 5, 50);
		assertEquals(5, image.getDisplayRangeMin(), 0);
		// This aspect is present without any wait, so setMinAndMax notifies before it returns.
		assertEquals("displayRange 50.0", aspects.remove(0));
		// the window's Reset is told once the worker thread has reset the range
		new ImageJ();
		image.show();
		image.setDisplayRange(10, 20);
		adjuster.run("");
		// The next assertion checks that running a second adjuster leaves the first one as the
		// shared instance.
		new ObservableContrastAdjuster().run("");
		assertSame(adjuster, ObservableContrastAdjuster.getInstance());
		// resetB is a private field of ImageJ's ContrastAdjuster. Reflection fetches the real
		// Reset button so that the event's source is that button.
		Field reset = ContrastAdjuster.class.getDeclaredField("resetB");
		reset.setAccessible(true);
		adjuster.actionPerformed(new ActionEvent(reset.get(adjuster), ActionEvent.ACTION_PERFORMED, "Reset"));
		for (int i = 0; i < 50 && aspects.isEmpty(); i++)
			Thread.sleep(100);
		// After Reset, the 8-bit image's range returns to 0 to 255, so the recorded maximum is
		// 255.0.
		assertEquals("displayRange 255.0", aspects.get(0));
		adjuster.close();
	}

	@Test
	public void executerRunsThePluginOnItsThread() throws Exception {
		final String[] seen = new String[2];
		Thread thread = new Thread(new Executer(new PlugIn() {
			public void run(String parameter) {
				seen[0] = parameter;
				seen[1] = Thread.currentThread().getName();
			}
		}, "radius=2"), "executer");
		// The named thread lets the plugin show that it ran on the Executer's thread. join also
		// makes both writes to seen visible to the assertions.
		thread.start();
		thread.join();
		assertEquals("radius=2", seen[0]);
		assertEquals("executer", seen[1]);
	}

	@Test
	public void tableModelShowsTheResultsTable() {
		ResultsTable table = new ResultsTable();
		table.incrementCounter();
		table.addValue("Area", 3);
		table.addValue("Mean", 7.5);
		table.incrementCounter();
		table.addValue("Area", 4);
		table.addValue("Mean", 9);
		MeasurementsTableModel model = new MeasurementsTableModel(table);
		// There are three columns: a leading "Nr." plus the table's two. Row numbers start at 1,
		// so row index 1 shows 2.
		assertEquals(3, model.getColumnCount());
		assertEquals(2, model.getRowCount());
		assertEquals("Nr.", model.getColumnName(0));
		assertEquals("Mean", model.getColumnName(2));
		assertEquals(2, model.getValueAt(1, 0));
		assertEquals(7.5, model.getValueAt(0, 2));
	}

	@Test
	public void featuresPrintTheVersionOnlyWhileDebugging() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			Features.printVersion();
			// With debugging off, printVersion prints nothing.
			assertEquals("", printed.toString());
			Features.showDebug(true);
			assertTrue(Features.showDebug());
			Features.printVersion("smoothing");
			assertEquals("\nFeatures 1.2: smoothing" + System.lineSeparator(), printed.toString());
			// The debug flag is static, so it is switched off again for the tests that follow; the
			// finally block restores System.out even if an assertion fails.
			Features.showDebug(false);
		} finally {
			System.setOut(out);
		}
	}

	@Test
	public void optionsReadTheirValueFromALine() throws Exception {
		BooleanOption flag = new BooleanOption();
		assertFalse(flag.getBooleanValue());
		// Only the first line takes effect: TRUE in capitals sets the flag, and the following
		// false does not change it.
		flag.setupFrom(new BufferedReader(new StringReader("TRUE\nfalse\n")));
		assertTrue(flag.getBooleanValue());
		ListOption files = new ListOption();
		files.setupFrom(new BufferedReader(new StringReader("a.tif;b.tif\n")));
		assertEquals(2, files.getListValue().size());
		// Semicolon-separated names come back as absolute paths joined by semicolons.
		assertEquals(new File("a.tif").getAbsolutePath() + ";" + new File("b.tif").getAbsolutePath(), files.getValue());
		assertNotSame(null, files.getEditor());
		// An empty line clears the list instead of keeping the previous two files.
		files.setupFrom(new BufferedReader(new StringReader("\n")));
		assertEquals(0, files.getListValue().size());
		assertEquals("", files.getValue());
	}
}
