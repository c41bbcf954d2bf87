package operations.morphology;

import ij.IJ;

import operations.FilterOperation;

/**
 * Binary morphology: runs ImageJ's binary command getCommand() on the binary result.
 */
public abstract class BinaryMorphologyOperation extends FilterOperation {

	private static final long serialVersionUID = 1L;

	protected abstract String getCommand();

	@Override
	public void runFilter() {
		// The command acts on the current image, which FilterOperation.run set to the copy.
		IJ.run(getCommand());
	}
}
