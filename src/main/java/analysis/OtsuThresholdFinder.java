/*
 * Computes one grey-level threshold for an ImageJ image processor by Otsu's method and keeps it
 * until the processor is replaced. newFor picks a byte or short subclass from the processor's
 * class name. getThreshold runs the subclass's calculateThreshold only while threshold is still
 * -1, so that method must store its result in threshold. otsuThreshold is the shared histogram
 * routine.
 */
package analysis;

import ij.process.ImageProcessor;

/**
 * Otsu threshold finder.
 * 
 */
public abstract class OtsuThresholdFinder {
    
    protected ImageProcessor ip;
    /**
     * -1 means not yet computed; any value of 0 or more is returned as cached.
     */
    protected int threshold = -1;

    public OtsuThresholdFinder(ImageProcessor ip) {
        this.ip = ip;
    }
    
    public void setImageProcessor(ImageProcessor ip) {
        this.ip = ip;
        // Resetting to -1 makes the next getThreshold recompute for the new processor instead of
        // returning the old image's value.
        threshold = -1;
    }

    public static OtsuThresholdFinder newFor(ImageProcessor ip) {
        OtsuThresholdFinder otf = null;
        // A class name with neither substring gives null; if both matched, the short finder would
        // win because it is checked second.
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

    /**
     * Otsu's threshold of a histogram with one bin per pixel value: the value that maximizes the
     * variance between the pixels up to it (background) and those above it (objects). The first
     * of equally good values is taken.
     */
    protected static int otsuThreshold(int[] histogram) {
        double count = 0;
        double sum = 0;
        for (int value = 0; value < histogram.length; value++) {
            count += histogram[value];
            sum += (double) value * histogram[value];
        }
        double countBelow = 0;
        double sumBelow = 0;
        // Starting below zero lets the first value with pixels on both sides win; with
        // n0*n1*(m0-m1)^2 as the score, later values must be strictly larger to replace it.
        double maxVariance = -1;
        // If all pixels share one value, or the histogram is empty, every step is skipped and 0 is
        // returned.
        int result = 0;
        for (int value = 0; value < histogram.length; value++) {
            countBelow += histogram[value];
            sumBelow += (double) value * histogram[value];
            double countAbove = count - countBelow;
            if (countBelow == 0 || countAbove == 0)
                continue;
            // Example: histogram {2,0,2} has count 4 and sum 4; at value 0 the means are 0 and 2,
            // so the score is 2*2*4=16; value 1 ties and is not taken; value 2 is skipped; the
            // result is 0.
            double meanDifference = sumBelow / countBelow - (sum - sumBelow) / countAbove;
            double variance = countBelow * countAbove * meanDifference * meanDifference;
            if (variance > maxVariance) {
                maxVariance = variance;
                result = value;
            }
        }
        return result;
    }
}
