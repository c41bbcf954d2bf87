package operations.file;

import ij.IJ;
import ij.ImagePlus;

import java.io.File;

/**
 * Opens the image at the path; a bare name is taken from the working directory.
 */
public class OpenImageOperation {

	protected String path;
	protected ImagePlus result;
	protected boolean showResult = true;

	public void run() {
		// getAbsolutePath resolves a relative path against the working directory.
		result = IJ.openImage(new File(path).getAbsolutePath());
		// The file must open, since IJ.openImage returns null otherwise.
		if (showResult)
			result.show();
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setShowResult(boolean showResult) {
		this.showResult = showResult;
	}

	public ImagePlus getResult() {
		return result;
	}

	public Interpreter getInterpreter() {
		return new Interpreter();
	}

	/**
	 * ImageJ's macro interpreter, whose batch mode a caller may switch.
	 */
	public static class Interpreter extends ij.macro.Interpreter {

		/**
		 * In batch mode ImageJ keeps images that are shown off the screen; leaving it forgets
		 * them.
		 */
		public static void setBatchMode(boolean batchMode) {
			ij.macro.Interpreter.batchMode = batchMode;
			// Leaving batch mode removes every image that batch mode held from the interpreter's
			// list.
			if (!batchMode)
				for (int id : getBatchModeImageIDs())
					removeBatchModeImage(getBatchModeImage(id));
		}
	}
}
