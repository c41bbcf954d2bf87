package tools.moleculeLengthAnalyzer.model;

import java.util.ArrayList;

/**
 * The spots of one channel.
 */
public class Spots extends ArrayList<Spot> {

	private static final long serialVersionUID = 1L;

	/**
	 * The spots that lie at least the distance from every other spot.
	 */
	public Spots getSpotsWithMinDistance(double distance) {
		Spots result = new Spots();
		for (Spot spot : this) {
			boolean isolated = true;
			for (Spot other : this)
				if (other != spot && spot.distance(other) < distance)
					isolated = false;
			if (isolated)
				result.add(spot);
		}
		return result;
	}

	/**
	 * Pairs each spot with its nearest spot of the other channel into a molecule.
	 */
	public Molecules findMolecules(Spots otherChannel) {
		Molecules molecules = new Molecules();
		for (Spot spot : this) {
			Spot nearest = null;
			for (Spot other : otherChannel)
				if (nearest == null || spot.distance(other) < spot.distance(nearest))
					nearest = other;
			if (nearest != null)
				molecules.add(new Molecule(spot, nearest));
		}
		return molecules;
	}
}
