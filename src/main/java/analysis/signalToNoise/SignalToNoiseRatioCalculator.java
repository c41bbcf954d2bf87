package analysis.signalToNoise;

import ij.ImagePlus;
import ij.process.ImageProcessor;

/**
 * Calculates the signal-to-noise ratio of a square region of an image, splitting its pixels into
 * signal and background at a threshold.
 */
public abstract class SignalToNoiseRatioCalculator {

    protected Object data;
    protected int width;
    protected int height;

    public SignalToNoiseRatioCalculator(ImagePlus image) {
        // The pixel array is taken once here; pixels the processor is given later are not seen.
        this.data = image.getProcessor().getPixels();
        this.width = image.getWidth();
        this.height = image.getHeight();
    }

    /**
     * Picks the calculator for 8-, 16- and 32-bit images; any other bit depth yields null.
     */
    public static SignalToNoiseRatioCalculator newFor(ImagePlus image) {
        // The checks are independent and leave null for any other depth; ratioOfWindow calls on
        // the result directly, so its windows must be 8-, 16- or 32-bit.
        SignalToNoiseRatioCalculator calc = null;
        if (image.getBitDepth() == 8)
            calc = new SignalToNoiseRatioCalculatorByte(image);
        if (image.getBitDepth() == 16)
            calc = new SignalToNoiseRatioCalculatorShort(image);
        if (image.getBitDepth() == 32)
            calc = new SignalToNoiseRatioCalculatorFloat(image);
        return calc;
    }

    protected abstract float valueAt(int index);

    protected abstract float valueAt(int x, int y);

    /**
     * The square of the given radius around (x, y), clipped to the image, is split into signal
     * (values above the threshold) and background (the others).
     * 
     * @return (mean of signal - mean of background) / standard deviation of background; 0 when
     *         the signal or the background is empty or the deviation of the background is 0
     */
    public double calculateSNRForRegion(int x, int y, int radius, int threshold) {
        double signalSum = 0;
        int signalCount = 0;
        double backgroundSum = 0;
        double backgroundSquareSum = 0;
        int backgroundCount = 0;
        // Bounds are clipped, so a corner region holds fewer pixels: radius 2 at (0, 0) covers 3x3
        // = 9 pixels instead of 25.
        for (int j = Math.max(0, y - radius); j <= Math.min(height - 1, y + radius); j++) {
            for (int i = Math.max(0, x - radius); i <= Math.min(width - 1, x + radius); i++) {
                float value = valueAt(i, j);
                // Values equal to the threshold count as background.
                if (value > threshold) {
                    signalSum += value;
                    signalCount++;
                } else {
                    backgroundSum += value;
                    backgroundSquareSum += value * value;
                    backgroundCount++;
                }
            }
        }
        if (signalCount == 0 || backgroundCount == 0)
            return 0;
        double backgroundMean = backgroundSum / backgroundCount;
        // Population variance, mean of squares minus squared mean; rounding can leave it at or
        // just below 0 for a flat background. Background 2 and 4 give mean 3 and 20/2 - 9 = 1, so
        // a signal of 7 yields (7-3)/1 = 4.
        double variance = backgroundSquareSum / backgroundCount - backgroundMean * backgroundMean;
        if (variance <= 0)
            return 0;
        return (signalSum / signalCount - backgroundMean) / Math.sqrt(variance);
    }

    /**
     * The signal-to-noise ratio of a whole window image, as the estimators calculate it.
     */
    static double ratioOfWindow(ImagePlus window, int threshold) {
        // A 5x3 window gives center (2, 1) and radius 2; rows clip to 0..2, so every pixel is
        // counted exactly once.
        return newFor(window).calculateSNRForRegion(window.getWidth() / 2,
                window.getHeight() / 2,
                Math.max(window.getWidth(), window.getHeight()) / 2, threshold);
    }

    /**
     * Fills the window array with the image pixels from (x1, y1) to (x2, y2), inclusive; a
     * coordinate beyond the edge takes the nearest edge pixel. Works for any primitive pixel
     * array.
     */
    static void fillWindow(ImageProcessor image, Object window, int x1, int y1, int x2, int y2) {
        Object pixels = image.getPixels();
        int index = 0;
        for (int y = y1; y <= y2; y++) {
            // Clamping reads edge pixels: with height 10, y = -2 reads row 0 and y = 12 reads row
            // 9; the row offset is y times width.
            int row = Math.min(Math.max(y, 0), image.getHeight() - 1) * image.getWidth();
            for (int x = x1; x <= x2; x++) {
                int column = Math.min(Math.max(x, 0), image.getWidth() - 1);
                // A one-element arraycopy works for any primitive array type, but window must have
                // the same element type as the pixels and hold at least (x2-x1+1)*(y2-y1+1)
                // elements.
                System.arraycopy(pixels, row + column, window, index++, 1);
            }
        }
    }
}
