package zallaVik;

import ij.IJ;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

/**
 * Names the lookup tables to choose from: ImageJ's built-in ones and the .lut files in ImageJ's
 * luts folder.
 */
public class LookupTableSelector {

	protected static final String[] BUILT_IN = { "fire", "grays", "ice", "spectrum", "3-3-2 RGB", "red",
			"green", "blue", "cyan", "magenta", "yellow", "redgreen" };

	public LookupTableSelector() {
	}

	/**
	 * The built-in names, then the names of the LUT files without their extension.
	 */
	public Vector getAllLutNames() {
		Vector<String> names = new Vector<String>(Arrays.asList(BUILT_IN));
		// list() gives null if the folder is missing or unreadable; only the built-in names remain
		// then.
		String[] files = getLutsFolder().list();
		if (files != null) {
			// The file names are sorted; the built-in names keep their own order ahead of them.
			Arrays.sort(files);
			for (String file : files)
				if (file.endsWith(".lut"))
					names.add(file.substring(0, file.length() - 4));
		}
		return names;
	}

	/**
	 * What ExtendedLutLoader needs for the name: a built-in name as it is, else the full path of
	 * the LUT file.
	 */
	public String getFullLutNameFor(String name) {
		// A file with a built-in name is taken as the built-in one.
		if (Arrays.asList(BUILT_IN).contains(name))
			return name;
		return new File(getLutsFolder(), name + ".lut").getAbsolutePath();
	}

	protected File getLutsFolder() {
		return new File(IJ.getDirectory("imagej"), "luts");
	}
}
