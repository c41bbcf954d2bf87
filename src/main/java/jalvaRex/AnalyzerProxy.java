package jalvaRex;

import ij.plugin.filter.Analyzer;

import java.lang.reflect.Field;

/**
 * Gives access to the redirect target and title that ImageJ's Analyzer measures with and keeps
 * private: the ID and title of the image whose pixels are measured inside the particles.
 */
public class AnalyzerProxy {

	protected Analyzer analyzer;

	public AnalyzerProxy(Analyzer analyzer) {
		this.analyzer = analyzer;
	}

	public void setRedirectTarget(int index) {
		set("redirectTarget", index);
	}

	public void setRedirectTitle(String title) {
		set("redirectTitle", title);
	}

	public int getRedirectTarget() {
		// The cast unboxes, so the field must hold an int.
		return (Integer) get("redirectTarget");
	}

	public String getRedirectTitle() {
		return (String) get("redirectTitle");
	}

	protected Object get(String name) {
		try {
			return field(name).get(analyzer);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	protected void set(String name, Object value) {
		try {
			// set unboxes the Integer into the field; a value of the wrong type throws
			// IllegalArgumentException, which is not caught here.
			field(name).set(analyzer, value);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	protected static Field field(String name) {
		try {
			// Looked up on Analyzer itself, because getDeclaredField does not search superclasses;
			// setAccessible opens the private field. A field absent from the running ImageJ throws
			// IllegalStateException.
			Field field = Analyzer.class.getDeclaredField(name);
			field.setAccessible(true);
			return field;
		} catch (NoSuchFieldException e) {
			throw new IllegalStateException(e);
		}
	}
}
