package tools.moleculeLengthAnalyzer.excel;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The settings of the molecule length analyzer, read from moleculeLengthAnalyzer.properties beside
 * this class.
 */
public class MoleculeLengthAnalyzerProperties {

	private static MoleculeLengthAnalyzerProperties instance;

	protected Properties properties = new Properties();

	protected MoleculeLengthAnalyzerProperties() {
		try {
			// The file is looked up relative to this class's package.
			InputStream in = getClass().getResourceAsStream("moleculeLengthAnalyzer.properties");
			properties.load(in);
			in.close();
		} catch (IOException e) {
			throw new IllegalStateException("the settings of the molecule length analyzer cannot be read", e);
		}
	}

	public static MoleculeLengthAnalyzerProperties getInstance() {
		// The settings are read on first use and kept from then on.
		if (instance == null)
			instance = new MoleculeLengthAnalyzerProperties();
		return instance;
	}

	/**
	 * The name of the worksheet that holds the spots.
	 */
	public String getWorkSheet() {
		// This is null when the key is absent.
		return properties.getProperty("workSheet");
	}
}
