/*
 * Reads green and red spot spreadsheets, pairs them into molecules, and checks that
 * ExcelMoleculeWriter writes the output file.
 */
package tests.tools.moleculeLengthAnalyzer;

import java.io.File;

import junit.framework.Assert;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import tools.moleculeLengthAnalyzer.excel.ExcelMoleculeWriter;
import tools.moleculeLengthAnalyzer.excel.ExcelSpotReader;
import tools.moleculeLengthAnalyzer.model.Molecules;
import tools.moleculeLengthAnalyzer.model.Spots;

public class ExcelMoleculeWriterTest {

	private Molecules molecules;

	public ExcelMoleculeWriterTest() {
	}

	@Before
	public void setUp() throws Exception {
		ExcelSpotReader reader = new ExcelSpotReader(TestData.greenSpotsExcelFilename());
		reader.execute();
		Spots greenSpots = reader.getSpots();
		reader = new ExcelSpotReader(TestData.redSpotsExcelFilename());
		reader.execute();
		Spots redSpots = reader.getSpots();
		// Green spots are filtered with a minimum distance of 1.3 before red spots are matched,
		// the same way SpotsTest builds molecules.
		Spots filteredGreenSpots = greenSpots.getSpotsWithMinDistance(1.3);
		this.molecules = filteredGreenSpots.findMolecules(redSpots);
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public void testWriteFile() {
		ExcelMoleculeWriter writer = new ExcelMoleculeWriter(TestData.excelOutputFile(), this.molecules);
		writer.writeFile();
		// Checks only that the file exists afterwards, not what it contains.
		Assert.assertTrue(new File(TestData.excelOutputFile()).exists());
	}

}
