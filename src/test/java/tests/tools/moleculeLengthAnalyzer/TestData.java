/*
 * Supplies the input and output spreadsheet paths and the values expected from the green spot
 * file, so the reader tests depend on that exact file.
 */
package tests.tools.moleculeLengthAnalyzer;

public class TestData {

	public static String greenSpotsExcelFilename() {
		return "/mnt/thot/huygens/user1/project a/dna mol lengths/cell1_channel1_LacZ-orig.xls";
	}

	public static String redSpotsExcelFilename() {
		return "/mnt/thot/huygens/user1/project a/dna mol lengths/cell1_channel2_MS2-orig.xls";
	}

	/**
	 * Declared as Object, so assertEquals compares the unit with equals.
	 */
	public static Object unit() {
		return "um";
	}

	public static int numberOfGreenSpots() {
		// Must equal the number of spots the reader extracts from the green file.
		return 3875;
	}

	/**
	 * Autoboxed to Integer 2, which assertEquals(Object, Object) compares with equals against the
	 * boxed id.
	 */
	public static Object getIDSpot3() {
		return 2;
	}

	public static double getXSpot3() {
		// A float literal widened to double, so the value is the nearest float to 1.009 rather
		// than the double 1.009.
		return 1.009f;
	}

	public static double getYSpot3() {
		return 28.05f;
	}

	public static double getZSpot3() {
		return 2.115f;
	}

	public static String excelOutputFile() {
		return "/mnt/thot/huygens/user1/project a/dna mol lengths/molecules.xls";
	}

}
