package segmentation;

import ij.ImagePlus;
import ij.gui.PolygonRoi;
import ij.gui.Roi;
import ij.gui.Wand;
import ij.measure.ResultsTable;
import ij.process.ImageProcessor;

import java.awt.Rectangle;

/**
 * An object of an image: the root object stands for the whole image, its sub-objects for the
 * particles found in it, each outlined by its roi.
 */
public class ImageObject {

	protected ImagePlus image;
	protected Roi roi;
	protected String name;
	protected ImageObject root;
	/**
	 * Every object owns its tree node from construction; its sub-objects are the children of this
	 * node.
	 */
	protected Node<ImageObject> node = new Node<ImageObject>(this);

	/**
	 * The root object of the image, named by the image's title.
	 */
	public ImageObject(ImagePlus image) {
		this(image, null, image.getTitle(), null);
	}

	protected ImageObject(ImagePlus image, Roi roi, String name, ImageObject root) {
		this.image = image;
		this.roi = roi;
		this.name = name;
		// A null root makes this object its own root, so getRoot() is never null.
		this.root = root == null ? this : root;
	}

	/**
	 * Adds a sub-object per particle row of the measurements, its roi traced on the mask from the
	 * row's recorded start (columns XStart and YStart).
	 */
	public void createSubObjects(ImagePlus mask, ResultsTable measurements) {
		ImageProcessor ip = mask.getProcessor();
		for (int row = 0; row < measurements.getCounter(); row++) {
			int x = (int) measurements.getValue("XStart", row);
			int y = (int) measurements.getValue("YStart", row);
			Wand wand = new Wand(ip);
			// Lower and upper are both the start pixel's value, so the outline encloses the
			// connected area of exactly that value.
			wand.autoOutline(x, y, ip.getPixelValue(x, y), ip.getPixelValue(x, y));
			Roi particle = new PolygonRoi(wand.xpoints, wand.ypoints, wand.npoints, Roi.TRACED_ROI);
			// Names follow the child count, so they continue after existing sub-objects: with 3
			// children the next one is "object 4".
			ImageObject object = new ImageObject(image, particle, "object " + (numberOfObjects() + 1), root);
			node.addChild(object.getNode());
		}
	}

	public int numberOfObjects() {
		return node.getChildCount();
	}

	public Node<ImageObject> getNode() {
		return node;
	}

	/**
	 * The image's pixels inside the object's bounds.
	 */
	public ImagePlus getObjectImage() {
		// The roi is set on a copy, so the image's own processor keeps its roi.
		ImageProcessor ip = image.getProcessor().duplicate();
		ip.setRoi(bounds());
		return new ImagePlus(name, ip.crop());
	}

	/**
	 * The bounds of the roi; those of the image for the root.
	 */
	public Rectangle bounds() {
		if (roi == null)
			return new Rectangle(0, 0, image.getWidth(), image.getHeight());
		return roi.getBounds();
	}

	public Roi getRoi() {
		return roi;
	}

	public String getName() {
		return name;
	}

	public ImageObject getRoot() {
		return root;
	}

	public ImagePlus getImage() {
		return image;
	}

	@Override
	public String toString() {
		return name;
	}
}
