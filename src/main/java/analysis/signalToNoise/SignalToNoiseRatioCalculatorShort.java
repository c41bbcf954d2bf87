/*
 * Reads 16-bit pixels for the calculator, masking with 0xffff so a stored short of -1 reads as
 * 65535, not -1.
 */
package analysis.signalToNoise;

import ij.ImagePlus;

public class SignalToNoiseRatioCalculatorShort extends
        SignalToNoiseRatioCalculator {

    public SignalToNoiseRatioCalculatorShort(ImagePlus image) {
        super(image);
    }

    @Override
    protected float valueAt(int i) {
        return (((short[]) data)[i] & 0xffff);
    }

    @Override
    protected float valueAt(int x, int y) {
        return (((short[]) data)[y * width + x] & 0xffff);
    }

}
