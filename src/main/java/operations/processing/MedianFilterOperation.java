package operations.processing;

import ij.plugin.filter.RankFilters;

/**
 * Selects RankFilters.MEDIAN as the filter mode for the inherited rank filtering.
 */
public class MedianFilterOperation extends RankFilterOperation {
    private static final long serialVersionUID = -4732355513146574378L;

	@Override
	public int filterType(){
		return(RankFilters.MEDIAN);
	}
}
