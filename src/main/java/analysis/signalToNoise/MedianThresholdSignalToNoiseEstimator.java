/*
 * Computes a per-pixel signal-to-noise map and its median for 8- or 16-bit images. run visits
 * every pixel in row-major order and copies the surrounding neighborhood into a small image via
 * getImageAround. From that neighborhood's median plus its median-based spread it derives a
 * threshold, then hands the pixel position, x radius and threshold to a
 * SignalToNoiseRatioCalculator built for the whole image. Subclasses supply the
 * pixel-type-specific array, processor and neighborhood copy. Until run is called, localSNR holds
 * zeros and medianSNR is 0.
 */
package analysis.signalToNoise;

import ij.ImagePlus;
import ij.process.FloatProcessor;
import ij.process.ImageProcessor;

import statistics.BasicStatistics;
import statistics.BasicStatisticsDouble;

public abstract class MedianThresholdSignalToNoiseEstimator {

    protected int neighborhoodRadiusX;
    protected int neighborhoodRadiusY;

    protected ImagePlus image;
    protected Object pixels;
    protected double[] localSNR;
    protected double medianSNR;

    protected int width;
    protected int height;
    protected int neighborhoodWidth;
    protected int neighborhoodHeight;

    protected abstract double calculateLocalSNR(ImagePlus currentArea,
            int threshold);

    public abstract ImageProcessor getProcessor(int areaWidth, int areaHeight);

    protected abstract void getDataAtBorderForRectangle(Object data, int x1,
            int y1, int x2, int y2);

    public MedianThresholdSignalToNoiseEstimator(ImagePlus image,
            int neighborhoodRadiusX, int neighborhoodRadiusY) {
        this.image = image;
        this.pixels = image.getProcessor().getPixels();
        this.neighborhoodRadiusX = neighborhoodRadiusX;
        this.neighborhoodRadiusY = neighborhoodRadiusY;
        // Each neighborhood spans the center plus radius on both sides, so radius 2 gives 5 pixels
        // per row and a 5x5 patch of 25 values.
        neighborhoodWidth = 2 * this.neighborhoodRadiusX + 1;
        neighborhoodHeight = 2 * this.neighborhoodRadiusY + 1;
        width = image.getWidth();
        height = image.getHeight();
        // One slot per pixel, indexed y * width + x, filled by run.
        localSNR = new double[width * height];
    }

    public static MedianThresholdSignalToNoiseEstimator newFor(ImagePlus image,
            int radiusX, int radiusY) {

        MedianThresholdSignalToNoiseEstimator sne = null;
        // Only bit depths 8 and 16 pick an implementation; any other depth returns null, so
        // callers must check the result.
        if (image.getBitDepth() == 8) {
            sne = new MedianThresholdSignalToNoiseEstimatorByte(image, radiusX,
                    radiusY);
        }
        if (image.getBitDepth() == 16) {
            sne = new MedianThresholdSignalToNoiseEstimatorShort(image,
                    radiusX, radiusY);
        }
        return sne;
    }

    public void run() {
        SignalToNoiseRatioCalculator calc = SignalToNoiseRatioCalculator
                .newFor(image);
        int index = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                ImagePlus currentArea = getImageAround(x, y);

                BasicStatistics stats = BasicStatistics.newFor(currentArea);
                // Example: a neighborhood median of 40 with a median spread of 7.6 gives 47.6,
                // rounded to threshold 48.
                int threshold = (int) Math
                        .round(stats.getMedian() + stats.getMedianStdDev());

                // The calculator, built from the whole image, is given the center, only the x
                // radius, and the threshold.
                localSNR[index] = calc.calculateSNRForRegion(x, y,
                        neighborhoodRadiusX, threshold);
                index++;
            }
        }

        BasicStatistics stats = new BasicStatisticsDouble(localSNR);
        // The median over all pixels' local values keeps a few extreme neighborhoods from
        // dominating the summary.
        medianSNR = stats.getMedian();
    }

    public ImagePlus getImageAround(int x, int y) {
        ImagePlus result = new ImagePlus("snr", getProcessor(
                neighborhoodWidth, neighborhoodHeight));

        Object data = getNewArray(neighborhoodWidth
                * neighborhoodHeight);

        // Corners are inclusive; near the edges x1 or y1 can be negative and x2 or y2 can pass
        // width-1 or height-1, and the subclass decides what goes into those positions.
        int x1 = x - neighborhoodRadiusX;
        int y1 = y - neighborhoodRadiusY;
        int x2 = x + neighborhoodRadiusX;
        int y2 = y + neighborhoodRadiusY;

        getDataAtBorderForRectangle(data, x1, y1, x2, y2);

        // The filled array replaces the blank processor's pixels, so its length must equal
        // neighborhoodWidth * neighborhoodHeight.
        result.getProcessor().setPixels(data);

        return result;
    }

    protected abstract Object getNewArray(int i);

    public double[] getLocalSNR() {
        return localSNR;
    }

    public double getMedianSNR() {
        return medianSNR;
    }

    public ImagePlus getLocalSNRImage() {
        ImagePlus result = new ImagePlus("local snr", new FloatProcessor(width,
                height));
        float[] floatLocalSNR = new float[localSNR.length];

        // Narrowed to float because FloatProcessor stores float pixels; the row-major layout is
        // kept, so pixel (x, y) stays at index y * width + x.
        for (int i = 0; i < localSNR.length; i++)
            floatLocalSNR[i] = (float) localSNR[i];

        result.getProcessor().setPixels(floatLocalSNR);
        result.updateImage();

        return result;
    }

}
