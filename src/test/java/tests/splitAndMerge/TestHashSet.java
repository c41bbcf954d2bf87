/*
 * Checks that Link objects in a HashSet compare by the shapes they join rather than by object
 * identity. Each test builds shapes on a blank 300x300 byte image with a SplitAndMerge created for
 * that image.
 */
package tests.splitAndMerge;

import ij.ImagePlus;
import ij.gui.Roi;
import ij.process.ByteProcessor;

import java.util.HashSet;

import junit.framework.TestCase;

import regionGrowing.ImageTypeDoesntExist;

import splitAndMerge.Link;
import splitAndMerge.Shape;
import splitAndMerge.SplitAndMerge;

/**
 * Testing the internal function HashSet of the java.util-package.
 * testHash() - testing if the hashCode works as expected
 * testRemove() - testing how the hashCode-function is working with the remove()-function.
 */
public class TestHashSet extends TestCase {
	
	public void testHash () {
		ImagePlus img = new ImagePlus("test", new ByteProcessor(300,300));
		try {
			SplitAndMerge splitt = SplitAndMerge.newFor(img);
			Shape shape1 = new Shape(new Roi(0,0,100,100), img, splitt);
			Shape shape2 = new Shape(new Roi(0,0,100,100), img, splitt);
			Shape shape3 = new Shape(new Roi(0,0,100,100), img, splitt);
			
			// Creating links:
			Link l1 = new Link(shape1, shape2);
			// shape3 has the same Roi as shape2 but is a separate object, and the size of 2 below
			// expects the two links to stay distinct.
			Link l2 = new Link(shape1, shape3);
			
			HashSet<Link> set1 = new HashSet<Link>();
			set1.add(l1);
			set1.add(l2);
			assertTrue(set1.size()==2);
			set1.add(l1);
			assertTrue(set1.size()==2);
			// l2 is removed before setEnd changes it, because a HashSet looks an element up by the
			// hash it had when it was added.
			set1.remove(l2);
			l2.setEnd(shape2);
			set1.add(l2);
			set1.add(l2);
			set1.add(l2);
			// With end shape2, l2 equals l1, so the repeated adds keep a single entry.
			assertTrue(set1.size()==1);
			
		} catch (ImageTypeDoesntExist e) {
			e.printStackTrace();
		}
	}

	public void testRemove () {
		ImagePlus img = new ImagePlus("test", new ByteProcessor(300,300));
		try {
			SplitAndMerge splitt = SplitAndMerge.newFor(img);
			
			HashSet<Link> set1 = new HashSet<Link>();
			
			Shape shape1 = new Shape(new Roi(0,0,100,100), img, splitt);
			Link l1 = new Link(shape1,shape1);
			Link l2 = new Link(shape1,shape1);
			set1.add(l1);
			// Both links join shape1 to itself, so this add is expected to be ignored, and
			// removing l2 then empties the set.
			set1.add(l2);
			assertTrue(set1.contains(l2));
			assertTrue(set1.remove(l2));
			assertTrue(set1.isEmpty());
			
		} catch(ImageTypeDoesntExist e) {
			e.printStackTrace();
		}
	}
}
