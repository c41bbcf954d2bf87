package jalvaRex;

import ij.plugin.filter.ParticleAnalyzer;

/**
 * Gives access to the members of a particle analyzer that ImageJ keeps to its own package.
 */
public class ParticleAnalyzerProxy {

	/**
	 * The very analyzer that was passed in, not a copy.
	 */
	protected ParticleAnalyzer analyzer;

	public ParticleAnalyzerProxy(ParticleAnalyzer analyzer) {
		this.analyzer = analyzer;
	}
}
