/*
 * Runs a podcast search screen. While idle it shows popular podcasts and recent queries; once a
 * query is entered it shows paged results with a filter row. The search view model supplies
 * LiveData for loading state, searching state, query, filters, connectivity and paged results, and
 * each observer toggles part of the layout. Typed text goes through a debounced flow into
 * SearchBarTextChanged. Clicks are handed to small handler classes built with this fragment. The
 * adapter data observers registered in setupSearchResultAdapter are unregistered again by the
 * binding's teardown callback.
 */
package nl.obleria.npo.presentation.search.overview

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.recyclerview.widget.GridLayoutManager
import search.PodcastAdapter
import search.SearchAdapter
import search.SearchResultTypeAdapter
import search.SearchedQueryAdapter
import decorations.SpaceItemDecoration
import app.extensions.getThemeColor
import app.extensions.isConfigFlagTwo
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import logging.Logger
import nl.obleria.npo.domain.model.DataState
import nl.obleria.npo.domain.model.SearchItem
import nl.obleria.npo.domain.model.SearchResult
import nl.obleria.npo.domain.model.SearchResultHeader
import nl.obleria.npo.domain.model.SearchedQuery
import nl.obleria.npo.domain.model.SearchingState
import nl.obleria.npo.presentation.R
import nl.obleria.npo.presentation.databinding.FragmentSearchBinding
import nl.obleria.npo.presentation.episode.EpisodeViewModel
import nl.obleria.npo.presentation.extension.hideIme
import nl.obleria.npo.presentation.extension.hideKeyboardOnScroll
import nl.obleria.npo.presentation.extension.navigateSafely
import nl.obleria.npo.presentation.extension.noAnim
import nl.obleria.npo.presentation.extension.onFocusChanged
import nl.obleria.npo.presentation.extension.setupErrorClickListeners
import nl.obleria.npo.presentation.extension.textInputAsFlow
import nl.obleria.npo.presentation.player.PlayerViewModel
import nl.obleria.npo.presentation.util.Util
import nl.obleria.npo.presentation.util.viewBinding

class SearchResultOverviewFragment : Hilt_SearchResultOverviewFragment(R.layout.fragment_search) {
    /**
     * The adapters and their observers are fragment fields that outlive a view, so this callback
     * unregisters the observers; without it the next onViewCreated would register the same
     * observer instance a second time, which RecyclerView's observable rejects with an exception.
     */
    internal val binding by viewBinding(FragmentSearchBinding::bind) {
        removeAdapterObservers()
    }

    internal val searchResultOverviewViewModel: SearchResultOverviewViewModel by viewModels()
    /**
     * Activity scoped, so player state is shared with other fragments in the same activity, unlike
     * the two fragment-scoped view models.
     */
    internal val playerViewModel: PlayerViewModel by activityViewModels()

    internal val episodeViewModel: EpisodeViewModel by viewModels()

    /**
     * Adapters are created once per fragment and reattached to each new view's RecyclerViews, so
     * their data survives view recreation.
     */
    private val popularPodcastsAdapter: PodcastAdapter by lazy {
        PodcastAdapter(PopularPodcastClickHandler(this))
    }
    private val searchResultAdapter: SearchAdapter by lazy {
        SearchAdapter(
            SearchResultClickHandler(this),
            SearchResultInfoClickHandler(this)
        )
    }
    private val recentSearchQueriesAdapter: SearchedQueryAdapter by lazy {
        SearchedQueryAdapter(
            RecentSearchQueryClickHandler(this),
            RecentSearchQueryRemoveHandler(this),
        )
    }
    private val searchFilterAdapter: SearchResultTypeAdapter by lazy {
        SearchResultTypeAdapter(SearchFilterClickHandler(this))
    }

    /**
     * Lazy single instances, so the observer that is unregistered is the same object that was
     * registered.
     */
    private val filterAdapterDataObserver: FilterAdapterDataObserver by lazy {
        FilterAdapterDataObserver(this)
    }
    private val resultAdapterDataObserver: ResultAdapterDataObserver by lazy {
        ResultAdapterDataObserver(this)
    }

