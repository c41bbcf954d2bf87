/*
 * Reads 32-bit float pixels for the calculator unchanged, with no masking, by flat index or by y *
 * width + x.
 */
package analysis.signalToNoise;

import ij.ImagePlus;

public class SignalToNoiseRatioCalculatorFloat extends
        SignalToNoiseRatioCalculator {

    public SignalToNoiseRatioCalculatorFloat(ImagePlus image) {
        super(image);
    }

    @Override
    public float valueAt(int index) {
        return (((float[]) data)[index]);
    }

    @Override
    protected float valueAt(int x, int y) {
        return (((float[]) data)[y * width + x]);
    }
    
}
