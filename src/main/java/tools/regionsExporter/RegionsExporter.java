package tools.regionsExporter;

import ij.IJ;
import ij.ImagePlus;
import ij.gui.Roi;
import ij.process.ImageProcessor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Walks through a list of image files, keeps regions for each image and exports the regions of
 * the current image, each cut out of it as a TIFF of its own.
 */
public class RegionsExporter {

	protected List<String> imageIDs;
	protected List<List<Roi>> regions = new ArrayList<List<Roi>>();
	protected int index = 0;

	public RegionsExporter(List<String> imageIDs) {
		this.imageIDs = imageIDs;
		// There is one region list per image, by position, so image and list indexes agree.
		for (int i = 0; i < imageIDs.size(); i++)
			regions.add(new ArrayList<Roi>());
	}

	public List<String> getImageIDs() {
		return imageIDs;
	}

	public int getIndex() {
		return index;
	}

	/**
	 * Goes to the image at the index; an index beyond the list throws IndexOutOfBoundsException
	 * and leaves the current image as it is.
	 */
	public void set(int index) {
		if (index < 0 || index >= imageIDs.size())
			throw new IndexOutOfBoundsException("no image " + index + " of " + imageIDs.size());
		this.index = index;
	}

	/**
	 * Goes to the next image; false at the last one.
	 */
	public boolean next() {
		// For an empty list, size - 1 is -1, so next returns false.
		if (index >= imageIDs.size() - 1)
			return false;
		index++;
		return true;
	}

	/**
	 * Goes to the previous image; false at the first one.
	 */
	public boolean previous() {
		if (index <= 0)
			return false;
		index--;
		return true;
	}

	public void first() {
		index = 0;
	}

	public void last() {
		// With no images the index becomes -1.
		index = imageIDs.size() - 1;
	}

	public void addRegion(int index, Roi region) {
		regions.get(index).add(region);
	}

	public void addRegion(Roi region) {
		// The region goes to the current image.
		addRegion(index, region);
	}

	public List<Roi> getRegions(int index) {
		return regions.get(index);
	}

	/**
	 * Saves each region of the current image, cut out of it, as name-n.tif in the image's target
	 * folder.
	 */
	public void export() {
		ImagePlus image = IJ.openImage(imageIDs.get(index));
		File folder = new File(getTargetFolder(index));
		// The folder and any missing parents are created.
		folder.mkdirs();
		List<Roi> imageRegions = getRegions(index);
		for (int i = 0; i < imageRegions.size(); i++) {
			// The same processor serves every crop; only its roi changes.
			ImageProcessor ip = image.getProcessor();
			ip.setRoi(imageRegions.get(i));
			// Names run from 1: for folder "cell" they are cell-1, cell-2 and so on.
			ImagePlus region = new ImagePlus(folder.getName() + "-" + (i + 1), ip.crop());
			region.setCalibration(image.getCalibration());
			IJ.saveAs(region, "tiff", new File(folder, region.getTitle() + ".tif").getPath());
		}
	}

	/**
	 * The folder beside the image, named after it without its extension.
	 */
	public String getTargetFolder(int index) {
		File file = new File(imageIDs.get(index));
		String name = file.getName();
		// Requiring > 0 keeps a name like ".hidden" whole, while "a.b.tif" becomes "a.b".
		if (name.lastIndexOf('.') > 0)
			name = name.substring(0, name.lastIndexOf('.'));
		return new File(file.getParentFile(), name).getPath();
	}
}
