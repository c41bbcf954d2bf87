/*
 * Tests LineProfile3D on a small TIFF image that is opened without showing a window. The tests
 * check four things: the endpoints end up ordered by z, segment lengths are Euclidean, the profile
 * sample count includes both endpoints, and a diagonal profile can be built and shown. The image
 * sits in a static field that every test method uses.
 */
package tests.tools.lineProfile3D;

import ij.ImageJ;
import ij.ImagePlus;

import javax.vecmath.Point3d;

import junit.framework.TestCase;

import operations.file.OpenImageOperation;

import tools.lineProfile3D.LineProfile3D;

/**
 * setUp opens the image; tearDown closes it and clears the field, so every test opens it anew.
 */
public class TestLineProfile3D extends TestCase {

	/**
	 * Static, yet reassigned by setUp and nulled by tearDown, so no test sees another test's
	 * image.
	 */
	private static ImagePlus image;

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		image = openImage();
	}

	protected ImagePlus openImage() {
		OpenImageOperation open = new OpenImageOperation();
		open.setPath("W1a-small.tif");
		// The result is only returned, not displayed, so tests can run without a window.
		open.setShowResult(false);
		open.run();
		return open.getResult();
	}

	@Override
	protected void tearDown() throws Exception {
		image.close();
		image = null;
		super.tearDown();
		// Asks the JVM to collect garbage after each test, so closed image data can be reclaimed
		// between tests.
		System.gc();
	}

	public void testLineProfile3D() {
		// The endpoints are given once with z rising (4 to 16) and once with z falling (16 to 4).
		// Both cases must come back with start.z <= end.z.
		LineProfile3D profile = new LineProfile3D(2, 3, 4, 2, 3, 16, image);
		Point3d start = profile.getStartPoint();
		Point3d end = profile.getEndPoint();
		assertTrue(start.z <= end.z);
		profile = new LineProfile3D(2, 3, 16, 2, 3, 4, image);
		start = profile.getStartPoint();
		end = profile.getEndPoint();
		assertTrue(start.z <= end.z);
	}

	public void testCalculateLength() {
		LineProfile3D profile = new LineProfile3D(0, 0, 0, 0, 0, 1, image);
		// An axis-aligned unit segment has an exactly representable length, so == is used here.
		assertTrue(profile.getLength() == 1);
		profile = new LineProfile3D(0, 0, 0, 1, 1, 0, image);
		// A face diagonal has length sqrt(1+1) = sqrt 2, which is irrational, so the check allows
		// a tolerance of 1e-6.
		assertTrue(profile.getLength() > Math.sqrt(2) - 0.000001 && profile.getLength() < Math.sqrt(2) + 0.000001);
		profile = new LineProfile3D(0, 0, 0, 0, 1, 1, image);
		assertTrue(profile.getLength() > Math.sqrt(2) - 0.000001 && profile.getLength() < Math.sqrt(2) + 0.000001);
		profile = new LineProfile3D(0, 0, 0, 1, 0, 1, image);
		assertTrue(profile.getLength() > Math.sqrt(2) - 0.000001 && profile.getLength() < Math.sqrt(2) + 0.000001);
		profile = new LineProfile3D(0, 0, 0, 1, 1, 1, image);
		// The space diagonal (1,1,1) gives sqrt(1+1+1) = sqrt 3.
		assertTrue(profile.getLength() > Math.sqrt(3) - 0.000001 && profile.getLength() < Math.sqrt(3) + 0.000001);
	}

	public void testGetProfile() {
		LineProfile3D profile = new LineProfile3D(0, 0, 1, 0, 0, 11, image);
		// The first call's result is discarded; the second call is the one checked, so calling
		// getProfile twice must not change the length.
		profile.getProfile();
		// From z=1 to z=11 is 10 steps, and 11 values are expected, so both endpoints are sampled.
		assertTrue(profile.getProfile().length == 11);
		profile = new LineProfile3D(0, 0, 1, 0, 10, 1, image);
		profile.getProfile();
		assertTrue(profile.getProfile().length == 11);
		// A diagonal across all three axes has no assertion; the test passes if no exception is
		// thrown.
		profile = new LineProfile3D(30, 30, 1, 1, 1, 30, image);
		profile.getProfile();
	}

	public void testShow() {
		// Starting ImageJ first gives show() an application to display the profile in.
		new ImageJ();
		LineProfile3D profile = new LineProfile3D(30, 30, 1, 1, 1, 30, image);
		profile.show();
	}
}
