package tools.moleculeLengthAnalyzer.excel;

import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

import tools.moleculeLengthAnalyzer.model.Spot;
import tools.moleculeLengthAnalyzer.model.Spots;

/**
 * Reads the spots of a channel from the worksheet that the settings name: a row per spot with x,
 * y, z, unit and id in its first five cells. Rows whose first cell is not a number, such as the
 * headings, are passed over.
 */
public class ExcelSpotReader extends ExcelReader {

	protected Spots spots;
	protected String unit;

	public ExcelSpotReader(String filename) {
		super(filename);
	}

	@Override
	public void execute() {
		super.execute();
		spots = new Spots();
		// The sheet name comes from the settings, not from the file.
		Sheet sheet = getWorkbook().getSheet(MoleculeLengthAnalyzerProperties.getInstance().getWorkSheet());
		for (Row row : sheet) {
			if (row.getCell(0) == null || row.getCell(0).getCellType() != CellType.NUMERIC)
				continue;
			// The sheet holds x, y, z, unit and id in that order, while Spot takes the id first.
			spots.add(new Spot((int) row.getCell(4).getNumericCellValue(), row.getCell(0).getNumericCellValue(),
					row.getCell(1).getNumericCellValue(), row.getCell(2).getNumericCellValue()));
			// Each row overwrites the unit, so the unit of the last spot row is kept.
			unit = row.getCell(3).getStringCellValue();
		}
	}

	public Spots getSpots() {
		return spots;
	}

	/**
	 * The unit of the spots' coordinates.
	 */
	public String getUnit() {
		return unit;
	}
}
