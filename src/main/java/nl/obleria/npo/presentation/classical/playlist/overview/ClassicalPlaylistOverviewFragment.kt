/*
 * Shows a paged grid of classical playlists that the user can sort, pull to refresh and tap to
 * open by id. onViewCreated wires the header, adapter, sort spinner, data observers, tracking and
 * the connectivity view. The view model supplies the paged data, connectivity state and sort
 * options. The adapter's load-state listener then sets the loader, empty text, refresh enablement
 * and error dialog. The binding's teardown block undoes what setupAdapter registers, because the
 * lazily built adapter lives as long as the fragment and would otherwise keep callbacks that reach
 * a view that no longer exists.
 */
package nl.obleria.npo.presentation.classical.playlist.overview

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import app.classical4.ClassicalPlaylistAdapter
import databinding.FragmentClassicalPlaylistsBinding
import decoration.GridSpacingItemDecoration
import app.fullscreen.LoadingIndicatorAdapter
import app.fullscreen.hasError
import nl.obleria.npo.domain.model.ConnectivityState
import nl.obleria.npo.domain.model.SortOption
import nl.obleria.npo.presentation.extension.navigateSafely
import nl.obleria.npo.presentation.extension.setupErrorClickListeners
import nl.obleria.npo.presentation.util.Util
import nl.obleria.npo.presentation.util.sort.SortOptionAdapter
import nl.obleria.npo.presentation.util.viewBinding
import recycler.OnItemSelectedListener
import app.resources.DimenResIds
import res.IntegerResIds
import res.LayoutIds
import app.resources.StringIds

