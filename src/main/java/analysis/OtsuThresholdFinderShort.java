package analysis;

import ij.process.ImageProcessor;

/**
 * Otsu threshold finder for 16-bit images, over the histogram of the processor's own values
 * (one bin per value).
 */
public class OtsuThresholdFinderShort extends OtsuThresholdFinder {

    public OtsuThresholdFinderShort(ImageProcessor ip) {
        super(ip);
    }

    @Override
    protected void calculateThreshold() {
        // A 16-bit processor's histogram has one bin per value from 0 to 65535, so the bin index
        // found is a pixel value.
        threshold = otsuThreshold(ip.getHistogram());
    }
}
