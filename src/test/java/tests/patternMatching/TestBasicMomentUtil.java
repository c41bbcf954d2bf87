/*
 * Checks that BasicMomentUtil.moment yields the centroid of the square built in setUp, by dividing
 * the first-order moments by the zeroth-order moment.
 */
package tests.patternMatching;

import java.awt.Polygon;

import junit.framework.TestCase;

import patternMatching.BasicMomentUtil;

public class TestBasicMomentUtil extends TestCase {
	
	private Polygon polygon;

	protected void setUp() throws Exception {
		super.setUp();
		
		polygon = new Polygon();
		polygon.addPoint(10, 10);
		polygon.addPoint(21, 10);
		polygon.addPoint(21, 21);
		polygon.addPoint(10, 21);
	}

	protected void tearDown() throws Exception {
		super.tearDown();
	}

	
	public void testMoment() {
		
		float m00 = BasicMomentUtil.moment(0, 0, polygon);
		float m10 = BasicMomentUtil.moment(1, 0, polygon);
		float m01 = BasicMomentUtil.moment(0, 1, polygon);
		
		// Each centroid coordinate is a first-order moment divided by m00, and the asserts compare
		// the floats exactly with 15.
		float xs = m10/m00;
		float ys = m01/m00;
		
		assertTrue(xs == 15);
		assertTrue(ys == 15);
		
	}
	
}
