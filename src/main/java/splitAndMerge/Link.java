package splitAndMerge;

/**
 * An edge between two shapes, equal to any link between the same two shapes, in either
 * direction. A link stored in a hashed collection must not change its ends there.
 */
public class Link {

	protected Shape start;
	protected Shape end;

	public Link(Shape start, Shape end) {
		this.start = start;
		this.end = end;
	}

	public void setEnd(Shape end) {
		this.end = end;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof Link))
			return false;
		Link other = (Link) object;
		// Ends are compared by identity, in either order.
		return (start == other.start && end == other.end) || (start == other.end && end == other.start);
	}

	@Override
	public int hashCode() {
		// The sum does not depend on order, so a link and its reverse hash alike, as equals
		// requires.
		return start.hashCode() + end.hashCode();
	}
}