    /**
     * Recomputed on each searching-state update that is not skipped, and used there to keep the
     * recent-queries panel hidden while the hint shows.
     */
    internal var useMoreCharactersVisible: Boolean = false

    // Prepends a header showing the total number of results
    private fun insertHeaderForSearchResults(list: PagingData<SearchResult>): PagingData<SearchItem> =
        list.insertSeparators<SearchResult, SearchItem> { before, _ ->
            when (before) {
                // before is null only at the very top, so one header lands above the first result
                // and every other gap gets null, meaning no separator.
                null -> {
                    // Totals are read when separators are generated, and a missing state gives 0;
                    // with 12 totals the plural resource is picked for 12 and formatted with 12.
                    val totals = searchResultOverviewViewModel.getSearchingState().value?.totals ?: 0
                    SearchResultHeader(
                        resources.getQuantityString(R.plurals.search_results_count, totals, totals)
                    )
                }
                else -> null
            }
        }

    /**
     * Focus and keyboard are dropped before navigating so the IME is not left open over the next
     * destination.
     */
    private fun openSearchDestination() {
        hideKeyboardAndClearFocus()
        findNavController().navigateSafely(SearchResultOverviewDirections.createAction(), navOptions = noAnim)
    }

    /**
     * Setting ERROR here reaches observeDataState, which may show the error dialog.
     */
    internal fun showDataError() {
        searchResultOverviewViewModel.setState(DataState.ERROR)
    }

