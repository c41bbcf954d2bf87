/*
 * Splits a sequence of pixel values into numberOfClusters groups by fuzzy c-means, keeping the
 * hard labelling with the best modified Xie-Beni score. The constructor reads the length through
 * the subclass's getInputLength, allocates all arrays and seeds random memberships. run repeats
 * four steps: weighted-mean prototypes, hard labels by largest membership, scoring, and new
 * memberships from distances to the prototypes. The getters read what run left behind: getResult
 * returns the best-scoring labelling, while getQuality and
 * getSmallestIntensityFromMaxIntensityCluster use the last iteration's state.
 */
package analysis.clustering;

import ij.ImagePlus;

import java.util.Random;

/**
 * Fuzzy c means clustering, adapted for one dimension.
 * 
 */
public abstract class FuzzyCMeansClustering {

    // the input array
    protected Object input;
    
    // the number of clusters 
    protected int numberOfClusters;
    
    // the weights per cluster and element
    protected float[][] weights;
    
    // the distances per cluster and element
    protected float[][] distances;
    
    // the prototypes for all features and clusters
    protected float[][] prototypes;
    
    // Fuzziness parameter
    protected float fuzziness = 2.0f;
    
    // Number of features
    protected int features = 1;
    
    // random generator to initialize
    final protected Random randomNumbers = new Random();
    
    // The number of iterations that should be performed
    protected int iterations;
    
    // Result of the clustering
    protected byte[] result;
    
    // The quality measurement of the result
    protected float quality;
    
    // The iterations run
    protected int iterationsRun;

    // The length of the input
    protected int inputLength;

    // The size of the clusters after running
    protected int[] clusterSize;
    
    // wanted quality -- how good the solution should be
    protected float minQuality;
    
    // The quality change below one should stop
    protected float qualityChangeThreshold;
    
    // The max quality so far
    protected float maxQualitySoFar;
    
    // The result with the best quality
    protected byte[] bestResult;
    
    /**
     * Called from the base constructor, so a subclass may rely only on the input field, which is
     * assigned just before the call.
     */
    protected abstract int getInputLength();
    
    /**
     * features stays 1, so only row 0 of the input is ever read.
     */
    protected abstract float getInputAt(int feature, int index);
    
    public FuzzyCMeansClustering(Object input, int numberOfClusters, int iterations, float fuzziness, float minQuality, float qualityChangeThreshold) {
        this.input = input;
        this.numberOfClusters = numberOfClusters;
        // input must be assigned first, because the subclass casts it to read the length.
        this.inputLength = getInputLength();
        weights = new float[numberOfClusters][inputLength];
        distances = new float[numberOfClusters][inputLength];
        // Prototypes are indexed [feature][cluster], the reverse order of weights and distances,
        // which are [cluster][element].
        prototypes = new float[features][numberOfClusters];
        this.iterations = iterations;
        this.fuzziness = fuzziness;
        result = new byte[inputLength];
        clusterSize = new int[numberOfClusters];
        this.minQuality = minQuality;
        this.qualityChangeThreshold = qualityChangeThreshold;
        bestResult = new byte[result.length];
        
        // run needs memberships before it can form prototypes, so random ones are created here.
        initializeWeights();
        
    }
    
    /**
     * Chooses a subclass by bit depth (8, 16, 24 or 32); any other depth returns null. Each wraps
     * the processor's pixel array as the only feature row.
     */
    public static FuzzyCMeansClustering newFor(ImagePlus inputImage, int numberOfClusters, int iterations, float fuzziness, float minQuality, float qualityChangeThreshold) {
        FuzzyCMeansClustering fcm = null;
        if (inputImage.getBitDepth() == 8) {
            byte[][] data = new byte[1][inputImage.getWidth()*inputImage.getHeight()];
            data[0] = (byte[])inputImage.getProcessor().getPixels();
            fcm = new FuzzyCMeansClusteringByte(data, numberOfClusters, iterations, fuzziness, minQuality, qualityChangeThreshold);                
        } 
        if (inputImage.getBitDepth() == 16) {
            short[][] data = new short[1][inputImage.getWidth()*inputImage.getHeight()];
            data[0] = (short[])inputImage.getProcessor().getPixels();
            fcm = new FuzzyCMeansClusteringShort(data, numberOfClusters, iterations, fuzziness, minQuality, qualityChangeThreshold);                
        }
        if (inputImage.getBitDepth() == 24) {
            int[][] data = new int[1][inputImage.getWidth()*inputImage.getHeight()];
            data[0] = (int[])inputImage.getProcessor().getPixels();
            fcm = new FuzzyCMeansClusteringInt(data, numberOfClusters, iterations, fuzziness, minQuality, qualityChangeThreshold);                
        }
        if (inputImage.getBitDepth() == 32) {
            float[][] data = new float[1][inputImage.getWidth()*inputImage.getHeight()];
            data[0] = (float[])inputImage.getProcessor().getPixels();
            fcm = new FuzzyCMeansClusteringFloat(data, numberOfClusters, iterations, fuzziness, minQuality, qualityChangeThreshold);                
        }
        return fcm;        
    }
    
