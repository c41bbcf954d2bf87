package operations.processing;

/**
 * Convolves with a fixed 3x3 kernel, a positive middle row between negative outer rows.
 */
public class FilterHorizontalLinesOperation extends ConvolveOperation {
    private static final long serialVersionUID = 3791186343015558159L;

	public FilterHorizontalLinesOperation() {
		
		setKernel("-1, -1, -1; 2,  2,  2; -1, -1, -1");
	}
}
