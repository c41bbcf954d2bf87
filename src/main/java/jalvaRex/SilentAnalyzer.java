package jalvaRex;

import ij.plugin.filter.Analyzer;

/**
 * An analyzer whose redirect settings SilentParticleAnalyzer reaches through an AnalyzerProxy.
 */
public class SilentAnalyzer extends Analyzer {

	public SilentAnalyzer() {
		// Keeps Analyzer's default setup and adds no state of its own.
		super();
	}
}
