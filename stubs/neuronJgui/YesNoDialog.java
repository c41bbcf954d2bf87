// Stand-in for NeuronJ's yes/no dialog (outside code that no registry serves): only the members
// that this project calls.
package neuronJgui;

import ij.IJ;
import ij.gui.YesNoCancelDialog;

/**
 * A modal yes/no question; cancel counts as no.
 */
public class YesNoDialog extends YesNoCancelDialog {

	private static final long serialVersionUID = 1L;

	public YesNoDialog(String title, String message) {
		super(IJ.getInstance(), title, message);
	}
}