    private fun observeDataState() {
        searchResultOverviewViewModel.getState()
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) { state ->
                binding.loader.isVisible = state == DataState.LOADING
                // The dialog only appears while connected, because the offline case is shown by
                // the no-network view instead; distinctUntilChanged keeps a repeated ERROR from
                // opening a second dialog until the state changes.
                if (state == DataState.ERROR && searchResultOverviewViewModel.isConnectedState) {
                    Util.showErrorDialog(requireContext()) {
                        searchResultOverviewViewModel.loadPopularPodcasts()
                    }
                }
            }
    }

    private fun observeSearchState() {
        searchResultOverviewViewModel.getSearchingState()
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) { state: SearchingState ->
                Logger.debug("state: $state")
                // Updates with totals of -1 are ignored entirely, leaving every view as the
                // previous update set it.
                if (state.totals != -1) {
                    // Results panel: needs a query plus either results or a search in progress.
                    // Query "jazz" with 0 totals while searching shows it; the same query after
                    // searching has ended hides it.
                    val showChapterList = listOf(
                        state.totals > 0 || state.isSearching,
                        state.searchQuery.isNotEmpty()
                    ).all { it }

                    // Idle home content: no results, not searching, search bar unfocused and empty
                    // query.
                    val showBottomList = listOf(
                        state.totals == 0,
                        !state.isSearching,
                        !state.searchBarHasFocus,
                        state.searchQuery.isEmpty()
                    ).all { it }

                    // No-results panel: a query exists, the search has finished, and neither other
                    // panel shows. Query "xyz", totals 0, not searching gives false for the
                    // results panel (no results), false for the home content (query not empty), so
                    // this one is true.
                    val showRelatedList = listOf(
                        !showChapterList,
                        !showBottomList,
                        !state.isSearching,
                        state.searchQuery.isNotEmpty()
                    ).all { it }

                    val showProgramList = !state.recentSearchQueries.isNullOrEmpty()

                    // Uses the live field text rather than state.searchQuery; "ab" gives true, ""
                    // or "abc" give false.
                    val showUseMoreCharactersText =
                        listOf(1, 2).contains(binding.searchInput.text?.length ?: 0)
                    useMoreCharactersVisible = showUseMoreCharactersText

                    binding.useMoreThenNCharactersText.isVisible = useMoreCharactersVisible

                    // The recent-queries panel shows only when every other panel and the hint are
                    // hidden. Focusing an empty field with stored history meets all seven
                    // conditions: the home content is off because of focus, the results and
                    // no-results panels are off because the query is empty.
                    val showTagList = listOf(
                        state.searchBarHasFocus,
                        !state.isSearching,
                        showProgramList,
                        !showBottomList,
                        !showChapterList,
                        !showRelatedList,
                        !useMoreCharactersVisible
                    ).all { it }

                    binding.topTitle.isVisible = showBottomList
                    binding.popularPodcastsList.isVisible = showBottomList
                    binding.showAllButtonPodcasts.isVisible = showBottomList
                    binding.searchResultsList.isVisible = showChapterList
                    binding.clFilter.isVisible = showChapterList
                    // The scroll view is the inverse of the results list, so home content and
                    // results never show together.
                    binding.searchHomeScrollview.isVisible = !showChapterList
                    binding.recentSearchQueriesContainer.isVisible = showTagList

                    // Title and description are refreshed on every update, even while the
                    // no-results container is hidden, so they already match the query when it
                    // appears.
                    binding.titleText.text =
                        getString(R.string.search_no_results_title, state.searchQuery)

                    binding.noResultsContainer.isVisible = showRelatedList
                    binding.noResultsContainer.contentDescription =
                        getString(R.string.search_no_results_description, state.searchQuery)

                    binding.cancelText.isGone = !state.searchBarHasFocus
                }
            }
    }

    /**
     * Clearing focus also fires the focus listener from setupSearchBar, which reports false to
     * setSearching a second time.
     */
    private fun hideKeyboardAndClearFocus() {
        searchResultOverviewViewModel.setSearching(false)
        binding.searchInput.clearFocus()
        binding.root.hideIme()
    }

    private fun setupClickListeners() {
        with(binding) {
            showAllButtonPodcasts.setOnClickListener(::onShowAllPodcastsClick)
            // This button clears the stored recent queries, through onRefreshClick.
            shareButton.setOnClickListener(::onRefreshClick)
        }
    }

    private fun onShowAllPodcastsClick(view: View) {
        openSearchDestination()
        searchResultOverviewViewModel.trackClearHistory()
    }

    private fun onRefreshClick(view: View) {
        searchResultOverviewViewModel.clearRecentQueries()
    }

    private fun setupNetworkListener() {
        // Retrying from the no-network view reloads popular podcasts; connectivity changes go to
        // NetworkStateHandler, which gets both the binding and this fragment.
        binding.noNetworkView.setupErrorClickListeners(binding.root) {
            retryLoading()
        }

        searchResultOverviewViewModel.getConnectivity().observe(
            viewLifecycleOwner,
            NetworkStateHandler(binding, this)
        )
    }

    private fun setupPopularPodcasts() {
        binding.popularPodcastsList.adapter = popularPodcastsAdapter
        // Only under isConfigFlagTwo do popular podcasts use a four-column grid with spacing. The
        // decoration is added to each newly created view, so it is not stacked.
        if (requireContext().isConfigFlagTwo) {
            binding.popularPodcastsList.layoutManager =
                GridLayoutManager(binding.popularPodcastsList.context, 4)
            binding.popularPodcastsList.addItemDecoration(
                SpaceItemDecoration(
                    R.dimen.grid_spacing_horizontal,
                    R.dimen.grid_spacing_horizontal,
                    R.dimen.grid_spacing_vertical,
                    R.dimen.grid_spacing_vertical
                )
            )
        }

        searchResultOverviewViewModel.getPopularPodcasts()
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) {
                popularPodcastsAdapter.submitList(it)
            }
    }

    private fun setupRecentSearchQueries() {
        binding.relatedList.adapter = recentSearchQueriesAdapter
        searchResultOverviewViewModel.getRecentQueries
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) {
                // Shows at most the first five entries in the order the view model gives them.
                recentSearchQueriesAdapter.submitList(
                    it
                        .toList()
                        .take(5)
                )
            }
    }

    private fun setupSearchBar() {
        // Local copy, so the lambdas below capture this view's binding instead of resolving the
        // delegate again later.
        val binding = binding
        binding.searchInput.contentDescription = getString(R.string.search_input_min_characters_description, "2")
        binding.searchInput.onFocusChanged(viewLifecycleOwner) { _, hasFocus ->
            searchResultOverviewViewModel.setSearching(hasFocus)
        }
        // Each edit becomes a string and must stay unchanged for 500 ms before reaching
        // SearchBarTextChanged; mapLatest cancels a running call when newer text arrives, and the
        // flow is launched in the view's lifecycle scope, so it stops with the view.
        binding
            .searchInput
            .textInputAsFlow()
            .map { it.toString() }
            .debounce(500)
            .mapLatest { SearchBarTextChanged(binding, binding.searchInput, this)(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Cancel resets the hint, accessibility text, field and query, then drops focus;
        // setText("") also goes into the text flow, so "" reaches SearchBarTextChanged after the
        // debounce.
        binding.cancelText.setOnClickListener {
            binding.useMoreThenNCharactersText.isVisible = false
            binding.searchInput.contentDescription = getString(R.string.search_input_description)

            with(binding.searchInput) {
                setText("")
                searchResultOverviewViewModel.setQuery("")
            }

            searchResultOverviewViewModel.resetSearch()

            hideKeyboardAndClearFocus()
        }

        binding.searchInput.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val value = view.text.toString()

                // Only non-blank input of at least three characters is stored: "ab" and "   " are
                // ignored, "abc" is inserted and the keyboard closes.
                if (
                    value.isNotEmpty() &&
                    !value.isBlank() &&
                    value.length >= 3
                ) {
                    searchResultOverviewViewModel.insertQuery(SearchedQuery(value))
                    hideKeyboardAndClearFocus()
                }
            }

            // Returning false leaves the action unconsumed, so the default editor handling still
            // runs.
            false
        }
    }

    private fun setupSearchResultAdapter() {
        searchFilterAdapter.registerAdapterDataObserver(filterAdapterDataObserver)
        searchResultAdapter.registerAdapterDataObserver(resultAdapterDataObserver)
        binding.searchResultsList.adapter = searchResultAdapter
        binding.episodeList.adapter = searchFilterAdapter

        // Every query change empties results and filters first, so the previous query's items
        // don't stay visible until the new paged data arrives.
        searchResultOverviewViewModel.getQuery()
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) {
                searchResultAdapter.submitData(viewLifecycleOwner.lifecycle, PagingData.empty())
                searchFilterAdapter.submitList(emptyList())
            }

        searchResultOverviewViewModel.getFilters()
            .observe(viewLifecycleOwner) { list ->
                searchFilterAdapter.submitList(list)
            }

        searchResultOverviewViewModel.pagedSearchResults
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) {
                // Searching is marked finished as each new paged result arrives, before the header
                // is inserted and the data is submitted.
                searchResultOverviewViewModel.searching.value = false
                searchResultAdapter.submitData(viewLifecycleOwner.lifecycle, insertHeaderForSearchResults(it))
            }

        // Scrolling the results closes the keyboard and drops search-bar focus, which the focus
        // listener reports as not searching.
        binding.searchResultsList.hideKeyboardOnScroll(viewLifecycleOwner) {
            binding.searchInput.clearFocus()
        }
    }

    private fun setupTracking() {
        // The page-load event is only tracked inside runIfNotRecreated.
        viewControllerRecreationState.runIfNotRecreated {
            searchResultOverviewViewModel.trackSearchPageLoad()
        }
    }

    private fun setupToolbar() {
        binding.dateText.setText(R.string.search_title)
        setupToolbar(binding.toolbar, binding.headerBackground)

        if (context?.isConfigFlagTwo == true) {
            binding.headerBackground.setImageDrawable(
                ColorDrawable(
                    requireContext().getThemeColor(R.attr.colorHeaderBackground)
                )
            )
        }
        // Connectivity observing starts here, so it is the first thing set up in onViewCreated.
        setupNetworkListener()
    }

    private fun removeAdapterObservers() {
        searchFilterAdapter.unregisterAdapterDataObserver(filterAdapterDataObserver)
        searchResultAdapter.unregisterAdapterDataObserver(resultAdapterDataObserver)
    }

    internal fun retryLoading() {
        searchResultOverviewViewModel.loadPopularPodcasts()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        observeSearchState()
        observeDataState()
        setupSearchBar()
        setupRecentSearchQueries()
        setupPopularPodcasts()
        setupClickListeners()
        // Must run exactly once per created view, because it registers the adapter observers that
        // the binding teardown unregisters.
        setupSearchResultAdapter()
        setupTracking()
    }
}
