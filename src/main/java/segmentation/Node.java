package segmentation;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a tree, holding its content, its parent and its children in the order they were
 * added. A node is the child of at most one parent.
 */
public class Node<T> {

	protected T content;
	protected Node<T> parent;
	protected List<Node<T>> children = new ArrayList<Node<T>>();

	public Node(T content) {
		this.content = content;
	}

	/**
	 * Adds the child, taking it from its former parent.
	 */
	public void addChild(Node<T> child) {
		// The child is detached first, so a node is never in two child lists.
		child.removeParent();
		children.add(child);
		child.parent = this;
	}

	/**
	 * Removes the child with its subtree; a node that is no child of this one stays where it is.
	 */
	public void removeChild(Node<T> child) {
		// The parent is cleared only if the child was in the list, so another node's child keeps
		// its parent.
		if (children.remove(child))
			child.parent = null;
	}

	public void removeParent() {
		if (parent != null)
			parent.removeChild(this);
	}

	public void setParent(Node<T> parent) {
		// This goes through addChild, so the former parent loses this node as well.
		parent.addChild(this);
	}

	public Node<T> getParent() {
		return parent;
	}

	public List<Node<T>> getChildren() {
		// This returns the live list; changing it bypasses the parent links.
		return children;
	}

	public int getChildCount() {
		return children.size();
	}

	public Node<T> getChildAt(int index) {
		return children.get(index);
	}

	public T getContent() {
		return content;
	}

	@Override
	public String toString() {
		return String.valueOf(content);
	}
}
