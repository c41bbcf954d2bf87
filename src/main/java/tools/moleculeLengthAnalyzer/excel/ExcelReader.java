/*
 * Loads an .xls file into a workbook that callers and subclasses use after execute; getWorkbook
 * returns null until then.
 */
package tools.moleculeLengthAnalyzer.excel;

import java.io.FileInputStream;
import java.io.IOException;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Reads a spreadsheet (.xls).
 */
public class ExcelReader {

	protected String filename;
	protected HSSFWorkbook workbook;

	public ExcelReader(String filename) {
		this.filename = filename;
	}

	public void execute() {
		try {
			FileInputStream in = new FileInputStream(filename);
			workbook = new HSSFWorkbook(in);
			in.close();
		} catch (IOException e) {
			// Read failures surface as an unchecked IllegalArgumentException naming the file.
			throw new IllegalArgumentException("cannot read the spreadsheet " + filename, e);
		}
	}

	public HSSFWorkbook getWorkbook() {
		return workbook;
	}
}
