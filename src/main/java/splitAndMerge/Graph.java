package splitAndMerge;

import java.util.ArrayList;
import java.util.List;

/**
 * The graph of the regions of an image, in the order they were added.
 */
public class Graph {

	protected List<Node> nodes = new ArrayList<Node>();

	public Graph() {
	}

	public void addNode(Node node) {
		nodes.add(node);
	}

	/**
	 * This returns the live list; changes to it change the graph.
	 */
	public List<Node> getNodes() {
		return nodes;
	}
}
