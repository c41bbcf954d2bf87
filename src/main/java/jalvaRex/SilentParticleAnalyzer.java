package jalvaRex;

import ij.ImagePlus;
import ij.WindowManager;
import ij.measure.ResultsTable;
import ij.plugin.filter.ParticleAnalyzer;
import ij.process.ImageProcessor;

public class SilentParticleAnalyzer extends ParticleAnalyzer {

	/**
	 * Null until analyze runs, and also when no matching image was found.
	 */
	protected ImagePlus outlinesImage;
	
//	Exposing methods of the parent class
	protected ParticleAnalyzerProxy proxy = new ParticleAnalyzerProxy(this);	
	
	/** Proxy to a silent analyzer whose redirect settings are exposed here. */
	protected AnalyzerProxy analyzerProxy = new AnalyzerProxy(new SilentAnalyzer());
	
	/** Constructs a ParticleAnalyzer.
		@param options Bit-mask of options specifying the various operations.
		@param measurements Measurements to made for each particle.
		@param rt Results will be appended to this table, or create a new one if null.
		@param minSize Minimum particle size in calibrated units.
		@param maxSize Maximum particle size in calibrated units.
		@see ij.plugin.filter.Analyzer#appendResults
		@see ij.plugin.filter.Analyzer#getUpdateResults
		*/
		public SilentParticleAnalyzer(int options, int measurements, ResultsTable rt, double minSize, double maxSize) {
		    super(options, measurements, rt, minSize, maxSize);
		}
		
	@Override
	/** Performs particle analysis on the specified image. */
	public boolean analyze(ImagePlus imp, ImageProcessor ip) {
		// The lookup below must follow this call, because the parent's analysis is what opens the
		// particle image being searched for.
		boolean result = super.analyze(imp, ip);
		// Parent Particle Analyzer creates outlines image with the prefix below 
		String prefix = "Mask of ";
		// the outlines choice draws outlines
		if (getShowChoice() == OUTLINES)
			prefix = "Drawing of ";
		// Access the created particle image from WindowManager and hide it
		outlinesImage = WindowManager.getImage(prefix+imp.getTitle());
		// WindowManager returns null when no open image has this title, so the field stays null in
		// that case.
		if (outlinesImage != null) {
			outlinesImage.hide();
		}
		return result;
	}
	
	/** Returns the particle image created by the last analysis. */
	public ImagePlus getOutlineImage(){			
		return this.outlinesImage;
	}

	/** Returns the show choice. */
	public static int getShowChoice() {
		// showChoice is static, so setting it changes the output for every analyzer instance, not
		// just this one.
		return showChoice;
	}

	/** Sets the show choice. */
	public static void setShowChoice(int newChoice) {
		showChoice = newChoice;
	}

	/** Redirect to image */
	public void setRedirectTarget(int index) {
		this.analyzerProxy.setRedirectTarget(index);
	}

	/** Redirect to string */
	public void setRedirectTitle(String title) {
		this.analyzerProxy.setRedirectTitle(title);		
	}
	
	/** Return Redirect to image. */
	public int getRedirectTarget() {
		return this.analyzerProxy.getRedirectTarget();
	}
	
	/** Return Redirect to string. */
	public String getRedirectTitle() {
		return this.analyzerProxy.getRedirectTitle();		
	}
}
