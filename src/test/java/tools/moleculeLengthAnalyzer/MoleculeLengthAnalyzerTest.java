/*
 * Writes two small spot spreadsheets, one per channel, and reads them with ExcelSpotReader. It
 * keeps the green spots that have no neighbour within a minimum distance and pairs them with red
 * spots into molecules. Finally it writes the molecule sheet and reads it back. The spreadsheet
 * helper builds a leading sheet, then a spot sheet with a heading row and, on each row, x, y, z,
 * the unit and an id.
 */
package tools.moleculeLengthAnalyzer;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import tools.moleculeLengthAnalyzer.excel.ExcelMoleculeWriter;
import tools.moleculeLengthAnalyzer.excel.ExcelReader;
import tools.moleculeLengthAnalyzer.excel.ExcelSpotReader;
import tools.moleculeLengthAnalyzer.model.Molecules;
import tools.moleculeLengthAnalyzer.model.Spots;

public class MoleculeLengthAnalyzerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** A spreadsheet with a sheet before the spots and a row of headings; each spot x, y, z. */
	private String spreadsheet(String name, double[][] spots) throws Exception {
		HSSFWorkbook workbook = new HSSFWorkbook();
		workbook.createSheet("Overall");
		Sheet sheet = workbook.createSheet("Position");
		Row headings = sheet.createRow(0);
		headings.createCell(0).setCellValue("Position X");
		for (int i = 0; i < spots.length; i++) {
			Row row = sheet.createRow(i + 1);
			for (int column = 0; column < 3; column++)
				row.createCell(column).setCellValue(spots[i][column]);
			row.createCell(3).setCellValue("um");
			// The id column holds the row's index, so the third spot's id is 2.
			row.createCell(4).setCellValue(i);
		}
		File file = new File(folder.getRoot(), name);
		FileOutputStream out = new FileOutputStream(file);
		workbook.write(out);
		out.close();
		return file.getPath();
	}

	@Test
	public void moleculesFromTwoChannels() throws Exception {
		// green 0 and 1 lie 0.5 apart, green 2 stands alone
		ExcelSpotReader green = new ExcelSpotReader(spreadsheet("green.xls",
				new double[][] { { 1, 1, 1 }, { 1.5, 1, 1 }, { 10, 10, 2 } }));
		green.execute();
		ExcelSpotReader red = new ExcelSpotReader(spreadsheet("red.xls",
				new double[][] { { 0, 0, 0 }, { 10, 13, 6 } }));
		red.execute();
		assertEquals("um", green.getUnit());
		assertEquals(3, green.getSpots().size());
		assertEquals(1.5, green.getSpots().get(1).getX(), 0);
		// Spots 0 and 1 lie 0.5 apart, under 1.3, so only spot 2 is kept.
		Spots isolated = green.getSpots().getSpotsWithMinDistance(1.3);
		assertEquals(1, isolated.size());
		assertEquals(2, isolated.get(0).getId());
		// The kept green spot (10, 10, 2) pairs with red (10, 13, 6): sqrt(0 + 9 + 16) = 5, the
		// asserted length.
		Molecules molecules = isolated.findMolecules(red.getSpots());
		assertEquals(1, molecules.size());
		assertEquals(5, molecules.get(0).getLength(), 1e-9);

		String output = new File(folder.getRoot(), "molecules.xls").getPath();
		new ExcelMoleculeWriter(output, molecules).writeFile();
		ExcelReader written = new ExcelReader(output);
		written.execute();
		Sheet sheet = written.getWorkbook().getSheetAt(0);
		// getLastRowNum is zero-based, so 1 means rows 0 and 1, with the single molecule in row 1.
		assertEquals(1, sheet.getLastRowNum());
		// Column 0 holds the green spot's id 2, and column 8 the length 5.
		assertEquals(2, sheet.getRow(1).getCell(0).getNumericCellValue(), 0);
		assertEquals(1, sheet.getRow(1).getCell(4).getNumericCellValue(), 0);
		assertEquals(5, sheet.getRow(1).getCell(8).getNumericCellValue(), 1e-9);
	}
}
