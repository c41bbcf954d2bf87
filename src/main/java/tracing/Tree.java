package tracing;

import java.util.ArrayList;
import java.util.List;

import segmentation.Node;

/**
 * A tree of tracings: each tracing a node, whose children are the tracings that start at it.
 */
public class Tree {

	protected String name;
	protected Node<Tracing> root;

	public Tree(String name, Node<Tracing> root) {
		this.name = name;
		this.root = root;
	}

	/**
	 * The tracings of the tree, the root first.
	 */
	public List<Tracing> getTracings() {
		// Depth first: a node comes before its children, and the children come in their list
		// order.
		List<Tracing> result = new ArrayList<Tracing>();
		addTracings(root, result);
		return result;
	}

	private static void addTracings(Node<Tracing> node, List<Tracing> result) {
		result.add(node.getContent());
		for (Node<Tracing> child : node.getChildren())
			addTracings(child, result);
	}

	@Override
	public String toString() {
		// Walks the whole tree on each call.
		return name + " (" + getTracings().size() + " tracings)";
	}
}
