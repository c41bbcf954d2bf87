/*
 * Makes an image window show its whole image at one magnification: the source rectangle covers the
 * image, the drawing size scales it, then the window is repacked.
 */
package utils;

import ij.ImagePlus;
import ij.gui.ImageCanvas;
import ij.gui.ImageWindow;

import java.awt.Rectangle;

/**
 * Zooms image windows.
 */
public class Zoom {

	/**
	 * The window shows its whole image at the magnification.
	 */
	public static void zoomTo(ImageWindow window, double magnification) {
		ImagePlus image = window.getImagePlus();
		ImageCanvas canvas = window.getCanvas();
		canvas.setMagnification(magnification);
		canvas.setSourceRect(new Rectangle(0, 0, image.getWidth(), image.getHeight()));
		// The casts truncate, so a width of 101 at 0.5 gives 50.
		canvas.setDrawingSize((int) (image.getWidth() * magnification), (int) (image.getHeight() * magnification));
		window.pack();
		canvas.repaint();
	}
}
