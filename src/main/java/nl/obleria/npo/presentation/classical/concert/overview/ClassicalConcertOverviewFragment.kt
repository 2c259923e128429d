/*
 * Shows a paged grid of classical concerts with sorting, a program filter, pull-to-refresh, an
 * offline view and an error dialog. onViewCreated wires each part in turn. The view model's
 * concerts LiveData feeds PagingData into the adapter, and a load-state listener then toggles the
 * loader, the refresh gesture, the empty text and the error dialog. Sort and filter choices go to
 * the view model, while retry and refresh paths call refreshPagingSource. The adapter lives with
 * the fragment, but its observer, listener and recycler link are detached through the binding's
 * cleanup hook.
 */
package nl.obleria.npo.presentation.classical.concert.overview

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import app.classical2.ClassicalConcertAdapter
import decoration.GridSpacingItemDecoration
import app.fullscreen.LoadingIndicatorAdapter
import app.fullscreen.hasError
import nl.obleria.npo.domain.model.ConnectivityState
import nl.obleria.npo.domain.model.SortOption
import nl.obleria.npo.presentation.R
import nl.obleria.npo.presentation.classical.concert.overview.filter.ClassicalConcertOverviewFilterFragment
import nl.obleria.npo.presentation.databinding.FragmentClassicalConcertsBinding
import nl.obleria.npo.presentation.extension.navigateSafely
import nl.obleria.npo.presentation.extension.setupErrorClickListeners
import nl.obleria.npo.presentation.util.Util
import nl.obleria.npo.presentation.util.sort.SortOptionAdapter
import nl.obleria.npo.presentation.util.viewBinding
import recycler.OnItemSelectedListener

class ClassicalConcertOverviewFragment : BaseClassicalConcertOverviewFragment(R.layout.fragment_classical_concerts) {

    /**
     * unregisterAdapter is handed to viewBinding as its cleanup hook, because the lazily built
     * adapter outlives any single view and would otherwise keep observers and a recycler from an
     * old view.
     */
    private val binding by viewBinding(FragmentClassicalConcertsBinding::bind) { unregisterAdapter() }
    private val viewModel by viewModels<ClassicalConcertOverviewViewModel>()
    /**
     * Holds the exact listener instance added in setupConcertList so unregisterAdapter can remove
     * that same object; null means none is registered.
     */
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null

    private val concertsAdapter by lazy {
        // On item click, the concert is sent to the detail destination together with its id, or
        // null when it has no id, through navigateSafely.
        ClassicalConcertAdapter { _, classicalConcert ->
            val action = if (classicalConcert.id != null) {
                ClassicalConcertOverviewFragmentDirections.classicalConcertDetail(classicalConcert, classicalConcert.id)
            } else {
                ClassicalConcertOverviewFragmentDirections.classicalConcertDetail(classicalConcert, null)
            }
            findNavController().navigateSafely(action)
        }
    }

