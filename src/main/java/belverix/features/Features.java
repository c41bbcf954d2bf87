/*
 * Keeps process-wide feature settings in static fields (a debug flag and a separate-smoothing
 * flag) and reports the version number through one shared Messenger.
 */
package belverix.features;

import belverix.utilities.Messenger;

public final class Features {
	
	private static final double VERSION = 1.2;
	
	private static boolean bShowDebug = false;
	private static boolean bSepSmooth = false;
	
	static final Messenger msg = new Messenger();
	
	public static void printVersion() { msg.debug("\nFeatures "+VERSION); }
	public static void printVersion(final String append) {
		msg.debug("\nFeatures "+VERSION+": "+append);
	}
	
	public static double version() { return VERSION; }
	
	/**
	 * Sets the flag first, then passes the newly assigned value to msg.debug.
	 */
	public static void showDebug(final boolean show) { msg.debug(bShowDebug = show); }
	public static boolean showDebug() { return bShowDebug; }
	
	public static void sepSmooth(final boolean sep) { bSepSmooth = sep; }
	public static boolean sepSmooth() { return bSepSmooth; }
}
