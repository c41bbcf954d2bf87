/*
 * Checks Spot's accessors and the distance method on two spots that differ by exactly 1 in each
 * coordinate.
 */
package tests.tools.moleculeLengthAnalyzer;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

import tools.moleculeLengthAnalyzer.model.Spot;

public class SpotTest {

	private Spot spotA;
	private Spot spotB;

	public SpotTest() {
	}

	@Before
	public void setUp() throws Exception {
		// The arguments are the id followed by the x, y and z coordinates, as the getter tests
		// below confirm.
		this.spotA = new Spot(1, 2.0, 3.0, 4.0);
		this.spotB = new Spot(2, 3.0, 4.0, 5.0);
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public void testGetId() {
		Assert.assertEquals(1, this.spotA.getId());
		Assert.assertEquals(2, this.spotB.getId());
	}

	@Test
	public void testGetX() {
		// An exact comparison is used because the coordinates are stored values with no arithmetic
		// applied.
		Assert.assertTrue(Double.compare(2.0, this.spotA.getX()) == 0);
		Assert.assertTrue(Double.compare(3.0, this.spotB.getX()) == 0);
	}

	@Test
	public void testGety() {
		Assert.assertTrue(Double.compare(3.0, this.spotA.getY()) == 0);
		Assert.assertTrue(Double.compare(4.0, this.spotB.getY()) == 0);
	}

	@Test
	public void testGetZ() {
		Assert.assertTrue(Double.compare(4.0, this.spotA.getZ()) == 0);
		Assert.assertTrue(Double.compare(5.0, this.spotB.getZ()) == 0);
	}

	@Test
	public void testDistance() {
		// The distance from a spot to itself must be exactly 0.0.
		Assert.assertTrue(Double.compare(0.0, this.spotA.distance(this.spotA)) == 0);
		Assert.assertTrue(Double.compare(0.0, this.spotB.distance(this.spotB)) == 0);
		// Distinct spots must have a positive distance, in both argument orders.
		Assert.assertTrue(this.spotA.distance(this.spotB) > 0.0);
		Assert.assertTrue(this.spotB.distance(this.spotA) > 0.0);
		// The distance must be symmetric down to the last bit.
		Assert.assertTrue(Double.compare(this.spotA.distance(this.spotB), this.spotB.distance(this.spotA)) == 0);
		// the spots differ by 1 in each coordinate, so the distance is sqrt(3) up to rounding errors
		Assert.assertTrue(Math.abs(this.spotA.distance(this.spotB) - Math.sqrt(3)) < 1e-19);
	}

}