class ClassicalPlaylistOverviewFragment :
    InjectableClassicalPlaylistOverviewFragment(LayoutIds.fragment_classical_playlists) {

    /**
     * The trailing block unregisters the scroll observer, removes the stored load-state listener
     * and detaches the adapter. Without it, each view recreation would stack another observer and
     * listener on the same adapter.
     */
    private val binding: FragmentClassicalPlaylistsBinding by viewBinding(FragmentClassicalPlaylistsBinding::bind) {
        classicalPlaylistOverviewAdapter.unregisterAdapterDataObserver(adapterDataObserver)
        loadStateListener?.let { classicalPlaylistOverviewAdapter.removeLoadStateListener(it) }
        loadStateListener = null
        binding.recyclerView.adapter = null
    }
    /**
     * The listener is kept so the identical lambda instance can be passed to
     * removeLoadStateListener later; it is null while no view is set up.
     */
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null
    private val viewModel: ClassicalPlaylistOverviewViewModel by viewModels()
    /**
     * Built once per fragment instance; tapping a playlist navigates to its detail screen with
     * only the playlist id.
     */
    private val classicalPlaylistOverviewAdapter by lazy {
        ClassicalPlaylistAdapter { _, classicalPlaylist ->
            findNavController().navigateSafely(
                ClassicalPlaylistOverviewFragmentDirections.toPlaylist(
                    classicalPlaylist.id,
                ),
            )
        }
    }

    // Scrolls the list back to the top when the adapter data changes
    private val adapterDataObserver: RecyclerView.AdapterDataObserver by lazy {
        // Only whole-data changes and moves reset the scroll, so insertions such as appended pages
        // leave the user's position alone.
        object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { binding.recyclerView.scrollToPosition(0) }
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) { binding.recyclerView.scrollToPosition(0) }
        }
    }

    /**
     * The adapter must be attached in setupAdapter before the load-state listener can read the
     * no-network view that setupNetworkListener toggles afterwards.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        setupHeader()
        setupAdapter()
        setupSortOptions()
        setupObservers()
        setupTracking()
        setupNetworkListener()
    }

    private fun setupAdapter() = binding.recyclerView.run {
        classicalPlaylistOverviewAdapter.registerAdapterDataObserver(adapterDataObserver)
        // The footer adapter shows a loading row while more pages are fetched. Removing the item
        // animator applies page replacements without animation.
        adapter = classicalPlaylistOverviewAdapter.withLoadStateFooter(LoadingIndicatorAdapter())
        itemAnimator = null
        addItemDecoration(
            GridSpacingItemDecoration(
                resources.getInteger(IntegerResIds.grid_columns),
                resources.getDimensionPixelSize(DimenResIds.grid_spacing),
            ),
        )
        // The loader appears only during a refresh load while the no-network view is hidden, so
        // the two never show together. For example, a refresh that is Loading while disconnected
        // leaves the loader GONE.
        val listener: (CombinedLoadStates) -> Unit = { combinedLoadStates ->
            val hasError = combinedLoadStates.hasError()
            val loadStateIsLoading = combinedLoadStates.refresh is LoadState.Loading
            binding.loader.visibility =
                if (loadStateIsLoading && binding.noNetworkView.root.visibility != View.VISIBLE) View.VISIBLE else View.GONE

            binding.refreshLayout.setEnabled(!(combinedLoadStates.refresh is LoadState.Loading) && !hasError)

            // Show empty text if loadState is not loading and list is empty
            val isContentEmpty = combinedLoadStates.refresh is LoadState.NotLoading

            binding.noItemsFoundText.visibility =
                if (
                    isContentEmpty &&
                    classicalPlaylistOverviewAdapter.itemCount == 0 &&
                    !binding.refreshLayout.isRefreshing &&
                    !hasError
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            if (hasError && viewModel.isConnected) {
                Util.showErrorDialog(requireContext()) {
                    viewModel.reloadPlaylists()
                }
            }
        }
        loadStateListener = listener
        classicalPlaylistOverviewAdapter.addLoadStateListener(listener)
    }

    private fun setupNetworkListener() {
        with(binding) {
            noNetworkView.setupErrorClickListeners(root) {
                viewModel.reloadPlaylists()
            }

            // The no-network view is visible only for DISCONNECTED; any other state hides it.
            viewModel.connectivity.observe(viewLifecycleOwner) { connectivityState: ConnectivityState ->
                noNetworkView.root.visibility = if (connectivityState == ConnectivityState.DISCONNECTED) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    private fun setupObservers() {
        viewModel.playlists.observe(viewLifecycleOwner) { playlists ->
            classicalPlaylistOverviewAdapter.submitData(viewLifecycleOwner.lifecycle, playlists)
        }

        // Submitting empty PagingData clears the grid before the reload. The refreshing flag is
        // cleared at once, so the listener's loader, not the swipe spinner, shows progress.
        binding.refreshLayout.setOnRefreshListener {
            binding.refreshLayout.setRefreshing(true)
            classicalPlaylistOverviewAdapter.submitData(viewLifecycleOwner.lifecycle, PagingData.empty())
            viewModel.reloadPlaylists()
            binding.refreshLayout.setRefreshing(false)
        }
    }

    private fun setupSortOptions() {
        binding.sheetSpinner.adapter = SortOptionAdapter(viewModel.sortOptions)
        // The description names the active sort and is rewritten on every selection.
        binding.sheetSpinner.contentDescription =
            requireContext().getString(StringIds.sort_content_description, viewModel.sortOption.title)
        binding.sheetSpinner.setOnItemSelectedListener(
            object : OnItemSelectedListener {
                override fun onItemSelected(position: Int) {
                    (binding.sheetSpinner.selectedItem as SortOption?)?.let { sortOption ->
                        viewModel.sortItems(sortOption)
                        binding.sheetSpinner.contentDescription =
                            requireContext().getString(StringIds.sort_content_description, sortOption.title)
                        viewModel.trackPlaylistClick(sortOption.title)
                    }
                }

                override fun onNothingSelected() {}
            },
        )
    }

    private fun setupTracking() {
        viewControllerRecreationState.runIfNotRecreated {
            viewModel.trackPageLoad()
        }
    }

    private fun setupHeader() {
        binding.footer.toolbarTitle.setText(StringIds.classical_playlists_title)
        observeBottomNavMenu(binding.footer.toolbar)
        setupToolbar(binding.footer.toolbar, binding.footer.toolbarBackground)
        // Scaling is enabled and the indicator travels between the start and end dimension
        // offsets.
        binding.refreshLayout.setProgressViewOffset(
            true,
            resources.getDimensionPixelSize(DimenResIds.refresh_indicator_start),
            resources.getDimensionPixelSize(DimenResIds.refresh_indicator_end),
        )
    }
}
