package operations.morphology;

import ij.IJ;
import ij.ImagePlus;
import ij.ImageStack;
import ij.plugin.filter.RankFilters;
import ij.process.ImageProcessor;

import operations.FilterOperation;

/**
 * Gray morphology: operator() "erode", "dilate", "open" or "close" on the result converted to
 * getMorphologyType() ("8-bit" or "32-bit"). The structuring element is a circle of getRadius()
 * (ImageJ's minimum and maximum rank filters) when getStructuringElementType() is "circle", and
 * the mask getStructuringElement() when it is "mask": rows separated by ";", values by ",", a
 * value other than 0 marking a pixel of the element, the middle of the mask its center.
 */
public abstract class MorphologyBaseOperation extends FilterOperation {

	private static final long serialVersionUID = 1L;

	protected String morphologyType = "8-bit";
	protected double radius = 1;
	protected String structuringElement = "1,1,1;1,1,1;1,1,1";
	protected String structuringElementType = "circle";

	public abstract String operator();

	@Override
	public void runFilter() {
		// COLOR_256 counts as 8-bit, so indexed color images are not converted; conversion changes
		// result in place because result is the current image.
		if ("8-bit".equals(getMorphologyType()) && result.getType() != ImagePlus.GRAY8
				&& result.getType() != ImagePlus.COLOR_256)
			IJ.run("8-bit");
		if ("32-bit".equals(getMorphologyType()) && result.getType() != ImagePlus.GRAY32)
			IJ.run("32-bit");
		// Taken after conversion, so the slices already have the new type.
		ImageStack stack = result.getStack();
		for (int slice = 1; slice <= stack.getSize(); slice++) {
			ImageProcessor ip = stack.getProcessor(slice);
			// erode is MIN; open is MIN then MAX; close is MAX then MIN. Any other operator
			// string, dilate included, runs MAX alone.
			if (operator().equals("erode") || operator().equals("open"))
				rank(ip, RankFilters.MIN);
			if (!operator().equals("erode"))
				rank(ip, RankFilters.MAX);
			if (operator().equals("close"))
				rank(ip, RankFilters.MIN);
		}
		result.updateAndDraw();
	}

	/**
	 * The minimum or maximum of each pixel's structuring element. With a mask, the minimum is taken
	 * over the pixels that the mask marks around the pixel, the maximum over the mask mirrored
	 * through its center, so that erode then dilate is an opening; pixels outside the image do
	 * not count, and a pixel with none of its element inside gets the highest (minimum) or lowest
	 * (maximum) value.
	 */
	protected void rank(ImageProcessor ip, int type) {
		if (!"mask".equals(getStructuringElementType())) {
			new RankFilters().rank(ip, getRadius(), type);
			return;
		}
		String[] rows = getStructuringElement().split(";");
		// Reads come from a copy, so pixels already written do not feed their neighbors.
		ImageProcessor source = ip.duplicate();
		// MIN reads at the mask offset, MAX at the negated offset; in a 3-wide mask, column 2
		// reads x+1 for MIN and x-1 for MAX.
		int mirror = type == RankFilters.MIN ? 1 : -1;
		for (int y = 0; y < ip.getHeight(); y++) {
			for (int x = 0; x < ip.getWidth(); x++) {
				// Infinity remains when no marked neighbor lies inside the image.
				float value = type == RankFilters.MIN ? Float.POSITIVE_INFINITY : Float.NEGATIVE_INFINITY;
				for (int row = 0; row < rows.length; row++) {
					// Rows may differ in length; each row is centered on its own length.
					String[] values = rows[row].split(",");
					for (int column = 0; column < values.length; column++) {
						// Integer halving centers the mask: width 3 gives offsets -1, 0, 1; an
						// even width 4 gives -2 to 1.
						int sx = x + mirror * (column - values.length / 2);
						int sy = y + mirror * (row - rows.length / 2);
						// "0.0" also counts as 0; a value that is not a number throws
						// NumberFormatException.
						if (Float.parseFloat(values[column].trim()) == 0 || sx < 0 || sy < 0
								|| sx >= ip.getWidth() || sy >= ip.getHeight())
							continue;
						float neighbor = source.getf(sx, sy);
						value = type == RankFilters.MIN ? Math.min(value, neighbor) : Math.max(value, neighbor);
					}
				}
				ip.setf(x, y, value);
			}
		}
	}

	public String getMorphologyType() {
		return morphologyType;
	}

	public void setMorphologyType(String morphologyType) {
		this.morphologyType = morphologyType;
	}

	public double getRadius() {
		return radius;
	}

	public void setRadius(double radius) {
		this.radius = radius;
	}

	public String getStructuringElement() {
		return structuringElement;
	}

	public void setStructuringElement(String structuringElement) {
		this.structuringElement = structuringElement;
	}

	public String getStructuringElementType() {
		return structuringElementType;
	}

	public void setStructuringElementType(String structuringElementType) {
		this.structuringElementType = structuringElementType;
	}

	public boolean isFloatMorphology() {
		return "32-bit".equals(getMorphologyType());
	}
}
