/*
 * Runs one particle analysis: run() builds the analyzer options from the flags, asks for area,
 * mean, centroid and bounding rectangle in a fresh ResultsTable, and points the measurements at
 * the redirect image's ID and title, or at none.
 */
package operations.analysis;

import ij.ImagePlus;
import ij.measure.Measurements;
import ij.measure.ResultsTable;
import ij.plugin.filter.ParticleAnalyzer;

import jalvaRex.SilentParticleAnalyzer;

/**
 * Analyzes the particles of the binary input image, measuring on the redirect image when one is
 * set. The outlines image that the analyzer draws is hidden.
 */
public class AnalyzeParticlesOperation {

	protected ImagePlus inputImage;
	protected ImagePlus redirectToImage;
	protected boolean recordStarts;
	protected boolean showResult = true;
	protected ResultsTable measurements;

	public void run() {
		// A new table each run, so getMeasurements returns null before the first run and only the
		// latest run's rows afterwards.
		measurements = new ResultsTable();
		int options = ParticleAnalyzer.SHOW_OUTLINES;
		if (recordStarts)
			options |= ParticleAnalyzer.RECORD_STARTS;
		if (showResult)
			options |= ParticleAnalyzer.SHOW_RESULTS;
		SilentParticleAnalyzer analyzer = new SilentParticleAnalyzer(options, Measurements.AREA
				| Measurements.MEAN | Measurements.CENTROID | Measurements.RECT, measurements, 0,
				Double.POSITIVE_INFINITY);
		// Both redirect settings are set on every run, so after setRedirectToImage(null) a run
		// passes 0 and null instead of keeping the earlier image.
		analyzer.setRedirectTarget(redirectToImage == null ? 0 : redirectToImage.getID());
		analyzer.setRedirectTitle(redirectToImage == null ? null : redirectToImage.getTitle());
		analyzer.analyze(inputImage);
	}

	public void setInputImage(ImagePlus inputImage) {
		this.inputImage = inputImage;
	}

	public void setRedirectToImage(ImagePlus redirectToImage) {
		this.redirectToImage = redirectToImage;
	}

	public void setRecordStarts(boolean recordStarts) {
		this.recordStarts = recordStarts;
	}

	public void setShowResult(boolean showResult) {
		this.showResult = showResult;
	}

	public ResultsTable getMeasurements() {
		return measurements;
	}
}
