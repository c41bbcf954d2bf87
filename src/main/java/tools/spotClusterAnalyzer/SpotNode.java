package tools.spotClusterAnalyzer;

import ij.ImagePlus;

import java.util.ArrayList;
import java.util.List;

/**
 * A spot of a stack at x, y and z (the slice, counted from 0), with its grey value taken from the
 * image and the largest grey value of the image, and its edges to other spots.
 */
public class SpotNode {

	protected int id;
	protected int x;
	protected int y;
	protected int z;
	protected double greyValue;
	protected double maxGreyValue;
	protected List<SpotEdge> edges = new ArrayList<SpotEdge>();

	public SpotNode(int id, int x, int y, int z, ImagePlus image, double maxGreyValue) {
		this.id = id;
		this.x = x;
		this.y = y;
		this.z = z;
		// Here z counts from 0 but stack slices count from 1, hence z + 1.
		this.greyValue = image.getStack().getProcessor(z + 1).getPixelValue(x, y);
		this.maxGreyValue = maxGreyValue;
	}

	/**
	 * Connects the two spots by one edge, unless they are connected already.
	 */
	public void connectWith(SpotNode other) {
		SpotEdge edge = new SpotEdge(this, other);
		// Equality ignores direction, so an edge in the reverse direction counts as existing.
		if (edges.contains(edge))
			return;
		edges.add(edge);
		// The same edge object goes into both lists, so removeEdge takes it from both.
		other.edges.add(edge);
	}

	public int numberOfEdges() {
		return edges.size();
	}

	/**
	 * Removes the edge from both of its spots.
	 */
	public void removeEdge(SpotEdge edge) {
		edge.first.edges.remove(edge);
		edge.second.edges.remove(edge);
	}
}
