package operations.processing;

import ij.IJ;

import operations.FilterOperation;

/**
 * Find edges in an image
 * 
 * Command is:
 * run("Find Edges", "stack");
 *
 */
public class FindEdgesOperation extends FilterOperation {
    private static final long serialVersionUID = -5508942772919887100L;

    @Override
	public void runFilter(){
		
		// The "stack" argument runs the filter on every slice, not only the current one.
		IJ.run("Find Edges", "stack");
	}
	
}
