/*
 * Shows the explorer model's object tree as a Swing tree in a scrolling window and observes the
 * model. Each notification rebuilds the whole tree from the model's current root node, whatever
 * aspect was sent.
 */
package segmentation;

import java.util.Observable;
import java.util.Observer;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * The window of the object explorer: the object tree, refreshed when it changes.
 */
public class ImageObjectExplorerView extends JFrame implements Observer {

	private static final long serialVersionUID = 1L;

	protected ImageObjectExplorer model;

	private JTree objectTree = null;

	public ImageObjectExplorerView(ImageObjectExplorer model) {
		super();
		this.model = model;
		// Registering here, before any tree exists, means every later root or tree change reaches
		// update.
		model.addObserver(this);
		initialize();
	}

	private void initialize() {
		this.setTitle("Object Explorer");
		this.setSize(300, 400);
		this.setContentPane(new JScrollPane(getObjectTree()));
	}

	private JTree getObjectTree() {
		if (objectTree == null) {
			objectTree = new JTree(new DefaultTreeModel(treeNodeFor(model.getRootNode())));
		}
		return objectTree;
	}

	private static DefaultMutableTreeNode treeNodeFor(Node<ImageObject> node) {
		// A model with no root shows a single placeholder node instead of an empty tree.
		if (node == null)
			return new DefaultMutableTreeNode("no objects");
		// Each tree node wraps the ImageObject itself, so the tree shows its name through
		// toString.
		DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(node.getContent());
		for (Node<ImageObject> child : node.getChildren())
			treeNode.add(treeNodeFor(child));
		return treeNode;
	}

	public void update(Observable sender, Object aspect) {
		// The aspect, root or tree, is ignored: a fresh model built from the current root replaces
		// the old one.
		getObjectTree().setModel(new DefaultTreeModel(treeNodeFor(model.getRootNode())));
	}
}
