/*
 * Saves a one-object mask through ImageObjectExplorer, then reads back the text file written
 * beside the image, named after it with ".objects.txt" appended. The image is first written and
 * reopened from disk, so the explorer works on an image loaded from a file in the temporary
 * folder.
 */
package segmentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ij.IJ;
import ij.ImagePlus;
import ij.process.ByteProcessor;
import ij.process.ImageProcessor;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageObjectExplorerSaveTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void saveWritesEachObjectBesideTheImage() throws Exception {
		ImageProcessor ip = new ByteProcessor(30, 20);
		ip.setColor(255);
		ip.setRoi(2, 3, 5, 4);
		ip.fill();
		ip.resetRoi();
		ip.invertLut(); // as ImageJ's masks
		IJ.save(new ImagePlus("cells", ip), new File(folder.getRoot(), "cells.tif").getPath());
		ImagePlus image = IJ.openImage(new File(folder.getRoot(), "cells.tif").getPath());
		ImageObjectExplorer explorer = new ImageObjectExplorer();
		explorer.createNewObjectTree(image);
		explorer.createSubObjectsFromMask(image, explorer.getRoot());
		explorer.save();
		List<String> lines = Files.readAllLines(new File(folder.getRoot(), "cells.tif.objects.txt").toPath());
		assertEquals(2, lines.size());
		// Fields are tab-separated. The root line gives the file name and the whole 30 by 20 image
		// at (0, 0). Each child line starts with a tab, then gives its name and the 5 by 4
		// rectangle at (2, 3).
		assertEquals("cells.tif\t0\t0\t30\t20", lines.get(0));
		assertEquals("\tobject 1\t2\t3\t5\t4", lines.get(1));
		assertTrue(explorer.hasChanges());
	}
}
