/*
 * Feeds the clustering 8-bit input stored as byte[][], one row per feature. Masking with 0xff
 * reads Java's signed bytes as 0 to 255, so a stored -1 reaches the clustering as 255.
 */
package analysis.clustering;

/**
 * Fuzzy c means clustering, adapted for byte arrays.
 * 
 */
public class FuzzyCMeansClusteringByte extends FuzzyCMeansClustering {

    public FuzzyCMeansClusteringByte(byte[][] input, int numberOfClusters,
            int iterations, float fuzziness, float minQuality, float qualityChangeThreshold) {
        super(input, numberOfClusters, iterations, fuzziness, minQuality, qualityChangeThreshold);
    }
    
    @Override
    protected int getInputLength() {
        return ((byte[][])input)[0].length;
    }
    
    @Override
    protected float getInputAt(int feature, int index) {
        return ((byte[][])input)[feature][index] & 0xff;
    }

}
