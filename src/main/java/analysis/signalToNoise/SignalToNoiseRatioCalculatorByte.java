/*
 * Reads 8-bit pixels for the calculator, masking with 0xff so a stored byte of -1 reads as 255
 * rather than -1.
 */
package analysis.signalToNoise;

import ij.ImagePlus;

public class SignalToNoiseRatioCalculatorByte extends
        SignalToNoiseRatioCalculator {

    public SignalToNoiseRatioCalculatorByte(ImagePlus image) {
        super(image);
    }

    protected float valueAt(int index) {
        return (((byte[]) data)[index] & 0xff);
    }

    protected float valueAt(int x, int y) {
        return (((byte[]) data)[y * width + x] & 0xff);
    }
}
