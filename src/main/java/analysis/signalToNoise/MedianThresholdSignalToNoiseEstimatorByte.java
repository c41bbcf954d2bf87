/*
 * Gives the median-threshold estimator its 8-bit parts: byte processors and arrays for each
 * window, window filling from the image, and each window's ratio through
 * SignalToNoiseRatioCalculator.
 */
package analysis.signalToNoise;

import ij.ImagePlus;
import ij.process.ByteProcessor;
import ij.process.ImageProcessor;

/**
 * The MedianThresholdSignalToNoiseEstimator for 8-bit images.
 */
public class MedianThresholdSignalToNoiseEstimatorByte extends MedianThresholdSignalToNoiseEstimator {

    public MedianThresholdSignalToNoiseEstimatorByte(ImagePlus image, int neighborhoodRadiusX, int neighborhoodRadiusY) {
        super(image, neighborhoodRadiusX, neighborhoodRadiusY);
    }

    @Override
    public ImageProcessor getProcessor(int areaWidth, int areaHeight) {
        return new ByteProcessor(areaWidth, areaHeight);
    }

    @Override
    protected Object getNewArray(int i) {
        return new byte[i];
    }

    @Override
    protected void getDataAtBorderForRectangle(Object data, int x1, int y1, int x2, int y2) {
        // Copies the inclusive rectangle with edge clamping; data must be a byte array of
        // (x2-x1+1)*(y2-y1+1) elements, since System.arraycopy rejects other primitive types.
        SignalToNoiseRatioCalculator.fillWindow(image.getProcessor(), data, x1, y1, x2, y2);
    }

    @Override
    protected double calculateLocalSNR(ImagePlus currentArea, int threshold) {
        // For a 5x3 window: center (2,1), radius 2.
        return SignalToNoiseRatioCalculator.ratioOfWindow(currentArea, threshold);
    }
}
