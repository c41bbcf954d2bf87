package tools.spotClusterAnalyzer;

/**
 * An undirected edge between two spots, equal to any edge between the same two spots.
 */
public class SpotEdge {

	protected SpotNode first;
	protected SpotNode second;

	public SpotEdge(SpotNode first, SpotNode second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof SpotEdge))
			return false;
		SpotEdge other = (SpotEdge) object;
		return (first == other.first && second == other.second) || (first == other.second && second == other.first);
	}

	@Override
	public int hashCode() {
		// The sum does not depend on order, so an edge and its reverse hash alike, as equals
		// requires.
		return first.hashCode() + second.hashCode();
	}
}
