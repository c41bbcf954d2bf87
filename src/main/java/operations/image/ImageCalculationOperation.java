package operations.image;

import ij.ImagePlus;
import ij.WindowManager;
import ij.plugin.ImageCalculator;

import operations.FilterOperation;

/**
 * Combines the input image with the second input image through ImageJ's image calculator, with
 * an operator it knows ("Add", "Subtract", "Difference", ...), into a new image, 32-bit when
 * floatResult is set.
 */
public class ImageCalculationOperation extends FilterOperation {

	private static final long serialVersionUID = 1L;

	protected transient ImagePlus secondInputImage;
	protected String operator = "Difference";
	protected boolean floatResult;

	@Override
	public void runFilter() {
		// For example, "Add", floatResult set and a 3-slice input give "Add create 32-bit stack";
		// "create" makes a new image instead of changing result.
		String parameters = operator + " create" + (floatResult ? " 32-bit" : "")
				+ (result.getStackSize() > 1 ? " stack" : "");
		// The created image is made current, so FilterOperation.run takes it as the result.
		WindowManager.setTempCurrentImage(new ImageCalculator().run(parameters, result, secondInputImage));
	}

	public void setSecondInputImage(ImagePlus secondInputImage) {
		this.secondInputImage = secondInputImage;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public void setFloatResult(boolean floatResult) {
		this.floatResult = floatResult;
	}
}
