/*
 * Checks three rules of the split-and-merge classes. newFor rejects RGB images with
 * ImageTypeDoesntExist. Regions touching only at a corner count as neighbours under 8-connectivity
 * but not under 4-connectivity. A Link is equal, with the same hash, whichever shape comes first.
 */
package splitAndMerge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ij.ImagePlus;
import ij.gui.Roi;
import ij.process.ByteProcessor;
import ij.process.ColorProcessor;

import regionGrowing.ImageTypeDoesntExist;

import org.junit.Test;

public class SplitAndMergeRulesTest {

	@Test(expected = ImageTypeDoesntExist.class)
	public void colorImagesAreNotHandled() throws ImageTypeDoesntExist {
		SplitAndMerge.newFor(new ImagePlus("rgb", new ColorProcessor(10, 10)));
	}

	@Test
	public void cornersTouchOnly8Connected() {
		Region region = new Region(0, 0, 1, null, 10, 10);
		Region corner = new Region(10, 10, 1, null, 10, 10);
		assertTrue(region.touches8Connected(corner));
		assertFalse(region.touches4Connected(corner));
		assertTrue(region.touches4Connected(new Region(10, 5, 1, null, 10, 10)));
	}

	@Test
	public void linksHaveNoDirection() throws ImageTypeDoesntExist {
		ImagePlus image = new ImagePlus("gray", new ByteProcessor(10, 10));
		SplitAndMerge splitAndMerge = SplitAndMerge.newFor(image);
		Shape a = new Shape(new Roi(0, 0, 5, 5), image, splitAndMerge);
		Shape b = new Shape(new Roi(5, 5, 5, 5), image, splitAndMerge);
		assertEquals(new Link(a, b), new Link(b, a));
		// Equal links must also share a hash code, or hash-based sets and maps would keep both
		// orders as separate entries.
		assertEquals(new Link(a, b).hashCode(), new Link(b, a).hashCode());
	}
}
