package splitAndMerge;

import ij.ImagePlus;

import regionGrowing.ImageTypeDoesntExist;

/**
 * Split-and-merge segmentation of an 8- or 16-bit gray image.
 */
public class SplitAndMerge {

	protected ImagePlus image;

	/**
	 * The constructor is protected, so instances come through newFor, which checks the image type.
	 */
	protected SplitAndMerge(ImagePlus image) {
		this.image = image;
	}

	/**
	 * The split and merge for an 8- or 16-bit image; other types throw ImageTypeDoesntExist.
	 */
	public static SplitAndMerge newFor(ImagePlus image) throws ImageTypeDoesntExist {
		// Only GRAY8 and GRAY16 pass; colour and 32-bit images throw.
		if (image.getType() != ImagePlus.GRAY8 && image.getType() != ImagePlus.GRAY16)
			throw new ImageTypeDoesntExist("split and merge needs an 8- or 16-bit gray image");
		return new SplitAndMerge(image);
	}
}
