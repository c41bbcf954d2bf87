/*
 * Tests RegionsExporter as a cursor over a list of image IDs, where each image owns its own list
 * of ROI regions. JUnit runs setUp before every test, so each test starts from a fresh exporter
 * holding two IDs with the cursor at index 0. Navigation calls (set, next, previous, first, last)
 * move the cursor. addRegion without an index then adds to whichever image the cursor is on, and
 * getRegions(int) reads each image's list back in insertion order.
 */
package tests.tools.regionsExporter;

import ij.gui.Roi;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

import tests.TestData;

import tools.regionsExporter.RegionsExporter;

public class TestRegionsExporter {

  /**
   * Rebuilt by setUp before each test, so cursor moves and added regions never carry over between
   * tests.
   */
  private RegionsExporter exporter;

  @Before
  public void setUp() {
    // The order matters: the baboon image becomes index 0 and the cochlea renderings index 1,
    // which testGetImageIDs checks directly.
    List<String> imageIDs = new ArrayList<String>();
    imageIDs.add(TestData.imageBaboonJPG());
    imageIDs.add(TestData.imageBatCochleaRenderingsTIF());
    exporter = new RegionsExporter(imageIDs);
  }

  @Test
  public void testGetImageIDs() {
    List<String> ids = exporter.getImageIDs();
    // The exporter must keep both the count and the order of the IDs passed to its constructor.
    Assert.assertEquals(2, ids.size());
    Assert.assertEquals(TestData.imageBaboonJPG(), ids.get(0));
    Assert.assertEquals(TestData.imageBatCochleaRenderingsTIF(), ids.get(1));
  }

  @Test
  public void testGetIndex() {
    // A new exporter starts on the first image.
    Assert.assertEquals(0, exporter.getIndex());
    exporter.set(1);
    Assert.assertEquals(1, exporter.getIndex());
    Assert.assertTrue(exporter.previous());
    Assert.assertEquals(0, exporter.getIndex());
    Assert.assertTrue(exporter.next());
    Assert.assertEquals(1, exporter.getIndex());
    exporter.first();
    Assert.assertEquals(0, exporter.getIndex());
    exporter.last();
    Assert.assertEquals(1, exporter.getIndex());
    // The cursor does not wrap: next on the last image returns false and leaves the index at 1,
    // and previous on the first image likewise returns false and stays at 0.
    Assert.assertFalse(exporter.next());
    Assert.assertEquals(1, exporter.getIndex());
    Assert.assertTrue(exporter.previous());
    Assert.assertFalse(exporter.previous());
    Assert.assertEquals(0, exporter.getIndex());
  }

  @Test
  public void testSet() {
    exporter.set(1);
    Assert.assertEquals(1, exporter.getIndex());
    exporter.set(0);
    Assert.assertEquals(0, exporter.getIndex());
    // Any out-of-range exception is caught and printed rather than required; what the test does
    // require is that a rejected index leaves the cursor unchanged at 0.
    try {
      exporter.set(2);
    } catch (IndexOutOfBoundsException e) {
      e.printStackTrace();
    }
    Assert.assertEquals(0, exporter.getIndex());
    try {
      exporter.set(-1);
    } catch (IndexOutOfBoundsException e) {
      e.printStackTrace();
    }
    Assert.assertEquals(0, exporter.getIndex());
  }

  @Test
  public void testAddRegionIntRoi() {
    Roi region1 = new Roi(10, 10, 10, 10);
    Roi region2 = new Roi(30, 30, 20, 15);
    // Regions go to image 1 before image 0, and the same Roi instance goes to both. This shows the
    // lists are separate per image and each keeps insertion order.
    exporter.addRegion(1, region1);
    exporter.addRegion(1, region2);
    exporter.addRegion(0, region2);
    Assert.assertEquals(1, exporter.getRegions(0).size());
    Assert.assertEquals(region2, exporter.getRegions(0).get(0));
    Assert.assertEquals(2, exporter.getRegions(1).size());
    Assert.assertEquals(region1, exporter.getRegions(1).get(0));
    Assert.assertEquals(region2, exporter.getRegions(1).get(1));
    // Unlike testSet, this test requires the exception: index 3 lies past the two images, so
    // addRegion must throw rather than silently create a list.
    boolean exceptionOccured = false;
    try {
      exporter.addRegion(3, region2);
    } catch (IndexOutOfBoundsException e) {
      e.printStackTrace();
      exceptionOccured = true;
    }
    Assert.assertTrue(exceptionOccured);
  }

