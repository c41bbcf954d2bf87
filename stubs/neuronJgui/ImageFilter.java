// Stand-in for NeuronJ's image file filter (outside code that no registry serves): only the
// members that this project calls.
package neuronJgui;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the image files that ImageJ opens, by their extension.
 */
public class ImageFilter implements FileFilter {

	protected static final String[] EXTENSIONS = { ".tif", ".tiff", ".jpg", ".jpeg", ".gif", ".png",
			".bmp", ".pgm", ".dcm", ".fits", ".zip" };

	public boolean accept(File file) {
		if (!file.isFile())
			return false;
		String name = file.getName().toLowerCase();
		for (String extension : EXTENSIONS)
			if (name.endsWith(extension))
				return true;
		return false;
	}
}
