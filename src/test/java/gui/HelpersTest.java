package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import belverix.features.Features;

import broadcaster.ObservableContrastAdjuster;
import broadcaster.WindowManagerBroadcaster;

import gui.options.BooleanOption;
import gui.options.ListOption;

import ij.ImageJ;
import ij.ImagePlus;
import ij.measure.ResultsTable;
import ij.plugin.PlugIn;
import ij.process.ByteProcessor;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import org.junit.Test;

public class HelpersTest {

	@Test
	public void broadcasterTellsTheCurrentImage() throws Exception {
		new ImageJ();
		final Vector<Object> aspects = new Vector<Object>();
		WindowManagerBroadcaster.getInstance().addObserver(new Observer() {
			public void update(Observable sender, Object aspect) {
				aspects.add(aspect);
			}
		});
		ImagePlus image = new ImagePlus("image", new ByteProcessor(50, 50));
		image.show();
		for (int i = 0; i < 50 && aspects.isEmpty(); i++) {
			image.getWindow().toFront();
			Thread.sleep(100);
		}
		assertTrue(aspects.contains("currentImage"));
		image.close();
	}

	@Test
	public void contrastAdjusterTellsTheDisplayRange() {
		ObservableContrastAdjuster adjuster = new ObservableContrastAdjuster();
		final Vector<Object> aspects = new Vector<Object>();
		adjuster.getBroadcaster().addObserver(new Observer() {
			public void update(Observable sender, Object aspect) {
				aspects.add(aspect);
			}
		});
		ByteProcessor ip = new ByteProcessor(10, 10);
		adjuster.setMinAndMax(ip, 5, 50);
		assertEquals(5, ip.getMin(), 0);
		assertEquals(50, ip.getMax(), 0);
		assertEquals("displayRange", aspects.get(0));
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
			assertEquals("", printed.toString());
			Features.showDebug(true);
			assertTrue(Features.showDebug());
			Features.printVersion("smoothing");
			assertEquals("\nFeatures 1.2: smoothing" + System.lineSeparator(), printed.toString());
			Features.showDebug(false);
		} finally {
			System.setOut(out);
		}
	}

	@Test
	public void optionsReadTheirValueFromALine() throws Exception {
		BooleanOption flag = new BooleanOption();
		assertFalse(flag.getBooleanValue());
		flag.setupFrom(new BufferedReader(new StringReader("TRUE\nfalse\n")));
		assertTrue(flag.getBooleanValue());
		ListOption files = new ListOption();
		files.setupFrom(new BufferedReader(new StringReader("a.tif;b.tif\n")));
		assertEquals(2, files.getListValue().size());
		assertEquals(new File("a.tif").getAbsolutePath() + ";" + new File("b.tif").getAbsolutePath(), files.getValue());
		assertNotSame(null, files.getEditor());
		files.setupFrom(new BufferedReader(new StringReader("\n")));
		assertEquals(0, files.getListValue().size());
		assertEquals("", files.getValue());
	}
}
