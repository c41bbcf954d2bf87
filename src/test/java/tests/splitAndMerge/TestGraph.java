/*
 * Checks node merging on a fixed ten-node graph. setUp rebuilds the graph through createTestGraph1
 * before every test, so a merge done in one test never carries into another. Tests pick nodes by
 * their position in graph.getNodes() and assume insertion order, node1 at index 0 through node10
 * at index 9. Each test merges node1 with node4, then compares neighbor lists against sets worked
 * out by hand from the adjacency lists in createTestGraph1.
 */
package tests.splitAndMerge;

import java.util.ArrayList;
import java.util.Iterator;

import junit.framework.TestCase;

import splitAndMerge.Graph;
import splitAndMerge.Node;
import splitAndMerge.NodeString;

public class TestGraph extends TestCase {
	
	/**
	 * Replaced by a fresh graph in setUp before each test method.
	 */
	public Graph graph;
	
	protected void setUp() throws Exception {
		super.setUp();
		createTestGraph1();
	}
	
	public void testRegionToMerge() {
		Node source = (Node) graph.getNodes().get(0);
		Node regionToMerge = (Node) graph.getNodes().get(3);
		// Merging node1 with node4 should leave node1 with the union of both neighbor sets minus
		// the two merged nodes: {2,3,4} plus {1,2,3,5,7,9,10} gives {2,3,5,7,9,10}, which are
		// indices 1, 2, 4, 6, 8 and 9 below.
		source.mergeWith(regionToMerge);
		Node newNeighbor1 = (Node) graph.getNodes().get(1);
		Node newNeighbor2 = (Node) graph.getNodes().get(2);
		Node newNeighbor3 = (Node) graph.getNodes().get(4);
		Node newNeighbor4 = (Node) graph.getNodes().get(6);
		Node newNeighbor5 = (Node) graph.getNodes().get(8);
		Node newNeighbor6 = (Node) graph.getNodes().get(9);
		ArrayList<Node> neighborsTo1 = new ArrayList<Node>();
		neighborsTo1.add(newNeighbor1);
		neighborsTo1.add(newNeighbor2);
		neighborsTo1.add(newNeighbor3);
		neighborsTo1.add(newNeighbor4);
		neighborsTo1.add(newNeighbor5);
		neighborsTo1.add(newNeighbor6);
		// Matching size plus containment of all six proves set equality, so a duplicate entry for
		// node2 or node3, which both merged nodes had as neighbors, would fail here.
		assertTrue(neighborsTo1.size()== source.getNeighbors().size());
		for (Iterator iter = neighborsTo1.iterator(); iter.hasNext();) {
			Node aNode = (Node) iter.next();
			assertTrue(source.getNeighbors().contains(aNode));
		}
	}

	public void testNeighbors() {
		Node node1 = (Node) graph.getNodes().get(0);
		Node node2 = (Node) graph.getNodes().get(3);
		node1.mergeWith(node2);
		
		// The same indices are read again after the merge, so these expectations hold only if
		// getNodes() still lists all ten nodes in their original order, with node4 still at index
		// 3.
		Node newNeighbor1 = (Node) graph.getNodes().get(0);
		Node newNeighbor2 = (Node) graph.getNodes().get(1);
		Node newNeighbor3 = (Node) graph.getNodes().get(2);
		Node newNeighbor4 = (Node) graph.getNodes().get(3);
		Node newNeighbor5 = (Node) graph.getNodes().get(4);
		Node newNeighbor6 = (Node) graph.getNodes().get(5);
		Node newNeighbor7 = (Node) graph.getNodes().get(6);
		Node newNeighbor8 = (Node) graph.getNodes().get(7);
		Node newNeighbor9 = (Node) graph.getNodes().get(8);

		ArrayList<Node> neighborsTo2 = new ArrayList<Node>();
		neighborsTo2.add(newNeighbor1);
		neighborsTo2.add(newNeighbor3);
		neighborsTo2.add(newNeighbor5);
		neighborsTo2.add(newNeighbor6);
		// node2 started with {1,3,4,5,6}; after the merge its link to node4 must be gone and
		// node1, already present, must not be added a second time, leaving four neighbors.
		assertTrue(newNeighbor2.getNeighbors().contains(newNeighbor1));
		assertTrue(newNeighbor2.getNeighbors().contains(newNeighbor3));
		assertTrue(newNeighbor2.getNeighbors().contains(newNeighbor5));
		assertTrue(newNeighbor2.getNeighbors().contains(newNeighbor6));
		assertFalse(newNeighbor2.getNeighbors().contains(newNeighbor4));
		assertTrue(neighborsTo2.size()==newNeighbor2.getNeighbors().size());
		
		ArrayList<Node> neighborsTo3 = new ArrayList<Node>();
		neighborsTo3.add(newNeighbor1);
		neighborsTo3.add(newNeighbor2);
		neighborsTo3.add(newNeighbor9);
		// node3 goes from {1,2,4,9} to {1,2,9}, so only the count of three is checked.
		assertTrue(neighborsTo3.size()==newNeighbor3.getNeighbors().size());

		ArrayList<Node> neighborsTo5 = new ArrayList<Node>();
		neighborsTo5.add(newNeighbor1);
		neighborsTo5.add(newNeighbor2);
		neighborsTo5.add(newNeighbor6);
		neighborsTo5.add(newNeighbor7);
		neighborsTo5.add(newNeighbor8);
		// node5 goes from {2,4,6,7,8} to {1,2,6,7,8}: node4 is replaced by node1 rather than just
		// dropped, keeping the count at five.
		assertTrue(neighborsTo5.size() == newNeighbor5.getNeighbors().size());
	}
	
