/*
 * Option whose value is stored as the text of a boolean, read back with Boolean.parseBoolean and
 * defaulting to false.
 */
package gui.options;

public class BooleanOption extends Option {

	private static final long serialVersionUID = -8420631769440303751L;

	public BooleanOption() {
	}

	@Override
	public boolean isBoolean() {
		return true;
	}

	@Override
	public boolean getBooleanValue() {
		return Boolean.parseBoolean(getValue());
	}

	@Override
	protected void initialize() {
		super.initialize();
		setValue(new Boolean(false).toString());
	}
}
