/*
 * Checks that Rectangle.intersects reports overlap when the second rectangle starts at 109, just
 * inside the first's edge at 110.
 */
package basics;

import java.awt.Rectangle;

import junit.framework.TestCase;

public class TestRectangle extends TestCase {

	public void testIncludes() {
		Rectangle a = new Rectangle(10,10,100,100);
		Rectangle b = new Rectangle(109,109,200,200);
		assertTrue(a.intersects(b));
		
		a = new Rectangle(10,10,100,100);
		b = new Rectangle(109,10,200,200);
		assertTrue(a.intersects(b));
	}

}
