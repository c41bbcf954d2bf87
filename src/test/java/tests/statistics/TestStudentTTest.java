/*
 * Checks StudentTTest's two-tailed result at both extremes.
 */
package tests.statistics;

import junit.framework.TestCase;

import statistics.studentTTest.StudentTTest;

/**
 * Test-Class for the StudentTTest-Class
 */
public class TestStudentTTest extends TestCase {
	public void testStudentTest() {
		StudentTTest test = new StudentTTest();
		
		double[] testData = {1, 2, 3, 4, 5, 6};
		// The mean of 1 to 6 is exactly 3.5, so t is 0 and the two-tailed result must be 1.
		test.studentTTest(testData, testData.length,  3.5);
		assertTrue(test.getBothtails() == 1.0);
		
		double[] testData2 = {-0.001, -0.031, 0.011, 0.016, 0.022};
		// The mean here is 0.0034, far below 0.34.
		test.studentTTest(testData2,  testData2.length, 0.34);
		assertTrue(test.getBothtails() < 0.001);
	}
}
