package tests.splitAndMerge;

import junit.framework.TestCase;

import splitAndMerge.Region;

public class TestRegion extends TestCase {
	
	/**
	 * testing the 4-Connectivity of regions
	 */
	public void testTouches4Connected() {
		Region r1;
		Region r2;
		// Only the second argument differs: 201 must give no 4-connected contact, and 50 must give
		// contact.
		r1 = new Region(0,0,2,null, 200,200);
		r2 = new Region(0,201,2,null, 200,200);
		assertFalse(r1.touches4Connected(r2));
		
		r1 = new Region(0,0,2,null,200,200);
		r2 = new Region(0,50,2,null, 200,200);
		assertTrue(r1.touches4Connected(r2));
	}

	/**
	 * testing the 8-Connectivity of regions
	 */
	public void testTouches8Connected() {
		Region r1;
		Region r2;
		r1 = new Region(0,0,2,null, 200,200);
		r2 = new Region(50,10,2,null, 200,200);
		int ax = r2.x;
		int ay = r2.y;
		assertTrue(r1.touches8Connected(r2));

		//Have x and y not been changed
		assertTrue((r2.x) == ax && (r2.y) == ay);
	}
	
}
