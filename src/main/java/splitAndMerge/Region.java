package splitAndMerge;

/**
 * A rectangular region of a split, from x, y to x + width - 1, y + height - 1, at its level of
 * the split below its parent region (null for the whole image).
 */
public class Region {

	public int x;
	public int y;
	protected int level;
	protected Region parent;
	protected int width;
	protected int height;

	public Region(int x, int y, int level, Region parent, int width, int height) {
		this.x = x;
		this.y = y;
		this.level = level;
		this.parent = parent;
		this.width = width;
		this.height = height;
	}

	/**
	 * True when the two regions share an edge or overlap.
	 */
	public boolean touches4Connected(Region other) {
		return (overlapsX(other) && touchesY(other)) || (overlapsY(other) && touchesX(other));
	}

	/**
	 * True when the two regions share an edge, overlap or meet at a corner.
	 */
	public boolean touches8Connected(Region other) {
		// Both tests are non-strict, so regions that meet only at a corner count.
		return touchesX(other) && touchesY(other);
	}

	private boolean overlapsX(Region other) {
		// This test is strict, so ranges that only meet end to end do not overlap. For x 0 width 4
		// and x 4, 4 < 4 is false.
		return x < other.x + other.width && other.x < x + width;
	}

	private boolean overlapsY(Region other) {
		return y < other.y + other.height && other.y < y + height;
	}

	private boolean touchesX(Region other) {
		// This test is non-strict, so x 0 width 4 and x 4 width 2 touch.
		return x <= other.x + other.width && other.x <= x + width;
	}

	private boolean touchesY(Region other) {
		return y <= other.y + other.height && other.y <= y + height;
	}
}
