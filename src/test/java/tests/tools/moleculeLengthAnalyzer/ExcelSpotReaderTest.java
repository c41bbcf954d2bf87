/*
 * Checks the spots and unit that ExcelSpotReader extracts from the green spreadsheet against the
 * expected values in TestData.
 */
package tests.tools.moleculeLengthAnalyzer;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

import tools.moleculeLengthAnalyzer.excel.ExcelSpotReader;
import tools.moleculeLengthAnalyzer.model.Spot;
import tools.moleculeLengthAnalyzer.model.Spots;

public class ExcelSpotReaderTest {

	private ExcelSpotReader reader;

	@Before
	public void setUp() throws Exception {
		this.reader = new ExcelSpotReader(TestData.greenSpotsExcelFilename());
		this.reader.execute();
	}

	@Test
	public void testGetSpots() {
		Spots spots = this.reader.getSpots();
		Assert.assertEquals(TestData.numberOfGreenSpots(), spots.size());
		// get(2) is the third spot in read order, and its id is expected to be 2.
		Spot spot3 = spots.get(2);
		Assert.assertEquals(TestData.getIDSpot3(), spot3.getId());
		// Double.compare(...) == 0 demands exact equality. The expected values are float literals
		// widened to double, so the reader must produce those same widened float values.
		Assert.assertTrue(Double.compare(TestData.getXSpot3(), spot3.getX()) == 0);
		Assert.assertTrue(Double.compare(TestData.getYSpot3(), spot3.getY()) == 0);
		Assert.assertTrue(Double.compare(TestData.getZSpot3(), spot3.getZ()) == 0);
	}

	@Test
	public void testGetUnit() {
		String unit = this.reader.getUnit();
		Assert.assertEquals(TestData.unit(), unit);
	}

}
