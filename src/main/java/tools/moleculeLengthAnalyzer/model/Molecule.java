package tools.moleculeLengthAnalyzer.model;

/**
 * A molecule, marked by a green spot at one end and a red spot at the other.
 */
public class Molecule {

	protected Spot greenSpot;
	protected Spot redSpot;

	public Molecule(Spot greenSpot, Spot redSpot) {
		this.greenSpot = greenSpot;
		this.redSpot = redSpot;
	}

	public Spot getGreenSpot() {
		return greenSpot;
	}

	public Spot getRedSpot() {
		return redSpot;
	}

	/**
	 * The distance between its two spots.
	 */
	public double getLength() {
		// The length is in the unit of the spot coordinates.
		return greenSpot.distance(redSpot);
	}
}
