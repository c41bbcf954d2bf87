package splitAndMerge;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the region graph, with its neighbors.
 */
public class Node {

	protected NodeString content;
	protected List<Node> neighbors = new ArrayList<Node>();

	public Node(NodeString content) {
		this.content = content;
	}

	public void addNeighbor(Node neighbor) {
		neighbors.add(neighbor);
	}

	public List<Node> getNeighbors() {
		return neighbors;
	}

	/**
	 * Takes over the neighbors of the other node, each once; the other node's neighbors see this
	 * node in its place. Neither node stays a neighbor of this one.
	 */
	public void mergeWith(Node other) {
		for (Node neighbor : other.neighbors) {
			// Skipped so this node never becomes its own neighbor.
			if (neighbor == this)
				continue;
			// In each neighbor's list, other is replaced by this node, which appears only once.
			neighbor.neighbors.remove(other);
			if (!neighbor.neighbors.contains(this))
				neighbor.neighbors.add(this);
			if (!neighbors.contains(neighbor))
				neighbors.add(neighbor);
		}
		// Other may have been a direct neighbor of this node.
		neighbors.remove(other);
		other.neighbors.clear();
	}

	@Override
	public String toString() {
		return content.toString();
	}
}
