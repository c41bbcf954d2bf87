// Stand-in for NeuronJ's toolbar (outside code that no registry serves): only the members that
// this project calls.
package neuronJgui;

import ij.IJ;
import ij.ImagePlus;
import ij.WindowManager;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Observable;
import java.util.Observer;

/**
 * NeuronJ's toolbar: a row of tools of which one is selected. It loads images for NeuronJ and
 * repaints the current image when an observed contrast adjuster changes its display range.
 */
public class NJToolbar extends Canvas implements Observer {

	private static final long serialVersionUID = 1L;

	protected static final int TOOLS = 12;
	protected static final int SIZE = 22;

	protected int tool;

	public NJToolbar() {
		setPreferredSize(new Dimension(TOOLS * SIZE, SIZE));
		addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				setTool(e.getX() / SIZE);
			}
		});
	}

	/**
	 * Opens and shows the image file of the folder, and tells "image:loaded".
	 */
	public void loadImage(String folder, String file) {
		ImagePlus image = IJ.openImage(new File(folder, file).getPath());
		image.show();
		NJ.workdir = folder;
		NJ.changeBroadcaster.changed("image:loaded");
	}

	public void setTool(int tool) {
		this.tool = tool;
		repaint();
	}

	@Override
	public void paint(Graphics g) {
		for (int i = 0; i < TOOLS; i++) {
			g.setColor(i == tool ? Color.darkGray : Color.lightGray);
			g.fill3DRect(i * SIZE, 0, SIZE, SIZE, i != tool);
		}
	}

	public void update(Observable sender, Object aspect) {
		ImagePlus image = WindowManager.getCurrentImage();
		if (image != null)
			image.updateAndDraw();
	}
}
