package splitAndMerge;

import ij.ImagePlus;
import ij.gui.Roi;

/**
 * A region of interest of the image that a split and merge works on. Each shape is a region of
 * its own, whatever its outline.
 */
public class Shape {

	protected Roi roi;
	protected ImagePlus image;
	protected SplitAndMerge splitAndMerge;

	/**
	 * The references are stored as given; nothing is checked.
	 */
	public Shape(Roi roi, ImagePlus image, SplitAndMerge splitAndMerge) {
		this.roi = roi;
		this.image = image;
		this.splitAndMerge = splitAndMerge;
	}
}
