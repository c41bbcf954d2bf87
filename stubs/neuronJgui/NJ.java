// Stand-in for NeuronJ's NJ class (outside code that no registry serves): only the members that
// this project calls.
package neuronJgui;

import ij.IJ;
import ij.ImageJ;
import ij.gui.Toolbar;

import java.util.Observable;

/**
 * NeuronJ's shared state: its broadcaster, its toolbar and its settings.
 */
public class NJ {

	/**
	 * Tells its observers "image:loaded" when the toolbar has opened an image and
	 * "application:closed" when NeuronJ quits.
	 */
	public static final Broadcaster changeBroadcaster = new Broadcaster();

	/** NeuronJ's toolbar while NeuronJ runs, else null. */
	public static NJToolbar ntb;

	/** Whether tracings are saved without asking. */
	public static boolean autosave;

	/** The folder of the image last loaded. */
	public static String workdir;

	/**
	 * Tells "application:closed", so that an observer can hand NeuronJ's toolbar back to the
	 * ImageJ window, then puts ImageJ's toolbar back in place of NeuronJ's.
	 */
	public static void quit() {
		changeBroadcaster.changed("application:closed");
		ImageJ imageJ = IJ.getInstance();
		imageJ.remove(ntb);
		imageJ.add(Toolbar.getInstance(), 0);
		imageJ.validate();
		imageJ.pack();
		ntb = null;
	}

	public static class Broadcaster extends Observable {

		public void changed(String anAspect) {
			setChanged();
			notifyObservers(anAspect);
			clearChanged();
		}
	}
}
