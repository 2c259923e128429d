/*
 * Shows a paged list of podcasts with a sort spinner, a category filter, pull-to-refresh and
 * offline and error views. onViewCreated wires the toolbar and connectivity handling, then the
 * list, sorting, data observers, filter button and tracking. Paged data from the view model is
 * submitted into one adapter held for the fragment's lifetime, and that adapter's load states
 * drive the loader, refresh gesture, empty text and error dialog. Because the adapter can outlive
 * a view, detachAdapter removes its observer and load-state listener and clears the list's
 * adapter.
 */
package nl.obleria.npo.presentation.podcast.overview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import decoration.GridSpacingItemDecoration
import recycler.OnItemSelectedListener
import app.fullscreen.LoadingIndicatorAdapter
import app.fullscreen.hasError
import nl.obleria.npo.domain.model.ConnectivityState
import nl.obleria.npo.domain.model.SortOption
import nl.obleria.npo.presentation.databinding.FragmentPodcastOverviewBinding
import nl.obleria.npo.presentation.extension.navigateSafely
import nl.obleria.npo.presentation.extension.setupErrorClickListeners
import nl.obleria.npo.presentation.podcast.overview.filter.PodcastCategoriesFilterFragment
import nl.obleria.npo.presentation.util.Util
import nl.obleria.npo.presentation.util.sort.SortOptionAdapter
import nl.obleria.npo.presentation.util.viewBinding
import podcastlist.PodcastsAdapter
import app.resources.DimenResIds
import res.IntegerResIds
import res.LayoutResIds
import app.resources.StringIds

class PodcastOverviewFragment : PodcastOverviewBaseFragment(LayoutResIds.fragmentPodcastOverview) {

    /**
     * The trailing block passed to the delegate calls detachAdapter, which undoes what
     * setupRecyclerView registers on the shared adapter.
     */
    private val binding by viewBinding(FragmentPodcastOverviewBinding::bind) {
        detachAdapter()
    }


    private val viewModel by viewModels<PodcastOverviewViewModel>()

    /**
     * Created once per fragment, not per view, so it must be detached from each view in turn; a
     * tapped podcast opens its detail screen with null as the second argument.
     */
    private val podcastsAdapter by lazy {
        PodcastsAdapter { _, podcast ->
            findNavController().navigateSafely(
                PodcastOverviewFragmentDirections.toPodcast(podcast, null)
            )
        }
    }

    /**
     * Keeps the exact lambda instance so removeLoadStateListener can match it; a new lambda with
     * the same body would not be removed.
     */
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null

    private fun detachAdapter() {
        podcastsAdapter.unregisterAdapterDataObserver(adapterDataObserver)
        loadStateListener?.let { podcastsAdapter.removeLoadStateListener(it) }
        loadStateListener = null
        binding.itemList.adapter = null
    }

    @delegate:SuppressLint("NotifyDataSetChanged")
    private val adapterDataObserver by lazy {
        // Both callbacks jump back to the top, for example after a new sort order or the empty
        // PagingData from onRefresh replaces the list.
        object : RecyclerView.AdapterDataObserver() {

            override fun onChanged() {
                binding.itemList.scrollToPosition(0)
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                binding.itemList.scrollToPosition(0)
            }
        }
    }

