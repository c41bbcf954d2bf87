package operations.processing;

import ij.ImageStack;
import ij.plugin.filter.Convolver;
import ij.process.ImageProcessor;

import operations.FilterOperation;

/**
 * Convolves every slice with a kernel given as text: rows separated by ";", values by ",".
 */
public class ConvolveOperation extends FilterOperation {

	private static final long serialVersionUID = 1L;

	protected String kernel;

	@Override
	public void runFilter() {
		String[] rows = kernel.split(";");
		int kernelHeight = rows.length;
		// Width comes from the first row: extra values in longer rows are ignored, and shorter
		// rows throw ArrayIndexOutOfBoundsException.
		int kernelWidth = rows[0].split(",").length;
		// Row-major: "1,2,3;4,5,6" gives width 3, height 2 and values 1 to 6 in order.
		float[] values = new float[kernelWidth * kernelHeight];
		for (int row = 0; row < kernelHeight; row++) {
			String[] rowValues = rows[row].split(",");
			for (int column = 0; column < kernelWidth; column++)
				values[row * kernelWidth + column] = Float.parseFloat(rowValues[column].trim());
		}
		ImageStack stack = result.getStack();
		for (int slice = 1; slice <= stack.getSize(); slice++) {
			// the convolver hands its result to the processor as a new pixel array, which is copied
			// back into the slice's own
			ImageProcessor ip = stack.getProcessor(slice).duplicate();
			// Convolver normalizes by the kernel sum by default, so "1,1,1;1,1,1;1,1,1" averages;
			// kernel width and height must be odd.
			new Convolver().convolve(ip, values, kernelWidth, kernelHeight);
			stack.getProcessor(slice).insert(ip, 0, 0);
		}
		result.updateAndDraw();
	}

	public void setKernel(String kernel) {
		this.kernel = kernel;
	}
}
