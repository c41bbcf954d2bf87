package operations.processing;

import ij.plugin.filter.RankFilters;

/**
 * Selects RankFilters.MIN as the filter mode for the inherited rank filtering.
 */
public class MinimumFilterOperation extends RankFilterOperation {
    private static final long serialVersionUID = -3226501318265180407L;

	@Override
	public int filterType(){
		return(RankFilters.MIN);
	}
}
