package searchoverview;

import nl.obleria.npo.presentation.search.overview.SearchResultOverviewFragment;

/**
 * Implemented by the generated component. Hilt_SearchResultOverviewFragment casts its component to
 * this and calls it once.
 */
public interface SearchResultOverviewInjector {
    void injectSearchResultOverviewFragment(SearchResultOverviewFragment searchResultOverviewFragment);
}
