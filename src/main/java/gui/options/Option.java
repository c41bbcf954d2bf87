package gui.options;

import java.awt.Window;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.Serializable;
import java.util.Vector;

/**
 * An option holds its value as a String. Subclasses say how the value reads as a boolean or a
 * list and which editor changes it.
 */
public class Option implements Serializable {

	private static final long serialVersionUID = 1L;

	protected String value;

	public Option() {
		initialize();
	}

	/**
	 * Sets up a new option; run on construction. The value starts out empty.
	 */
	protected void initialize() {
		// Empty, not null, until setupFrom or setValue sets something else.
		value = "";
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Reads the value from the reader: the next line, as it is.
	 */
	public void setupFrom(BufferedReader in) throws IOException {
		// readLine returns null at the end of the stream, and null then becomes the value.
		setValue(in.readLine());
	}

	public boolean isBoolean() {
		return false;
	}

	public boolean getBooleanValue() {
		return false;
	}

	public boolean isList() {
		return false;
	}

	public Vector getListValue() {
		// A new empty vector on each call; changes to it do not reach the option.
		return new Vector();
	}

	/**
	 * Opens the window that edits the value; an option without one returns null.
	 */
	public Window openEditor() {
		return null;
	}
}
