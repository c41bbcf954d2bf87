package analysis;

import ij.process.ImageProcessor;

/**
 * Otsu threshold finder.
 * 
 */
public abstract class OtsuThresholdFinder {
    
    protected ImageProcessor ip;
    /**
     * -1 marks the threshold as not yet calculated; getThreshold computes it lazily on first call.
     */
    protected int threshold = -1;

    public OtsuThresholdFinder(ImageProcessor ip) {
        this.ip = ip;
    }
    
    public void setImageProcessor(ImageProcessor ip) {
        this.ip = ip;
        // Resets the cached threshold so the next getThreshold recalculates for the new image.
        threshold = -1;
    }

    /**
     * Picks the subclass by the processor's class name; any processor whose name contains neither
     * "Byte" nor "Short" yields null.
     */
    public static OtsuThresholdFinder newFor(ImageProcessor ip) {
        OtsuThresholdFinder otf = null;
        if (ip.getClass().getName().contains("Byte"))
            otf = new OtsuThresholdFinderByte(ip);
        if (ip.getClass().getName().contains("Short"))
            otf = new OtsuThresholdFinderShort(ip);        
        return otf;
    }
    
    public int getThreshold() {
        if (threshold == -1)
            calculateThreshold();
        return threshold;
    }
    
    protected abstract void calculateThreshold();
}
