package analysis;

import ij.process.ImageProcessor;

/**
 * Otsu threshold finder for 8-bit images, over the 256 bins of the histogram.
 */
public class OtsuThresholdFinderByte extends OtsuThresholdFinder {

    public OtsuThresholdFinderByte(ImageProcessor ip) {
        super(ip);
    }

    @Override
    protected void calculateThreshold() {
        // An 8-bit processor's histogram has 256 bins, one per gray value, so the bin index found
        // is the threshold itself.
        threshold = otsuThreshold(ip.getHistogram());
    }
}
