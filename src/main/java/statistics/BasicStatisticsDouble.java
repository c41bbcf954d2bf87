package statistics;

/**
 * Basic statistics of an array of doubles.
 */
public class BasicStatisticsDouble extends BasicStatistics {

	public BasicStatisticsDouble(double[] data) {
		// Adds nothing; the base class sorts a copy of the data.
		super(data);
	}
}
