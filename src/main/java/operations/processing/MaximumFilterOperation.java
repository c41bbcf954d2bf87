package operations.processing;

import ij.plugin.filter.RankFilters;

/**
 * Selects RankFilters.MAX as the filter mode for the inherited rank filtering.
 */
public class MaximumFilterOperation extends RankFilterOperation {
    private static final long serialVersionUID = 8437936507876130773L;

	@Override
	public int filterType(){
		return(RankFilters.MAX);
	}
}
