/*
 * Checks that SpotNode keeps edge counts consistent on both ends of a connection. Each test builds
 * two nodes on a black 10x10, three-slice byte image and watches numberOfEdges on both nodes as an
 * edge is added, repeated or removed.
 */
package tests.spotClusterAnalyzer;

import ij.ImagePlus;
import ij.gui.NewImage;

import junit.framework.Assert;
import junit.framework.TestCase;

import org.junit.After;
import org.junit.Before;

import tools.spotClusterAnalyzer.SpotEdge;
import tools.spotClusterAnalyzer.SpotNode;

/**
 * JUnit-Test-Class to test the SpotNode-class.
 */
public class TestSpotNode extends TestCase {
	
	@Before
	public void setUp() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
	}

	public void testConnectWith() {
		ImagePlus testImage = NewImage.createByteImage("test", 10, 10, 3, NewImage.FILL_BLACK);
		// 16 requests min/max statistics
		double maxGreyValue = testImage.getStatistics(16).max;
		
		// The image is filled black, so maxGreyValue is 0 here.
		SpotNode node0 = new SpotNode(0, 1, 1, 1, testImage, maxGreyValue);
		SpotNode node1 = new SpotNode(1, 2, 2, 2, testImage, maxGreyValue);
		
		Assert.assertTrue(node0.numberOfEdges() == 0);
		Assert.assertTrue(node1.numberOfEdges() == 0);
		
		// One connectWith call registers the edge on both nodes.
		node0.connectWith(node1);
		Assert.assertTrue(node0.numberOfEdges() == 1);
		Assert.assertTrue(node1.numberOfEdges() == 1);
		
		// Connecting the same pair again must not add a second edge on either side.
		node0.connectWith(node1);
		Assert.assertTrue(node0.numberOfEdges() == 1);
		Assert.assertTrue(node1.numberOfEdges() == 1);
	}

	public void testRemoveEdge() {
		ImagePlus testImage = NewImage.createByteImage("test", 10, 10, 3, NewImage.FILL_BLACK);
		// 16 requests min/max statistics
		double maxGreyValue = testImage.getStatistics(16).max;
		
		SpotNode node0 = new SpotNode(0, 1, 1, 1, testImage, maxGreyValue);
		SpotNode node1 = new SpotNode(1, 2, 2, 2, testImage, maxGreyValue);
		
		Assert.assertTrue(node0.numberOfEdges() == 0);
		Assert.assertTrue(node1.numberOfEdges() == 0);
		
		node0.connectWith(node1);
		Assert.assertTrue(node0.numberOfEdges() == 1);
		Assert.assertTrue(node1.numberOfEdges() == 1);
		
		// A newly built SpotEdge is passed, so removal must match edges by their nodes, not by
		// identity, and it must clear the edge from node0 as well as node1.
		node1.removeEdge(new SpotEdge(node0, node1));
		Assert.assertTrue(node0.numberOfEdges() == 0);
		Assert.assertTrue(node1.numberOfEdges() == 0);
	}
}
