/*
 * Feeds the clustering 16-bit input stored as short[][], one row per feature. Masking with 0xffff
 * reads Java's signed shorts as 0 to 65535, so a stored -1 reaches the clustering as 65535.
 */
package analysis.clustering;

/**
 * Fuzzy c means clustering, adapted for short arrays.
 * 
 */
public class FuzzyCMeansClusteringShort extends FuzzyCMeansClustering {

    public FuzzyCMeansClusteringShort(short[][] input, int numberOfClusters,
            int iterations, float fuzziness, float minQuality, float qualityChangeThreshold) {
        super(input, numberOfClusters, iterations, fuzziness, minQuality, qualityChangeThreshold);
    }
    
    @Override
    protected int getInputLength() {
        return ((short[][])input)[0].length;
    }
    
    @Override
    protected float getInputAt(int feature, int index) {
        return ((short[][])input)[feature][index] & 0xffff;
    }

}
