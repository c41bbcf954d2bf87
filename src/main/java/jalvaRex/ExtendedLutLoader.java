package jalvaRex;

import ij.IJ;
import ij.ImagePlus;
import ij.WindowManager;
import ij.plugin.LutLoader;

import java.awt.image.IndexColorModel;
import java.io.File;
import java.io.IOException;

/**
 * ImageJ's LUT loader, which also loads a LUT file given by its full path into the current
 * image.
 */
public class ExtendedLutLoader extends LutLoader {

	private static final long serialVersionUID = 1L;

	public ExtendedLutLoader() {
		super();
	}

	@Override
	public void run(String arg) {
		// Arguments that are not an existing file, such as ImageJ's built-in LUT names, go to
		// LutLoader unchanged.
		if (!new File(arg).isFile()) {
			super.run(arg);
			return;
		}
		// An image must be open; getCurrentImage returns null otherwise.
		ImagePlus image = WindowManager.getCurrentImage();
		try {
			IndexColorModel lut = LutLoader.open(arg);
			image.getProcessor().setColorModel(lut);
			// A stack gets the LUT as well, so every slice displays with it.
			if (image.getStackSize() > 1)
				image.getStack().setColorModel(lut);
			image.updateAndDraw();
		} catch (IOException e) {
			IJ.error("LUT Loader", "The LUT " + arg + " cannot be read: " + e.getMessage());
		}
	}
}
