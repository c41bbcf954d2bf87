package belverix.utilities;

import ij.IJ;

/**
 * Prints debug messages while debugging is switched on: to ImageJ's log window when ImageJ runs,
 * else to standard output.
 */
public class Messenger {

	/**
	 * Off by default, so nothing is printed until debug(true) is called.
	 */
	private boolean debug = false;

	public Messenger() {
	}

	/**
	 * Switches debug messages on or off.
	 */
	public void debug(final boolean show) {
		debug = show;
	}

	/**
	 * Prints the message while debugging is on.
	 */
	public void debug(final String message) {
		if (!debug)
			return;
		// IJ.getInstance() is null when no ImageJ window runs, and then messages go to standard
		// output.
		if (IJ.getInstance() != null)
			IJ.log(message);
		else
			System.out.println(message);
	}
}
