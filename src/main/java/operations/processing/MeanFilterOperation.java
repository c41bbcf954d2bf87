package operations.processing;

import ij.plugin.filter.RankFilters;

/**
 * Selects RankFilters.MEAN as the filter mode for the inherited rank filtering.
 */
public class MeanFilterOperation extends RankFilterOperation {
    private static final long serialVersionUID = 6987080746610389993L;

	@Override
	public int filterType(){
		return(RankFilters.MEAN);
	}
}
