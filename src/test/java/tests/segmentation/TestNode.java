/*
 * Unit tests for the generic tree Node, each of which builds its own small tree of Integer-valued
 * nodes and shares no state with the others. They check that addChild links both ways, through the
 * child list in insertion order and through the parent pointer. They check that removeChild and
 * removeParent detach a subtree while its own children stay attached, and that removing a node
 * that is not a child changes nothing. They also check that setParent moves a node with its
 * subtree, and cover the content, children and parent accessors.
 */
package tests.segmentation;

import junit.framework.TestCase;

import segmentation.Node;

public class TestNode extends TestCase {
	

	public void testAddChild() {
		Node<Integer> root = new Node<Integer>(new Integer(10));
		
		Node<Integer> firstNode = new Node<Integer>(new Integer(20));
		Node<Integer> secondNode = new Node<Integer>(new Integer(30));
		Node<Integer> thirdNode = new Node<Integer>(new Integer(40));
		
		assertTrue(root.getChildCount() == 0); // should be 0 to start with
				
		root.addChild(firstNode);
		assertTrue(root.getChildCount() == 1);
		// Children keep insertion order, so index 0 is the first node added.
		assertTrue(root.getChildren().get(0) == firstNode);
		assertTrue(firstNode.getParent() == root);
		
		root.addChild(secondNode);
		secondNode.addChild(thirdNode);
		
		// Only direct children are counted, so thirdNode under secondNode does not raise root's
		// count to 3.
		assertTrue(root.getChildCount() == 2); 
		assertTrue(root.getChildren().get(1) == secondNode);
		assertTrue(secondNode.getParent() == root);
		assertTrue(secondNode.getChildCount() == 1);
		// getContent returns an Integer, and comparing it with the int 40 unboxes it, so this
		// checks the value and not the identity.
		assertTrue(secondNode.getChildren().get(0).getContent() == 40);
		assertTrue(thirdNode.getParent() == secondNode);
		return;
	}

	public void testRemoveChild() {
		Node<Integer> root = new Node<Integer>(new Integer(10));
		
		Node<Integer> firstNode = new Node<Integer>(new Integer(20));
		Node<Integer> secondNode = new Node<Integer>(new Integer(30));
		Node<Integer> thirdNode = new Node<Integer>(new Integer(40));
		
		root.addChild(firstNode);
		root.addChild(secondNode);
		secondNode.addChild(thirdNode);
		
		// Removing secondNode detaches it from root but keeps its own subtree, so it still holds
		// thirdNode.
		root.removeChild(secondNode);
		
		assertTrue(root.getChildCount() == 1);
		assertTrue(secondNode.getParent() == null);
		assertTrue(secondNode.getChildCount() == 1);
		
		secondNode.removeChild(firstNode); // bogus remove, should not work
		
		// firstNode is a child of root and not of secondNode, so neither secondNode's children nor
		// firstNode's parent may change.
		assertTrue(secondNode.getChildCount() == 1);
		assertTrue(firstNode.getParent() == root);
		
		return;
	}

	public void testRemoveParent() {
		Node<Integer> root = new Node<Integer>(new Integer(10));
		
		Node<Integer> firstNode = new Node<Integer>(new Integer(20));
		Node<Integer> secondNode = new Node<Integer>(new Integer(30));
		Node<Integer> thirdNode = new Node<Integer>(new Integer(40));
		
		root.addChild(firstNode);
		root.addChild(secondNode);
		secondNode.addChild(thirdNode);
		
		// Detaching from the child side must also remove secondNode from root's list, which leaves
		// root with only firstNode.
		secondNode.removeParent();
		
		assertTrue(root.getChildCount() == 1);
		assertTrue(secondNode.getParent() == null);
		assertTrue(secondNode.getChildCount() == 1);
		
		// root has no parent, so this call must leave root's own children untouched.
		root.removeParent();
		assertTrue(root.getChildCount() == 1); // no impact
	}
	
	public void testSetParent() {
		Node<Integer> root = new Node<Integer>(new Integer(10));
		
		Node<Integer> firstNode = new Node<Integer>(new Integer(20));
		Node<Integer> secondNode = new Node<Integer>(new Integer(30));
		Node<Integer> thirdNode = new Node<Integer>(new Integer(40));
		Node<Integer> fourthNode = new Node<Integer>(new Integer(50));
		
		root.addChild(firstNode);
		root.addChild(secondNode);
		secondNode.addChild(thirdNode);
		secondNode.addChild(fourthNode);
		
		// Moving secondNode takes its two children with it from root to firstNode: root drops to
		// one child and firstNode gains its first.
		secondNode.setParent(firstNode);
		
		assertTrue(secondNode.getParent() == firstNode);
		
		assertTrue(firstNode.getChildren().contains(secondNode));
		assertTrue(firstNode.getChildCount() == 1);
		assertTrue(root.getChildCount() == 1);
		
		// Both moved children still report the same parent after the move.
		assertTrue(thirdNode.getParent() == fourthNode.getParent());
		return;
	}
	
	public void testGetContent() {
		Integer number = new Integer(10);
		Node<Integer> root = new Node<Integer>(number);
		
		// The first check unboxes and compares values, while the second compares references, so
		// the node must store the very Integer passed in.
		assertTrue(root.getContent() == 10);
		assertTrue(root.getContent() == number);		
	}

	public void testGetChildren() {
		Node<Integer> root = new Node<Integer>(new Integer(10));
		
		// A new node starts with an empty children list that can be queried without error.
		assertTrue(root.getChildren().size() == 0); // should be 0 to start with
		
		Node<Integer> firstNode = new Node<Integer>(new Integer(20));
		root.addChild(firstNode);
		assertTrue(root.getChildren().size() == 1);
		assertTrue(root.getChildren().get(0) == firstNode);
		
		Node<Integer> secondNode = new Node<Integer>(new Integer(30));
		root.addChild(secondNode);
		assertTrue(root.getChildren().size() == 2);
		assertTrue(root.getChildren().get(0) == firstNode);
		assertTrue(root.getChildren().get(1) == secondNode);		
	}
	
	public void testGetParent() {
		Node<Integer> root = new Node<Integer>(new Integer(10));
		
		Node<Integer> firstNode = new Node<Integer>(new Integer(20));
		Node<Integer> secondNode = new Node<Integer>(new Integer(30));
		Node<Integer> thirdNode = new Node<Integer>(new Integer(40));
		
		root.addChild(firstNode);
		root.addChild(secondNode);
		secondNode.addChild(thirdNode);
		
		assertTrue(thirdNode.getParent() == secondNode);
		assertTrue(secondNode.getParent() == root);
		assertTrue(firstNode.getParent() == root);
		// A node that was never added as a child has a null parent.
		assertTrue(root.getParent() == null);
		
		return;
	}
	
	public void testNumberOfChildren() {
		Node<Integer> root = new Node<Integer>(new Integer(10));
		
		Node<Integer> firstNode = new Node<Integer>(new Integer(20));
		Node<Integer> secondNode = new Node<Integer>(new Integer(30));
		Node<Integer> thirdNode = new Node<Integer>(new Integer(40));
		
		root.addChild(firstNode);
		root.addChild(secondNode);
		secondNode.addChild(thirdNode);
		
		// Leaf nodes report zero children, and root counts only its two direct children.
		assertTrue(thirdNode.getChildCount() == 0);
		assertTrue(secondNode.getChildCount() == 1);
		assertTrue(firstNode.getChildCount() == 0);
		assertTrue(root.getChildCount() == 2);
		
		return;
	}

}
