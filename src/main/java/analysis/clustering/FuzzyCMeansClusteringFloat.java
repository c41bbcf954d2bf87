/*
 * Feeds the clustering float[][] input, one row per feature, with the length taken from row 0.
 * Values pass through unchanged, so negative and fractional numbers reach the clustering as they
 * are.
 */
package analysis.clustering;

/**
 * Fuzzy c means clustering, adapted for float arrays.
 * 
 */
public class FuzzyCMeansClusteringFloat extends FuzzyCMeansClustering {

    public FuzzyCMeansClusteringFloat(float[][] input, int numberOfClusters,
            int iterations, float fuzziness, float minQuality, float qualityChangeThreshold) {
        super(input, numberOfClusters, iterations, fuzziness, minQuality, qualityChangeThreshold);
    }
    
    @Override
    protected int getInputLength() {
        return ((float[][])input)[0].length;
    }
    
    @Override
    protected float getInputAt(int feature, int index) {
        return ((float[][])input)[feature][index];
    }

}
