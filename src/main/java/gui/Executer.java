package gui;

import ij.plugin.PlugIn;

/**
 * Wraps the call of a plugin with a parameter in a Runnable, so that
 * it can be run in its own thread, e.g. when dealing with other
 * objects that use the GUI of ImageJ.
 */

public class Executer implements Runnable {

	PlugIn plugin;
	String parameter;
	
	public Executer(PlugIn aPlugin, String parameter) {
		this.plugin = aPlugin;
		this.parameter = parameter;
	}
	
	/**
	 * Passes the stored parameter unchanged to the plugin, on whatever thread runs this.
	 */
	public void run() {
		plugin.run(parameter);
	}

	public PlugIn getPlugin() {
		return plugin;
	}

	public void setPlugin(PlugIn plugin) {
		this.plugin = plugin;
	}

}
