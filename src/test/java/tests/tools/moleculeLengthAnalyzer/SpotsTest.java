/*
 * Checks that filtering green spots by a minimum distance keeps a non-empty proper subset, and
 * that matching the filtered spots with red spots yields one molecule of positive length per green
 * spot.
 */
package tests.tools.moleculeLengthAnalyzer;

import junit.framework.Assert;

import org.junit.Before;
import org.junit.Test;

import tools.moleculeLengthAnalyzer.excel.ExcelSpotReader;
import tools.moleculeLengthAnalyzer.model.Molecule;
import tools.moleculeLengthAnalyzer.model.Molecules;
import tools.moleculeLengthAnalyzer.model.Spots;

public class SpotsTest {

	private Spots greenSpots;

	public SpotsTest() {
	}

	@Before
	public void setUp() throws Exception {
		ExcelSpotReader reader = new ExcelSpotReader(TestData.greenSpotsExcelFilename());
		reader.execute();
		this.greenSpots = reader.getSpots();
	}

	@Test
	public void testGetSpotsWithMinDistance() {
		// With a minimum distance of 1.3, some spots must be removed and some must remain.
		Spots resultSpots = this.greenSpots.getSpotsWithMinDistance(1.3);
		Assert.assertTrue(resultSpots.size() < this.greenSpots.size());
		Assert.assertTrue(resultSpots.size() > 0);
	}

	@Test
	public void testFindMolecules() {
		ExcelSpotReader reader = new ExcelSpotReader(TestData.redSpotsExcelFilename());
		reader.execute();
		Spots redSpots = reader.getSpots();
		Spots filteredGreenSpots = this.greenSpots.getSpotsWithMinDistance(1.3);
		Molecules molecules = filteredGreenSpots.findMolecules(redSpots);
		// One molecule is expected per filtered green spot.
		Assert.assertTrue(molecules.size() == filteredGreenSpots.size());
		// The flag becomes false if any molecule has a length of zero or less, so a single bad
		// molecule fails the test.
		boolean noZeroDist = true;
		for (Molecule molecule : molecules) {
			if (molecule.getLength() <= 0) {
				noZeroDist = false;
			}
		}
		Assert.assertTrue(noZeroDist);
	}
}