    protected void initializeWeights() {
        // set random weights
        for (int cluster=0;cluster<numberOfClusters;cluster++) {
            for (int element=0;element<getInputLength();element++)
                weights[cluster][element] = randomNumbers.nextFloat();
        }

        // normalize to a sum of 1 for every element
        for (int element=0;element<inputLength;element++) {
            // Example: random weights 0.2 and 0.6 for one element become 0.25 and 0.75, so each
            // element's memberships over all clusters sum to 1.
            float sum=0;
            for (int cluster=0;cluster<numberOfClusters;cluster++) {
                sum = sum + weights[cluster][element];
            }
            for (int cluster=0;cluster<numberOfClusters;cluster++) {
                weights[cluster][element] = weights[cluster][element]/sum;
            }
        }        
    }
    
    public void run() {
        // now run the algorithm for the iterations defined by the user
        int iteration = 0;
        // lastQuality is updated only from the second pass on, so the first pass compares against
        // 0.
        float lastQuality = 0;
        maxQualitySoFar = 0;
        do {
            if (iteration > 0) lastQuality = quality;
            
            // normalize the weights within each cluster
            for (int cluster=0; cluster < numberOfClusters; cluster++) {
                float sum = 0;
                for (int element=0; element<inputLength; element++) {
                    // Sum of the cluster's weights, so that they add up to 1 after the division below.
                    sum+=weights[cluster][element];                    
                }
                // After this division each cluster's weights sum to 1 over all elements, which
                // makes the sum below a weighted mean.
                for (int element=0; element<inputLength; element++) {
                    weights[cluster][element] = weights[cluster][element]/sum;
                }                
            }
            
            
            // get prototypes
            for (int cluster=0;cluster<numberOfClusters;cluster++) {
                for (int feature=0;feature<features;feature++) {
                    float sum=0;
                    for (int element=0;element<inputLength;element++) {
                        sum += weights[cluster][element]*getInputAt(feature, element);
                    }
                    // Example: values 10 and 30 with cluster weights 0.25 and 0.75 give a
                    // prototype of 25.
                    prototypes[feature][cluster]=sum;
                }
            }
            
            // reset the cluster sizes
            for (int cluster=0; cluster < numberOfClusters; cluster ++)
                clusterSize[cluster] = 0;
            // find groups
            for (int element=0;element<inputLength;element++) {
                // An element whose weights are all 0 keeps the label -1 and is counted in no
                // cluster; ties go to the lower cluster because the comparison is strict.
                float maxWeight = 0;
                byte kmax=-1;
                for (byte cluster=0;cluster<numberOfClusters;cluster++) {                        
                    if (maxWeight < weights[cluster][element]) {
                        maxWeight = weights[cluster][element];
                        kmax = cluster;
                    }
                }
                // Adds one to the chosen cluster's size; a -1 label matches no cluster.
                for (int cluster=0; cluster < numberOfClusters; cluster ++)
                    if (kmax == cluster)
                        clusterSize[kmax] ++;
                result[element] = kmax;
            }
            
            // measure validity of this run
            quality = modifiedXieBeniValidity();
            // The comparison is strict and the maximum starts at 0, so the earliest best pass is
            // kept; if no pass scores above 0, bestResult keeps its initial zeros.
            if (quality > maxQualitySoFar) {
                maxQualitySoFar = quality;
                System.arraycopy(result, 0, bestResult, 0, result.length);
            }
            
            // calculate new weights
            for (int element=0;element<inputLength;element++) {
                float sum=0;
                for (int cluster=0;cluster<numberOfClusters;cluster++) {
                    distances[cluster][element]=0;
                    for (int feature=0;feature<features;feature++) {
                        distances[cluster][element] += (getInputAt(feature,element)-prototypes[feature][cluster])*
                                                      (getInputAt(feature,element)-prototypes[feature][cluster]);
                    }
                    sum += (float)Math.pow(1/(1+distances[cluster][element]),1/(fuzziness-1));
                }
                for (int cluster=0;cluster<numberOfClusters;cluster++) {
                    weights[cluster][element]= (float)Math.pow(1/(1+distances[cluster][element]),1/(fuzziness-1))/sum;
                }
            }
            iteration++;
        } while (iteration<iterations && (iteration<2 || Math.abs(quality - lastQuality) > qualityChangeThreshold || quality==0 || lastQuality==0 || quality<minQuality));
        iterationsRun = iteration;        
    }
    
