package tests;

import java.io.File;

/**
 * Paths of the small test images in the tests' working directory.
 */
public class TestData {

	/** A 64 by 48 JPEG. */
	public static String imageBaboonJPG() {
		// Resolved against the working directory, so tests must run in the folder holding the
		// images.
		return new File("baboon.jpg").getAbsolutePath();
	}

	/** A 64 by 48 TIFF. */
	public static String imageBatCochleaRenderingsTIF() {
		return new File("bat-cochlea-renderings.tif").getAbsolutePath();
	}
}
