package statistics.studentTTest;

import org.apache.commons.math3.distribution.TDistribution;

/**
 * One-sample Student t-test of the mean of data against a given value.
 */
public class StudentTTest {

	protected double bothtails;

	public StudentTTest() {
	}

	/**
	 * Tests the mean of the first n values of data against mu.
	 */
	public void studentTTest(double[] data, int n, double mu) {
		double sum = 0;
		for (int i = 0; i < n; i++)
			sum += data[i];
		double mean = sum / n;
		double squares = 0;
		for (int i = 0; i < n; i++)
			squares += (data[i] - mean) * (data[i] - mean);
		// The standard error is s / sqrt(n), with the sample variance taken over n - 1, so n must
		// be at least 2.
		double standardError = Math.sqrt(squares / (n - 1) / n);
		double t = (mean - mu) / standardError;
		// With 10 values there are 9 degrees of freedom; the p-value is twice the upper tail
		// beyond |t|.
		bothtails = 2 * (1 - new TDistribution(n - 1).cumulativeProbability(Math.abs(t)));
	}

	/**
	 * The two-tailed p-value of the last test.
	 */
	public double getBothtails() {
		return bothtails;
	}
}
