package tools.moleculeLengthAnalyzer.model;

/**
 * A spot, with its id and its position.
 */
public class Spot {

	protected int id;
	protected double x;
	protected double y;
	protected double z;

	public Spot(int id, double x, double y, double z) {
		this.id = id;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getId() {
		return id;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	/**
	 * The Euclidean distance between the two spots.
	 */
	public double distance(Spot other) {
		// All three axes weigh equally, so x, y and z must share one unit. From (0, 0, 0) to (3,
		// 4, 0) the distance is 5.
		double dx = x - other.x;
		double dy = y - other.y;
		double dz = z - other.z;
		return Math.sqrt(dx * dx + dy * dy + dz * dz);
	}
}
