package zallaVik;

import ij.plugin.PlugIn;

/**
 * Starts the windows of this package from ImageJ's Plugins menu: "neuronJ" the NeuronJ frame,
 * any other argument the slide show.
 */
public class Start implements PlugIn {

	public void run(String arg) {
		// Any other argument, including an empty string, opens the slide show.
		if (arg.equals("neuronJ"))
			NeuronJ.createAndShow();
		else
			new SlideShowControl().show();
	}
}
