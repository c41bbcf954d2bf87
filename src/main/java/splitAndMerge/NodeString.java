package splitAndMerge;

/**
 * The content of a graph node: the name of a region and its grey value.
 */
public class NodeString {

	protected String name;
	protected int greyValue;

	public NodeString(String name, int greyValue) {
		this.name = name;
		this.greyValue = greyValue;
	}

	@Override
	public String toString() {
		// Shown as, for example, "r1 (128)".
		return name + " (" + greyValue + ")";
	}
}
