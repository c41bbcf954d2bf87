/*
 * Builds an in-memory .xls workbook with one sheet, a heading row and then a row per molecule, and
 * writes it to the file name. Columns 0 to 3 hold the green spot, 4 to 7 the red spot and 8 the
 * length.
 */
package tools.moleculeLengthAnalyzer.excel;

import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

import tools.moleculeLengthAnalyzer.model.Molecule;
import tools.moleculeLengthAnalyzer.model.Molecules;
import tools.moleculeLengthAnalyzer.model.Spot;

/**
 * Writes the molecules to a new spreadsheet (.xls): a row of headings, then a row per molecule
 * with the id and position of its green and its red spot and its length.
 */
public class ExcelMoleculeWriter {

	protected static final String[] HEADINGS = { "green id", "green x", "green y", "green z", "red id",
			"red x", "red y", "red z", "length" };

	protected String filename;
	protected Molecules molecules;

	public ExcelMoleculeWriter(String filename, Molecules molecules) {
		this.filename = filename;
		this.molecules = molecules;
	}

	public void writeFile() {
		HSSFWorkbook workbook = new HSSFWorkbook();
		Sheet sheet = workbook.createSheet("Molecules");
		Row headings = sheet.createRow(0);
		for (int column = 0; column < HEADINGS.length; column++)
			headings.createCell(column).setCellValue(HEADINGS[column]);
		for (Molecule molecule : molecules) {
			// getLastRowNum is the index of the last row, so each molecule goes just below it: row
			// 1 for the first molecule, row 2 for the second.
			Row row = sheet.createRow(sheet.getLastRowNum() + 1);
			writeSpot(row, 0, molecule.getGreenSpot());
			// The red spot starts at column 4, right after the four green columns, in the order of
			// HEADINGS.
			writeSpot(row, 4, molecule.getRedSpot());
			row.createCell(8).setCellValue(molecule.getLength());
		}
		try {
			FileOutputStream out = new FileOutputStream(filename);
			workbook.write(out);
			out.close();
			workbook.close();
		} catch (IOException e) {
			// An I/O failure becomes an unchecked IllegalArgumentException carrying the file name
			// and the cause.
			throw new IllegalArgumentException("cannot write the spreadsheet " + filename, e);
		}
	}

	/**
	 * Fills four cells from the column on: id, x, y and z.
	 */
	private static void writeSpot(Row row, int column, Spot spot) {
		row.createCell(column).setCellValue(spot.getId());
		row.createCell(column + 1).setCellValue(spot.getX());
		row.createCell(column + 2).setCellValue(spot.getY());
		row.createCell(column + 3).setCellValue(spot.getZ());
	}
}
