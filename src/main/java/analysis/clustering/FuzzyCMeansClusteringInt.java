package analysis.clustering;

/**
 * Fuzzy c means clustering, adapted for int arrays of RGB pixels.
 * 
 */
public class FuzzyCMeansClusteringInt extends FuzzyCMeansClustering {

    /**
     * Each row of input is one feature of packed RGB ints; the accessors cast input to int[][].
     */
    public FuzzyCMeansClusteringInt(int[][] input, int numberOfClusters,
            int iterations, float fuzziness, float minQuality, float qualityChangeThreshold) {
        super(input, numberOfClusters, iterations, fuzziness, minQuality, qualityChangeThreshold);
    }
    
    @Override
    protected int getInputLength() {
        // Length of the first feature row; all rows are expected to share it.
        return ((int[][])input)[0].length;
    }
    
    @Override
    protected float getInputAt(int feature, int index) {
        // The intensity of an RGB pixel is the mean of its red, green and blue values.
        int rgb = ((int[][])input)[feature][index];
        // Channels are unpacked from 0xRRGGBB and the top byte is masked off. For example,
        // 0x0A141E gives (10+20+30)/3 = 20.0, and dividing by 3f keeps fractions, so 0x010000
        // gives 0.333.
        return (((rgb >> 16) & 0xff) + ((rgb >> 8) & 0xff) + (rgb & 0xff)) / 3f;
    }

}
