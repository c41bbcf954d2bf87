/*
 * Produces a per-pixel SNR map and its median, with each neighborhood's threshold taken from
 * OtsuThresholdFinder and the ratio computed by the subclass's calculateLocalSNR on the
 * neighborhood image itself. run walks pixels row by row and builds a (2*radiusX+1) by
 * (2*radiusY+1) patch per pixel via getImageAround. That patch relies on the subclass's
 * getNewArray and getDataAtBorderForRectangle. newFor picks the 8- or 16-bit subclass. The getters
 * return zeros until run has been called.
 */
package analysis.signalToNoise;

import analysis.OtsuThresholdFinder;

import ij.ImagePlus;
import ij.process.FloatProcessor;
import ij.process.ImageProcessor;

import statistics.BasicStatisticsDouble;

public abstract class SignalToNoiseEstimator {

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

    public SignalToNoiseEstimator(ImagePlus image, int neighborhoodRadiusX,
            int neighborhoodRadiusY) {
        this.image = image;
        this.pixels = image.getProcessor().getPixels();
        this.neighborhoodRadiusX = neighborhoodRadiusX;
        this.neighborhoodRadiusY = neighborhoodRadiusY;
        // Example: radii 3 and 1 give a 7x3 neighborhood of 21 values.
        neighborhoodWidth = 2 * this.neighborhoodRadiusX + 1;
        neighborhoodHeight = 2 * this.neighborhoodRadiusY + 1;
        width = image.getWidth();
        height = image.getHeight();
        localSNR = new double[width * height];
    }

    public static SignalToNoiseEstimator newFor(ImagePlus image, int radiusX,
            int radiusY) {

        // Bit depths other than 8 and 16 leave sne null, and that null is returned.
        SignalToNoiseEstimator sne = null;
        if (image.getBitDepth() == 8) {
            sne = new SignalToNoiseEstimatorByte(image, radiusX, radiusY);
        }
        if (image.getBitDepth() == 16) {
            sne = new SignalToNoiseEstimatorShort(image, radiusX, radiusY);
        }
        return sne;
    }

    public abstract ImageProcessor getProcessor(int areaWidth, int areaHeight);

    public void run() {
        int index = 0;

        // The running index follows y * width + x; for example, width 10 and pixel (3, 2) write
        // slot 23, the layout getLocalSNRImage expects.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                ImagePlus currentArea = getImageAround(x, y);

                OtsuThresholdFinder otf = OtsuThresholdFinder
                        .newFor(currentArea.getProcessor());
                // Otsu's method splits this neighborhood's histogram in two, so the threshold
                // adapts to each pixel's surroundings rather than to the whole image.
                int threshold = otf.getThreshold();

                localSNR[index] = calculateLocalSNR(currentArea, threshold);
                index++;
            }
        }

        BasicStatisticsDouble stats = new BasicStatisticsDouble(localSNR);
        medianSNR = stats.getMedian();
    }

    protected abstract double calculateLocalSNR(ImagePlus currentArea,
            int threshold);

    /**
     * A fresh processor and array are made on each call, so run allocates one small image per
     * pixel.
     */
    protected ImagePlus getImageAround(int x, int y) {
        ImagePlus result = new ImagePlus("snr", getProcessor(
                neighborhoodWidth, neighborhoodHeight));

        Object data = getNewArray(neighborhoodWidth
                * neighborhoodHeight);

        // Corners are inclusive and may fall outside the image near its edges; the subclass fills
        // those positions.
        int x1 = x - neighborhoodRadiusX;
        int y1 = y - neighborhoodRadiusY;
        int x2 = x + neighborhoodRadiusX;
        int y2 = y + neighborhoodRadiusY;

        getDataAtBorderForRectangle(data, x1, y1, x2, y2);

        result.getProcessor().setPixels(data);

        return result;
    }

    protected abstract void getDataAtBorderForRectangle(Object data, int x1,
            int y1, int x2, int y2);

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
        // Narrowed to float for FloatProcessor, keeping index y * width + x for pixel (x, y).
        float[] floatLocalSNR = new float[localSNR.length];

        for (int i = 0; i < localSNR.length; i++)
            floatLocalSNR[i] = (float) localSNR[i];

        result.getProcessor().setPixels(floatLocalSNR);
        result.updateImage();

        return result;
    }
}