    // Scrolls back to the top whenever the list content is replaced or reordered.
    private val adapterDataObserver: RecyclerView.AdapterDataObserver by lazy {
        object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                binding.recyclerView.scrollToPosition(0)
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                binding.recyclerView.scrollToPosition(0)
            }
        }
    }

    private fun unregisterAdapter() {
        concertsAdapter.unregisterAdapterDataObserver(adapterDataObserver)
        loadStateListener?.let { concertsAdapter.removeLoadStateListener(it) }
        loadStateListener = null
        binding.recyclerView.adapter = null
    }

    private fun setupConcertList() {
        // The observer is registered on the concert adapter itself, not on the footer-wrapped
        // adapter, so changes in the loading footer never trigger the scroll to top.
        concertsAdapter.registerAdapterDataObserver(adapterDataObserver)
        binding.recyclerView.apply {
            setHasFixedSize(true)
            adapter = concertsAdapter.withLoadStateFooter(LoadingIndicatorAdapter())
            itemAnimator = null
            addItemDecoration(
                GridSpacingItemDecoration(
                    resources.getInteger(R.integer.grid_item_span_count),
                    resources.getDimensionPixelSize(R.dimen.grid_spacing),
                ),
            )
        }

        // The loader shows only while a refresh loads and the no-network view is hidden.
        // Refreshing is disabled while loading or after an error. The empty text needs all four
        // checks to pass: refresh NotLoading, zero items, no refresh in progress and no error; any
        // single failure hides it. The error dialog appears only when connected, since the offline
        // view covers the disconnected case.
        loadStateListener = { loadState: CombinedLoadStates ->
            binding.loader.isVisible = loadState.refresh is LoadState.Loading &&
                !binding.noNetworkView.root.isVisible
            binding.refreshLayout.isEnabled = loadState.refresh !is LoadState.Loading && !loadState.hasError()
            binding.noItemsFoundText.isVisible = listOf(
                loadState.refresh is LoadState.NotLoading,
                concertsAdapter.itemCount == 0,
                !binding.refreshLayout.isRefreshing,
                !loadState.hasError(),
            ).all { it }
            if (loadState.hasError() && viewModel.connected) {
                Util.showErrorDialog(requireContext()) {
                    viewModel.refreshPagingSource()
                }
            }
        }.also { concertsAdapter.addLoadStateListener(it) }
    }

    private fun setupFilterButton() {
        viewModel.programs.observe(viewLifecycleOwner) {
            // The filter button is hidden whenever the program list is null or empty.
            binding.filterConcertsButton.isVisible = !it.isNullOrEmpty()
        }
        viewModel.selectedProgram.observe(viewLifecycleOwner) {
            // With no selected program the label is null, and the same null name is formatted into
            // the content description.
            binding.filterButtonLabel.text = it?.name
            binding.filterConcertsButton.contentDescription = getString(R.string.filter_title_description, it?.name)
        }
        binding.filterConcertsButton.setOnClickListener {
            openFilter(it)
        }
    }

    private fun openFilter(view: View) {
        ClassicalConcertOverviewFilterFragment().show(
            childFragmentManager,
            "ClassicalConcertsFilterFragment",
        )
    }

    private fun setupNetworkListener() = with(binding) {
        noNetworkView.setupErrorClickListeners(root) { viewModel.refreshPagingSource() }
        viewModel.onlineStatus.observe(viewLifecycleOwner) {
            // Only DISCONNECTED shows the offline view; the load-state listener also reads this
            // visibility to keep the loader hidden behind it.
            noNetworkView.root.isVisible = it == ConnectivityState.DISCONNECTED
        }
    }

    private fun setupPagingObservers() {
        viewModel.concerts.observe(viewLifecycleOwner) {
            // Each emitted PagingData replaces whatever the adapter was showing, tied to the
            // view's lifecycle.
            concertsAdapter.submitData(viewLifecycleOwner.lifecycle, it)
        }
        binding.refreshLayout.setOnRefreshListener {
            onRefresh()
        }
    }

    /**
     * The list is cleared with empty data before the source is refreshed. isRefreshing is reset
     * before this method returns, so the pull spinner does not wait for the new load.
     */
    private fun onRefresh() = with(binding) {
        refreshLayout.isRefreshing = true
        concertsAdapter.submitData(viewLifecycleOwner.lifecycle, PagingData.empty())
        viewModel.refreshPagingSource()
        refreshLayout.isRefreshing = false
    }

    private fun setupSortSpinner() {
        // The initial accessibility text uses the view model's current sort option, before any
        // selection is made.
        val adapter = SortOptionAdapter(viewModel.sortOptions)
        binding.sortSpinner.adapter = adapter
        binding.sortSpinner.contentDescription = requireContext().getString(
            R.string.accessibility_sort_spinner,
            viewModel.sortOption.title,
        )
        binding.sortSpinner.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(position: Int) {
                // A null selection is ignored. Otherwise the view model re-sorts, the
                // accessibility text follows the new title, and the choice is tracked.
                val item = binding.sortSpinner.selectedItem as SortOption?
                item?.let {
                    viewModel.sortItems(it)
                    binding.sortSpinner.contentDescription = requireContext().getString(
                        R.string.accessibility_sort_spinner,
                        it.title,
                    )
                    viewModel.trackTitleClick(title = it.title)
                }
            }

            override fun onNothingSelected() {}
        }
    }

    private fun setupTracking() {
        // The page view is tracked only through runIfNotRecreated, so a recreated view controller
        // does not report it again.
        viewControllerRecreationState.runIfNotRecreated {
            viewModel.trackPageView()
        }
    }

    private fun setupToolbar() {
        binding.toolbarInclude.toolbarTitle.setText(R.string.concert_filter_concert_programs)
        observeBottomNavMenu(binding.toolbarInclude.toolbar)
        setupToolbar(binding.toolbarInclude.toolbar, binding.toolbarInclude.toolbarBackground)

        // Both dimensions are pixel offsets that set where the refresh spinner starts and where it
        // comes to rest.
        val spinnerOffset = resources.getDimensionPixelSize(R.dimen.refresh_spinner_offset_start)
        val distanceToTriggerSync = resources.getDimensionPixelSize(R.dimen.refresh_spinner_offset_end)
        binding.refreshLayout.setProgressViewOffset(true, spinnerOffset, distanceToTriggerSync)
    }

    /**
     * The concert list and its load-state listener are set up before the paging observers submit
     * any data.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupConcertList()
        setupSortSpinner()
        setupPagingObservers()
        setupFilterButton()
        setupTracking()
        setupNetworkListener()
    }
}