    /**
     * For each cluster, sums weight times squared distance to its prototype over the elements
     * whose current hard label is that cluster; a cluster with no elements gets 0.
     */
    public float[] squareOfVariancePerCluster() {
        float[] variancePerCluster = new float[numberOfClusters];
        for (int cluster=0; cluster<numberOfClusters; cluster++) {
            float sum = 0;
            if (clusterSize[cluster]>0) {

                for (int element=0; element<inputLength; element++) {
                    for (int feature=0; feature<features; feature++) {
                        if (result[element]==cluster)
                            sum+=(weights[cluster][element])*(getInputAt(feature,element)-prototypes[feature][cluster])*(getInputAt(feature,element)-prototypes[feature][cluster]);
                    }
                }
            }
            variancePerCluster[cluster]=sum;
        }
        return variancePerCluster;
    }
    
    /**
     * Divides the smallest squared distance between prototypes of non-empty clusters by the summed
     * weighted scatter, so well-separated, compact clusters score higher.
     */
    public float modifiedXieBeniValidity() {        
        int numberOfClustersNotEmpty = 0;
        for (int i=0;i<numberOfClusters;i++)
            if (clusterSize[i]>0)
               numberOfClustersNotEmpty ++;
        // Fewer than two occupied clusters give 0, which run treats as a reason to keep iterating.
        if (numberOfClustersNotEmpty < 2) return 0;
        float minSquareDistance = 100000000;
        for (int k=0;k<numberOfClusters;k++) {
            if (clusterSize[k] != 0) {
                for (int l=0;l<numberOfClusters;l++) {
                    if (clusterSize[l] != 0 && k!=l) {
                        float squareDistance = 0;
                        for (int feature=0; feature<features; feature++) {
                            squareDistance+=(prototypes[feature][k]-prototypes[feature][l])*(prototypes[feature][k]-prototypes[feature][l]);
                        }
                        
                        if (squareDistance < minSquareDistance) {
                            minSquareDistance = squareDistance;
                        }
                    }
                }
            }
        }
        float sumOfSquaresOfVariances = 0;
        float[] squaresOfVariances = squareOfVariancePerCluster();
        for (int i=0;i<squaresOfVariances.length;i++)
            sumOfSquaresOfVariances += squaresOfVariances[i];
        // Example: prototypes 10 and 50 give 1600; scatters of 200 and 200 give 1600/400 = 4.
        return minSquareDistance / sumOfSquaresOfVariances;
    }
    
    /**
     * returns the result as byte array
     */
    public byte[] getResult() {
        // This is the best-scoring labelling, which can differ from the last pass's labels held in
        // result.
        return bestResult;
    }
    
    /**
     * The quality of the calculated classification
     */
    public float getQuality() {
        // Quality of the last pass; getMaxQuality gives the score that belongs to getResult.
        return quality;
    }

    public float getMaxQuality() {
        return maxQualitySoFar;
    }
    
    /**
     * The number of iterations that have actually been run
     */
    public int getIterationsRun() {
        return iterationsRun;
    }    
    
    /**
     * The smallest value identified as belonging to the cluster which has the maximum intensity prototype value assigned
     */
    public float getSmallestIntensityFromMaxIntensityCluster() {
        // Uses the last pass's labels in result, not bestResult; if no element carries the
        // brightest cluster's label, 999999 is returned.
        int maxPrototypeIndex = 0;
        float max = -1;
        for (int i=0;i<prototypes[0].length;i++) {
            if (prototypes[0][i]>max) {
                max=prototypes[0][i];
                maxPrototypeIndex = i;
            }
        }
        float min= 999999;
        for (int i=0;i<result.length;i++) {
            if (result[i]==maxPrototypeIndex && getInputAt(0, i)<min) min = getInputAt(0, i);
        }
        return min;
    }
}
