package tracing;

import ij.plugin.PlugIn;

/**
 * Starts the Tree Tracer from ImageJ's Plugins menu.
 */
public class Start implements PlugIn {

	public void run(String arg) {
		// Each run makes a new model, so no seeds, tracings or trees carry over.
		new TreeTracerView(new TreeTracer()).setVisible(true);
	}
}