    private fun setupRecyclerView() {
        podcastsAdapter.registerAdapterDataObserver(adapterDataObserver)
        with(binding.itemList) {
            // The footer adapter is combined with the podcast adapter, so the list's adapter is
            // the combined one, not podcastsAdapter itself.
            adapter = podcastsAdapter.withLoadStateFooter(LoadingIndicatorAdapter())
            itemAnimator = null
            addItemDecoration(
                GridSpacingItemDecoration(
                    resources.getInteger(IntegerResIds.podcastSpanCount),
                    resources.getDimensionPixelSize(DimenResIds.podcastItemSpacing),
                )
            )

            addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrolled(rcv: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(rcv, dx, dy)
                    // Pull-to-refresh is allowed only while item 0 is fully visible; the cast
                    // throws unless the layout manager is a LinearLayoutManager or a subclass of
                    // it. The load-state listener also writes isEnabled, so whichever runs last
                    // wins.
                    binding.refreshLayout.isEnabled = (binding.itemList.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() == 0
                }
            })
            // The loader shows only while refreshing with the no-network view hidden. The empty
            // text needs all four conditions: a finished refresh with 0 items shows it, while 3
            // items or an error hides it. The error dialog appears only when online, and its retry
            // reloads podcasts.
            val listener: (CombinedLoadStates) -> Unit = {
                binding.loader.visibility = if (
                    (it.refresh is LoadState.Loading) && binding.noNetworkView.root.visibility != View.VISIBLE
                ) View.VISIBLE else View.GONE
                binding.refreshLayout.isEnabled =
                    !(it.refresh is LoadState.Loading) && !it.hasError()

                binding.noItemsFoundText.visibility = if (listOf(
                        it.refresh is LoadState.NotLoading,
                        podcastsAdapter.itemCount == 0,
                        !binding.refreshLayout.isRefreshing,
                        !it.hasError()
                    ).all { it }
                ) View.VISIBLE else View.GONE

                if (it.hasError() && viewModel.isOnline()) {
                    Util.showErrorDialog(
                        requireContext(),
                        viewModel::reloadPodcasts
                    )
                }
            }
            loadStateListener = listener
            podcastsAdapter.addLoadStateListener(listener)
        }
    }

    private fun setupFilterButton() {
        // A null or empty category list hides the filter button.
        viewModel.getFilterCategories.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) {
                binding.filterPodcastsButton.visibility = View.GONE
            } else {
                binding.filterPodcastsButton.visibility = View.VISIBLE
            }
        }

        viewModel.getSelectedCategory.observe(viewLifecycleOwner) {
            // A null category leaves the button without text and passes null into the
            // description's format string.
            binding.filterPodcastsButton.text = it?.name
            binding.filterPodcastsButton.contentDescription =
                getString(StringIds.filterButtonDescription, it?.name)
        }

        binding.filterPodcastsButton.setOnClickListener(this::onFilterButtonClick)
    }

    private fun onFilterButtonClick(view: View) {
        // The dialog is shown in the child fragment manager, tagged with its class's simple name.
        PodcastCategoriesFilterFragment()
            .show(
                childFragmentManager,
                PodcastCategoriesFilterFragment::class.java.simpleName
            )
    }

    private fun setupNetworkListener() {
        // The retry action in the no-network view reloads podcasts.
        binding.noNetworkView.setupErrorClickListeners(binding.root) { viewModel.reloadPodcasts() }

        viewModel.connectivityState.observe(viewLifecycleOwner)  {
            val connected = it == ConnectivityState.CONNECTED
            // Offline with nothing loaded shows the no-network view. Offline after a load keeps
            // the list visible, and reconnecting reloads only when nothing was loaded before.
            binding.noNetworkView.root.visibility =
                if (!connected && !viewModel.isLoaded()) View.VISIBLE else View.GONE

            if (connected) {
                if (!viewModel.isLoaded()) {
                    viewModel.reloadPodcasts()
                }

            }
        }
    }

    private fun setupObservers() {
        viewModel.podcastListItemList.observe(viewLifecycleOwner) {
            // Data is submitted against the view's lifecycle, so submission is tied to the current
            // view rather than to the fragment.
            podcastsAdapter.submitData(viewLifecycleOwner.lifecycle, it)
        }
        binding.refreshLayout.run {
            setOnRefreshListener(this@PodcastOverviewFragment::onRefresh)
        }

    }

    private fun onRefresh() {
        binding.refreshLayout.isRefreshing = true
        // Submitting empty data clears the old items before the reload, and the adapter observer
        // then scrolls to the top.
        podcastsAdapter.submitData(
            viewLifecycleOwner.lifecycle,
            PagingData.empty()
        )
        viewModel.reloadPodcasts()

        // The spinner is cleared right after the reload is requested; further loading is shown
        // through the loader driven by load states.
        binding.refreshLayout.isRefreshing = false
    }

    private fun setupSortSpinner() {
        // The spinner's description starts from the view model's current sort option.
        val adapter = SortOptionAdapter(viewModel.getSortOptions())
        with(binding.bottomSheet) {
            this.adapter = adapter
            contentDescription =
                requireContext().getString(StringIds.sortSpinnerDescription, viewModel.getSortOption().title)

            setOnItemSelectedListener(object : OnItemSelectedListener {
                override fun onItemSelected(position: Int) {
                    // A null selected item is ignored. Otherwise the list is re-sorted, the
                    // description gets the new title and the choice is tracked.
                    val option = this@with.getSelectedItem() as SortOption?
                    option?.let {
                        viewModel.sortPodcasts(it)
                        contentDescription =
                            requireContext().getString(StringIds.sortSpinnerDescription, option.title)
                        viewModel.trackSearchClick(option.title)
                    }
                }

                override fun onNothingSelected() { /* not implemented */ }
            })
        }
    }

    private fun setupTracking() {
        // Page-load tracking goes through runIfNotRecreated instead of running directly on every
        // view creation.
        viewControllerRecreationState.runIfNotRecreated {
            viewModel.trackPageLoad()
        }
    }

    private fun setupToolbar() {
        binding.errorSection.toolbarTitle.setText(StringIds.podcastOverviewTitle)
        observeBottomNavMenu(binding.errorSection.toolbar)
        setupToolbar(binding.errorSection.toolbar, binding.errorSection.toolbarBackground)
        setupNetworkListener()

        // Tell the refresh layout to start the loading spinner as loading earlier
        val dpSpinnerStart = resources.getDimensionPixelSize(DimenResIds.refreshSpinnerStart)
        // Tell the refresh layout to start the loading spinner ending loading higher
        val dpSpinnerEnd = resources.getDimensionPixelSize(DimenResIds.refreshSpinnerEnd)

        // The true argument makes the spinner scale as it appears.
        binding.refreshLayout.setProgressViewOffset(true,dpSpinnerStart,dpSpinnerEnd)
        // The pull distance needed to start a refresh is 500 pixels.
        binding.refreshLayout.setDistanceToTriggerSync(500)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar setup also starts the connectivity observer, so this runs before the list
        // and data observers are wired.
        setupToolbar()
        setupRecyclerView()
        setupSortSpinner()
        setupObservers()
        setupFilterButton()
        setupTracking()

    }
}
