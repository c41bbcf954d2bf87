/*
 * Applies an ImageJ rank filter, of the type the subclass picks, to every slice of the result
 * image in place and then redraws it.
 */
package operations.processing;

import ij.ImageStack;
import ij.plugin.filter.RankFilters;

import operations.FilterOperation;

/**
 * Runs ImageJ's rank filter filterType() with the radius on every slice.
 */
public abstract class RankFilterOperation extends FilterOperation {

	private static final long serialVersionUID = 1L;

	protected double radius = 1;

	public abstract int filterType();

	@Override
	public void runFilter() {
		ImageStack stack = result.getStack();
		// Stack slices are numbered from 1, so the loop runs from 1 up to the stack size
		// inclusive.
		for (int slice = 1; slice <= stack.getSize(); slice++)
			new RankFilters().rank(stack.getProcessor(slice), radius, filterType());
		result.updateAndDraw();
	}

	public void setRadius(double radius) {
		this.radius = radius;
	}
}
