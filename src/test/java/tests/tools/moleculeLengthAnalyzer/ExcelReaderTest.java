/*
 * Checks that the workbook loaded by an ExcelSpotReader contains the worksheet named in the shared
 * properties.
 */
package tests.tools.moleculeLengthAnalyzer;

import junit.framework.Assert;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import tools.moleculeLengthAnalyzer.excel.ExcelReader;
import tools.moleculeLengthAnalyzer.excel.ExcelSpotReader;
import tools.moleculeLengthAnalyzer.excel.MoleculeLengthAnalyzerProperties;

public class ExcelReaderTest {

	private ExcelReader reader;

	public ExcelReaderTest() {
	}

	@Before
	public void setUp() throws Exception {
		this.reader = new ExcelSpotReader(TestData.greenSpotsExcelFilename());
		// execute must run before getWorkbook is called.
		this.reader.execute();
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public void testGetWorkbook() {
		HSSFWorkbook workbook = this.reader.getWorkbook();
		// POI's getSheetIndex is zero-based and returns -1 for an unknown name, so 18 means the
		// named sheet is the nineteenth.
		int index = workbook.getSheetIndex(MoleculeLengthAnalyzerProperties.getInstance().getWorkSheet());
		Assert.assertEquals(18, index);
	}

}