  @Test
  public void testAddRegionRoi() {
    Roi region1 = new Roi(10, 10, 10, 10);
    Roi region2 = new Roi(30, 30, 20, 15);
    // The cursor moves from 0 to 1, so the next two index-free adds land on image 1; previous then
    // returns to image 0 for the third add. The expected lists match testAddRegionIntRoi, which
    // ties the index-free overload to the current cursor position.
    exporter.next();
    exporter.addRegion(region1);
    exporter.addRegion(region2);
    exporter.previous();
    exporter.addRegion(region2);
    Assert.assertEquals(1, exporter.getRegions(0).size());
    Assert.assertEquals(region2, exporter.getRegions(0).get(0));
    Assert.assertEquals(2, exporter.getRegions(1).size());
    Assert.assertEquals(region1, exporter.getRegions(1).get(0));
    Assert.assertEquals(region2, exporter.getRegions(1).get(1));
  }

  @Test
  public void testExport() throws IOException {
    Roi region1 = new Roi(10, 10, 10, 10);
    Roi region2 = new Roi(30, 30, 20, 15);
    exporter.next();
    exporter.addRegion(region1);
    exporter.addRegion(region2);
    exporter.previous();
    exporter.addRegion(region2);
    // The cursor is back on image 1, the same index whose target folder is listed after the
    // export.
    exporter.next();
    exporter.export();
    // The folder listing is only printed, not asserted, so this test passes whenever export and
    // getTargetFolder complete without throwing.
    File targetFolder = new File(exporter.getTargetFolder(1));
    System.out.println(Arrays.toString(targetFolder.list()));
  }

  @Test
  public void testGetImageName() {
    Assert.fail("Not yet implemented");
  }

  @Test
  public void testExportAll() {
    Assert.fail("Not yet implemented");
  }

  @Test
  public void testFirst() {
    Assert.fail("Not yet implemented");
  }

  @Test
  public void testGetCalibrationInt() {
    Assert.fail("Not yet implemented");
  }

  @Test
  public void testGetCalibration() {
    Assert.fail("Not yet implemented");
  }

  @Test
  public void testGetImage() {
    Assert.fail("Not yet implemented");
  }

  @Test
  public void testGetImageInt() {
    Assert.fail("Not yet implemented");
  }

  @Test
  public void testGetImageID() {
    Assert.fail("Not yet implemented");
  }

  @Test
  public void testGetImageIDInt() {
    Assert.fail("Not yet implemented");
  }

  @Test
  public void testGetNumberOfImages() {
    Assert.fail("Not yet implemented");
  }

  @Test
  public void testGetRegionsInt() {
    Assert.fail("Not yet implemented");
  }

  @Test
  public void testGetRegions() {
    Assert.fail("Not yet implemented");
  }

  @Test
  public void testGetTargetFolderInt() {
    Assert.fail("Not yet implemented");
  }

  @Test
  public void testGetTargetFolder() {
    Assert.fail("Not yet implemented");
  }

  @Test
  public void testLast() {
    Assert.fail("Not yet implemented");
  }

  @Test
  public void testNext() {
    Assert.fail("Not yet implemented");
  }

  @Test
  public void testPrevious() {
    Assert.fail("Not yet implemented");
  }

  @Test
  public void testRemoveRegionRoi() {
    Assert.fail("Not yet implemented");
  }

  @Test
  public void testRemoveRegionIntRoi() {
    Assert.fail("Not yet implemented");
  }

  @Test
  public void testSetCalibrationIntCalibration() {
    Assert.fail("Not yet implemented");
  }

  @Test
  public void testSetCalibrationCalibration() {
    Assert.fail("Not yet implemented");
  }

  @Test
  public void testSetImageID() {
    Assert.fail("Not yet implemented");
  }

  @Test
  public void testSetTargetFolderIntString() {
    Assert.fail("Not yet implemented");
  }

  @Test
  public void testSetTargetFolderString() {
    Assert.fail("Not yet implemented");
  }

}
