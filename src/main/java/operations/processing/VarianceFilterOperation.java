package operations.processing;

import ij.plugin.filter.RankFilters;

/**
 * Selects RankFilters.VARIANCE as the filter mode for the inherited rank filtering.
 */
public class VarianceFilterOperation extends RankFilterOperation {
    private static final long serialVersionUID = 3679140220768099592L;

	@Override
	public int filterType(){
		return(RankFilters.VARIANCE);
	}
}
