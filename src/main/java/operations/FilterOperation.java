package operations;

import ij.ImagePlus;
import ij.ImageStack;
import ij.WindowManager;

import java.io.Serializable;

/**
 * An operation that filters an image: set its input image, run() it and take getResult(). It
 * works on a copy of the input, which it makes ImageJ's current image; whatever image is current
 * after runFilter() is the result.
 */
public abstract class FilterOperation implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Images are not serialized; after deserializing, the input must be set again before run().
	 */
	protected transient ImagePlus inputImage;
	protected transient ImagePlus result;
	protected boolean showResult = true;

	/**
	 * Filters the current image, a copy of the input that result holds.
	 */
	public abstract void runFilter();

	public void run() {
		// Filtering acts on this copy, so the input image stays unchanged.
		result = copyImage(inputImage, inputImage.getTitle());
		// Made current for this thread, so ImageJ commands in runFilter act on the copy and not on
		// the window in front.
		WindowManager.setTempCurrentImage(result);
		runFilter();
		// Re-read because a filter may make a new image current, such as the one the image
		// calculator creates.
		result = WindowManager.getCurrentImage();
		if (showResult)
			result.show();
	}

	/**
	 * A copy of all slices of the image, with its calibration, under the given title.
	 */
	public ImagePlus copyImage(ImagePlus image, String title) {
		ImageStack stack = image.getStack();
		ImageStack copiedStack = new ImageStack(image.getWidth(), image.getHeight(), stack.getColorModel());
		for (int slice = 1; slice <= stack.getSize(); slice++)
			copiedStack.addSlice(stack.getSliceLabel(slice), stack.getProcessor(slice).duplicate());
		ImagePlus copy = new ImagePlus(title, copiedStack);
		copy.setCalibration(image.getCalibration());
		return copy;
	}

	public void setShowResult(boolean showResult) {
		this.showResult = showResult;
	}

	public void setInputImage(ImagePlus inputImage) {
		this.inputImage = inputImage;
	}

	public ImagePlus getResult() {
		return result;
	}
}
