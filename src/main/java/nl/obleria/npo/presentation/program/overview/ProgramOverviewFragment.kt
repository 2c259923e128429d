/*
 * Shows a sortable list of programs with pull-to-refresh, a no-network view and an error dialog,
 * and opens a program's detail when it is tapped. onViewCreated wires the toolbar, list, sort
 * spinner, observers, tracking and network view, and all data comes from ProgramOverviewViewModel
 * through LiveData observed on the view lifecycle. The list adapter is held by the fragment and
 * survives view recreation, while the binding belongs to the view, so the binding's release
 * callback detaches the adapter and its data observer. Refresh, error retry and the no-network
 * view all reload through viewModel.fetchProgramList.
 */
package nl.obleria.npo.presentation.program.overview

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import app.program2.ProgramListAdapter
import app.resources.DimenResIds
import app.resources.LayoutIds
import app.resources.StringIds
import nl.obleria.npo.domain.model.ConnectivityState
import nl.obleria.npo.domain.model.DataState
import nl.obleria.npo.domain.model.SortOption
import nl.obleria.npo.presentation.databinding.FragmentProgramsBinding
import nl.obleria.npo.presentation.extension.navigateSafely
import nl.obleria.npo.presentation.extension.setupErrorClickListeners
import nl.obleria.npo.presentation.util.Util
import nl.obleria.npo.presentation.util.sort.SortOptionAdapter
import nl.obleria.npo.presentation.util.viewBinding
import recycler.OnItemSelectedListener

/**
 * Fragment for showing a list of programs.
 *
 * The program details can be shown by clicking on an item.
 */
@AndroidEntryPoint
class ProgramOverviewFragment : Hilt_ProgramOverviewFragment(LayoutIds.fragmentPrograms) {

    /**
     * Runs when the binding is released, so the long-lived adapter drops its observer and its link
     * to the old RecyclerView before that view is gone; setupRecyclerView registers them again on
     * the next view.
     */
    private val binding by viewBinding(FragmentProgramsBinding::bind) {
        releaseAdapter()
    }

    private val viewModel: ProgramOverviewViewModel by viewModels()

    /**
     * Built once per fragment instance; a click navigates to the detail screen with the program
     * and null as the second argument.
     */
    private val programsAdapter: ProgramListAdapter by lazy {
        ProgramListAdapter(
            onItemClicked = { _, program ->
                findNavController().navigateSafely(
                    directions = ProgramsOverviewFragmentDirections.actionToProgramDetail(program, null)
                )
            }
        )
    }

    /**
     * Scroll to the top of the program list when there is new data.
     */
    private val adapterDataObserver by lazy {
        // Scrolls back to the top on a full data change or when items are reported as moved, so
        // new data starts at the first item.
        object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                binding.recyclerView.scrollToPosition(0)
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                binding.recyclerView.scrollToPosition(0)
            }
        }
    }

    /**
     * Unregisters the observer and then clears the adapter, undoing both steps of
     * setupRecyclerView.
     */
    private fun releaseAdapter() {
        programsAdapter.unregisterAdapterDataObserver(adapterDataObserver)
        binding.recyclerView.adapter = null
    }

    private fun setupRecyclerView() {
        programsAdapter.registerAdapterDataObserver(adapterDataObserver)
        binding.recyclerView.apply {
            adapter = programsAdapter
            setHasFixedSize(true)
            itemAnimator = null
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(rcv: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(rcv, dx, dy)
                    // Pull-to-refresh is enabled only while the first item is fully visible; if
                    // position 3 is the first fully visible item, the swipe is disabled. The cast
                    // expects a LinearLayoutManager on the list.
                    binding.refreshLayout.isEnabled =
                        (binding.recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() == 0
                }
            })
        }
    }

    private fun setupNetworkListener() {
        binding.apply {
            // Retrying from the no-network view reloads the list.
            noNetworkView.setupErrorClickListeners(root) {
                viewModel.fetchProgramList()
            }
            viewModel.connectivity.observe(viewLifecycleOwner) { state ->
                noNetworkView.root.isVisible = state == ConnectivityState.DISCONNECTED
            }
        }
    }

    private fun setupObservers() {
        viewModel.podcasts.observe(viewLifecycleOwner, Observer { programs ->
            programsAdapter.submitList(programs)
        })
        binding.refreshLayout.setOnRefreshListener {
            refreshPrograms()
        }
        viewModel.state.observe(viewLifecycleOwner, Observer {
            // The loader stays hidden while the no-network view is showing, so only one of them is
            // visible at a time.
            binding.loader.isVisible = it == DataState.LOADING && !binding.noNetworkView.root.isVisible
            binding.noItemsFoundText.isVisible = it == DataState.EMPTY
            // Any state other than loading stops the spinner that refreshPrograms started.
            if (it != DataState.LOADING) {
                binding.refreshLayout.isRefreshing = false
            }
            // The dialog appears only when online, because offline failures are already covered by
            // the no-network view.
            if (it == DataState.ERROR && viewModel.isOnline()) {
                Util.showErrorDialog(requireContext()) {
                    viewModel.fetchProgramList()
                }
            }
        })
    }

    /**
     * Reload the program list.
     */
    private fun refreshPrograms() {
        binding.refreshLayout.isRefreshing = true
        viewModel.fetchProgramList()
    }

    private fun setupSortSpinner() {
        val sortAdapter = SortOptionAdapter(viewModel.sortOptions)
        binding.spinner.adapter = sortAdapter
        // Preselects the view model's current option; indexOf gives -1 if that option is not in
        // the list.
        binding.spinner.setSelection(viewModel.sortOptions.indexOf(viewModel.sortOption))

        binding.spinner.contentDescription = getString(
            StringIds.sortContentDescription,
            viewModel.sortOption.title
        )
        // A new selection re-sorts the list, updates the spoken description to the option's title
        // and tracks that title.
        binding.spinner.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(position: Int) {
                (binding.spinner.selectedItem as SortOption?)?.let {
                    viewModel.sortPodcasts(it)

                    binding.spinner.contentDescription = getString(
                        StringIds.sortContentDescription,
                        it.title
                    )

                    viewModel.trackTitleClick(it.title)
                }
            }

            override fun onNothingSelected() {}
        })
    }

    private fun setupTracking() {
        // Tracks the page load only when the view controller was not recreated, so a recreated
        // view does not count it again.
        viewControllerRecreationState.runIfNotRecreated {
            viewModel.trackPageLoad()
        }
    }

    private fun setupToolbar() {
        binding.footerBinding.toolbarTitle.setText(StringIds.programsTitle)
        observeBottomNavMenu(binding.footerBinding.toolbar)
        setupToolbar(binding.footerBinding.toolbar, binding.footerBinding.toolbarBackground)
        // The refresh indicator's start and end offsets come from dimension resources.
        val size = resources.getDimensionPixelSize(DimenResIds.refreshStartOffset)
        val actionBarSize = resources.getDimensionPixelSize(DimenResIds.refreshEndOffset)
        binding.refreshLayout.setProgressViewOffset(true, size, actionBarSize)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // The list is set up before setupObservers so the adapter is attached before the first
        // program list is submitted.
        setupRecyclerView()
        setupSortSpinner()
        setupObservers()
        setupTracking()
        setupNetworkListener()
    }
}