	/**
	 * Builds a graph of ten nodes with symmetric neighbor relations.
	 */
	protected void createTestGraph1() {
		graph = new Graph();
		NodeString nodeString1 = new NodeString("1", 0);
		NodeString nodeString2 = new NodeString("2", 255);
		NodeString nodeString3 = new NodeString("3", 255);
		NodeString nodeString4 = new NodeString("4", 0);
		NodeString nodeString5 = new NodeString("5", 255);
		NodeString nodeString6 = new NodeString("6", 0);
		NodeString nodeString7 = new NodeString("7", 255);
		NodeString nodeString8 = new NodeString("8", 255);
		NodeString nodeString9 = new NodeString("9", 0);
		NodeString nodeString10 = new NodeString("10", 0);
			
		Node node1 = new Node(nodeString1);
		Node node2 = new Node(nodeString2);
		Node node3 = new Node(nodeString3);
		Node node4 = new Node(nodeString4);
		Node node5 = new Node(nodeString5);
		Node node6 = new Node(nodeString6);
		Node node7 = new Node(nodeString7);
		Node node8 = new Node(nodeString8);
		Node node9 = new Node(nodeString9);
		Node node10 = new Node(nodeString10);
		
		// The order of these calls fixes each node's index in getNodes(), which the tests depend
		// on.
		graph.addNode(node1);
		graph.addNode(node2);
		graph.addNode(node3);
		graph.addNode(node4);
		graph.addNode(node5);
		graph.addNode(node6);
		graph.addNode(node7);
		graph.addNode(node8);
		graph.addNode(node9);
		graph.addNode(node10);
		
		// Every edge is added from both of its ends; the expected neighbor sets in the tests are
		// derived from these lists, so any edge changed here must be changed on the other node and
		// in those sets too.
		node1.addNeighbor(node2);
		node1.addNeighbor(node3);
		node1.addNeighbor(node4);
		
		node2.addNeighbor(node1);
		node2.addNeighbor(node3);
		node2.addNeighbor(node4);
		node2.addNeighbor(node5);
		node2.addNeighbor(node6);
		
		node3.addNeighbor(node1);
		node3.addNeighbor(node2);
		node3.addNeighbor(node4);
		node3.addNeighbor(node9);
		
		node4.addNeighbor(node1);
		node4.addNeighbor(node2);
		node4.addNeighbor(node3);
		node4.addNeighbor(node5);
		node4.addNeighbor(node7);
		node4.addNeighbor(node9);
		node4.addNeighbor(node10);
		
		node5.addNeighbor(node2);
		node5.addNeighbor(node4);
		node5.addNeighbor(node6);
		node5.addNeighbor(node7);
		node5.addNeighbor(node8);
		
		node6.addNeighbor(node2);
		node6.addNeighbor(node5);
		node6.addNeighbor(node7);
		node6.addNeighbor(node8);
		
		node7.addNeighbor(node4);
		node7.addNeighbor(node5);
		node7.addNeighbor(node6);
		node7.addNeighbor(node8);
		node7.addNeighbor(node9);
		node7.addNeighbor(node10);
		
		node8.addNeighbor(node5);
		node8.addNeighbor(node6);
		node8.addNeighbor(node7);
		node8.addNeighbor(node10);
		
		node9.addNeighbor(node3);
		node9.addNeighbor(node4);
		node9.addNeighbor(node7);
		node9.addNeighbor(node10);
		
		node10.addNeighbor(node4);
		node10.addNeighbor(node7);
		node10.addNeighbor(node8);
		node10.addNeighbor(node9);
	} 
	
}
