// Stand-in for NeuronJ's plugin (outside code that no registry serves): only the members that
// this project calls.
package neuronJgui;

import ij.IJ;
import ij.ImageJ;
import ij.gui.Toolbar;
import ij.plugin.PlugIn;

/**
 * Starts NeuronJ: its toolbar takes the place of ImageJ's in the ImageJ window, after the status
 * bar.
 */
public class NeuronJ_ implements PlugIn {

	public void run(String arg) {
		ImageJ imageJ = IJ.getInstance();
		if (imageJ == null)
			imageJ = new ImageJ();
		NJ.ntb = new NJToolbar();
		imageJ.remove(Toolbar.getInstance());
		imageJ.add(NJ.ntb);
		imageJ.validate();
		imageJ.pack();
	}
}
