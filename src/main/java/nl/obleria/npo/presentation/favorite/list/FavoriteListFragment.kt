/*
 * Shows the user's favorites as a list, where tapping an item opens its detail screen and a second
 * adapter callback opens a bottom sheet for removing it. onViewCreated sets up the toolbar, list,
 * empty view, observers, network listener and tracking, in that order. The shared view model
 * drives the screen through two LiveData streams: the favorites state sets the list contents, the
 * list and footer visibility and the empty state, and the data state sets the loader, the empty
 * group and the error dialog. A connectivity stream toggles the no-network view, which also keeps
 * the loader hidden.
 */
package nl.obleria.npo.presentation.favorite.list

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.distinctUntilChanged
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.resources.ExtraStringIds
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.ViewIds
import com.google.android.material.bottomsheet.BottomSheetDialog
import nl.obleria.npo.domain.model.ClassicalConcert
import nl.obleria.npo.domain.model.ClassicalPlaylist
import nl.obleria.npo.domain.model.ConnectivityState
import nl.obleria.npo.domain.model.DataState
import nl.obleria.npo.domain.model.FavoriteItem
import nl.obleria.npo.domain.model.Podcast
import nl.obleria.npo.domain.model.Program
import nl.obleria.npo.presentation.databinding.FragmentFavoriteListBinding
import nl.obleria.npo.presentation.extension.fadeAnim
import nl.obleria.npo.presentation.extension.navigateSafely
import nl.obleria.npo.presentation.extension.setupErrorClickListeners
import nl.obleria.npo.presentation.util.Util
import nl.obleria.npo.presentation.util.viewBinding

class FavoriteListFragment: InjectableFavoriteListFragment(LayoutIds.fragment_favorite_list) {

    private val binding by viewBinding(FragmentFavoriteListBinding::bind)
    /**
     * Scoped to the favorites nav graph, so the same view model instance, with its loaded
     * favorites, is shared with the edit screen in that graph and outlives this fragment's view.
     */
    private val viewModel: FavoriteListViewModel by navGraphViewModels(ViewIds.nav_graph_favorites) {
        defaultViewModelProviderFactory
    }

    /**
     * Lazy, so one adapter is built per fragment instance and reused when the view is recreated;
     * the first callback handles a tap, the second opens the remove options.
     */
    private val favoriteListItemAdapter by lazy {
        FavoriteListItemAdapter({ navigateToItem(it) }, { showItemOptions(it) })
    }

    private fun navigateToItem(item: FavoriteItem) {
        // Each favorite subtype has its own nav action; playlists pass only their id. Any other
        // subtype gives null, so the tap does nothing.
        val action = when (item) {
            is Podcast -> FavoriteListFragmentDirections.actionToPodcast(item, null)
            is Program -> FavoriteListFragmentDirections.actionToEpisode(item, null)
            is ClassicalPlaylist -> FavoriteListFragmentDirections.actionToClassicalPlaylist(item.id)
            is ClassicalConcert -> FavoriteListFragmentDirections.actionToClassicalConcert(item, null)
            else -> null
        }
        action?.let { findNavController().navigateSafely(it) }

    }

    private fun setupRecyclerView() {
        binding.list.apply {
            this.adapter = favoriteListItemAdapter
            // With no animator, resubmitted lists update without item animations.
            itemAnimator = null
        }
    }

    private fun setupEmptyView() {
        // The list starts hidden, and the favorites observer shows it again once a non-empty list
        // arrives.
        binding.list.isGone = true
        binding.header.root.isGone = true

        binding.footer.textButtonEnd.setText(StringIds.favorites_button_end)
        binding.footer.textButtonEnd.setOnClickListener {
            // The footer end button goes back to the start screen with a fade animation.
            findNavController().navigateSafely(
                FavoriteListFragmentDirections.actionToStart(),
                null,
                fadeAnim,
            )
        }
    }

    private fun setupNetworkListener() = with(viewModel) {
        // The retry handler on the no-network view reloads the favorites.
        binding.noNetworkView.setupErrorClickListeners(binding.root) { loadFavorites() }
        getConnectivityLiveData().observe(viewLifecycleOwner) { isConnected ->
            binding.noNetworkView.root.isVisible = isConnected == ConnectivityState.DISCONNECTED
        }
    }

    private fun setupObservers() = with(viewModel) {
        getFavoritesState().observe(viewLifecycleOwner) { data ->
            favoriteListItemAdapter.submitList(data.map { it.first })
            binding.footer.textButtonEnd.isVisible = data.isNotEmpty()
            binding.list.isGone = data.isEmpty()
            if (data.isEmpty()) updateEmptyState()
        }

        // distinctUntilChanged drops repeated states, so two ERROR emissions in a row open only
        // one error dialog.
        getDataState().distinctUntilChanged().observe(viewLifecycleOwner) { state ->
            // The loader stays hidden while the no-network view is shown
            binding.loader.isVisible = state == DataState.LOADING && !binding.noNetworkView.root.isVisible
            binding.favoritesEmptyGroup.isVisible = state == DataState.EMPTY

            // Errors raise a retry dialog only while connected; when offline, the no-network view
            // and its retry are shown instead.
            if (state == DataState.ERROR && isConnected) {
                Util.showErrorDialog(requireContext()) {
                    loadFavorites()
                }
            }
        }
    }


    private fun setupTracking() {
        // The secondary-action event is tracked only when the view controller is not being
        // recreated.
        viewControllerRecreationState.runIfNotRecreated {
            viewModel.trackSecondaryAction()
        }
    }

    private fun initToolbar() = with(binding.footer) {
        textTitle.setText(StringIds.title_favorites)
        observeBottomNavMenu(toolbar)
        setupToolbar(toolbar, toolbarBackground)
    }

    private fun showItemOptions(item: FavoriteItem) {
        val dialog = BottomSheetDialog(requireContext(), ExtraStringIds.MyBottomSheetDialogTheme)
        dialog.setContentView(LayoutIds.dialog_favorite_item_options)

        // The name fills the dialog text, and stays null for any subtype not listed here.
        val itemName = when (item) {
            is Podcast -> item.name
            is Program -> item.name
            is ClassicalPlaylist -> item.name
            is ClassicalConcert -> item.name
            else -> null
        }

        val textView = dialog.findViewById<TextView>(ViewIds.remove_favorite_from)
        val removeButton = dialog.findViewById<Button>(ViewIds.button_remove_favorite)
        val cancelButton = dialog.findViewById<Button>(ViewIds.button_cancel)

        // Safe calls are used because findViewById on the dialog can return null.
        textView?.text = getString(StringIds.remove_x_from_favorites, itemName)
        removeButton?.setOnClickListener {
            viewModel.removeFromFavorites(item)
            dialog.dismiss()
        }
        cancelButton?.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * setupEmptyView runs before setupObservers, so the initially hidden list is then updated by
     * the first favorites emission.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        setupRecyclerView()
        setupEmptyView()
        setupObservers()
        setupNetworkListener()
        setupTracking()
    }

}
