/*
 * Lets the user reorder and remove favorites in an editable list, with the list, the selection and
 * the loading state held in a FavoriteListViewModel shared across the favorites navigation graph.
 * onViewCreated wires the RecyclerView and its ItemTouchHelper, binds header and footer clicks,
 * then observes the view model's favorites, selection, data state and connectivity. A drag starts
 * when the adapter reports one through dragListener, and each move is forwarded to the view model.
 * The adapter's order changes only when a new favorites list is observed. Removal goes through a
 * confirmation dialog that calls the view model and then pops the back stack.
 */
package nl.obleria.npo.presentation.favorite.edit

import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.distinctUntilChanged
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import app.extensions.dimenPixelSize
import app.extensions.getThemeColor
import nl.obleria.npo.domain.model.ConnectivityState
import nl.obleria.npo.domain.model.DataState
import nl.obleria.npo.presentation.databinding.FragmentFavoriteListBinding
import nl.obleria.npo.presentation.extension.setMargins
import nl.obleria.npo.presentation.extension.setupErrorClickListeners
import nl.obleria.npo.presentation.favorite.list.FavoriteListViewModel
import nl.obleria.npo.presentation.util.Util
import nl.obleria.npo.presentation.util.viewBinding
import app.resources.DrawableIds
import resources.IntegerIds
import resources.LayoutIds
import app.resources.StringIds
import app.resources.ViewIds

/**
 * Fragment for editing the user's favorites list
 */
class FavoriteListEditFragment : InjectableFavoriteListEditFragment(LayoutIds.fragment_favorite_list) {

    private val binding by viewBinding(FragmentFavoriteListBinding::bind)
    /**
     * Scoped to the favorites nav graph, so fragments in that graph share one instance and its
     * selection and ordering.
     */
    private val viewModel by navGraphViewModels<FavoriteListViewModel>(ViewIds.nav_graph_favorites) {
        defaultViewModelProviderFactory
    }

    /**
     * The adapter calls this with a holder and a flag, and only true starts a drag; release is
     * left to ItemTouchHelper. The lambda reads itemTouchHelper only when invoked, by which time
     * that later-declared property is initialized.
     */
    private val dragListener = { viewHolder: FavoriteListItemEditAdapter.ViewHolder, beingDragged: Boolean ->
        // If we're starting a drag operation, begin the drag immediately
        if (beingDragged) {
            itemTouchHelper.startDrag(viewHolder)
        }
    }

    // Create an ItemTouchHelper for drag and drop handling
    private val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {

        // On release the holder is null, so the safe cast yields null and the method returns
        // early; the reset is left to clearView.
        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)

            // Find the binding of the dragged view
            val itemViewHolder = (viewHolder as? FavoriteListItemEditAdapter.ViewHolder)
            val itemBinding = itemViewHolder?.binding ?: return

            // Make the dragged view visually pop up with the drag background color
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                // If the fragment is detached, context is null and the highlight is skipped.
                val ctx = context ?: return
                itemBinding.root.setBackgroundColor(ctx.getThemeColor(DrawableIds.drag_background))
            }
        }

        // Runs once the interaction ends, undoing both the elevation set in onChildDraw and the
        // background set in onSelectedChanged.
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)

            // Find the binding of the dragged view
            val itemViewHolder = (viewHolder as? FavoriteListItemEditAdapter.ViewHolder)
            val itemBinding = itemViewHolder?.binding ?: return

            // Reset the drag elevation
            ViewCompat.setElevation(itemBinding.root, 0f)

            // Return to the default background color
            val ctx = context ?: return
            itemBinding.root.setBackgroundColor(ctx.getThemeColor(DrawableIds.default_background))
        }

        // Only vertical drags are allowed, and swipe flags of 0 mean a swipe never reaches
        // onSwiped.
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {

            // Allow dragging up and down only
            val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN

            // Disable swipe gesture (not using it anyway)
            val swipeFlags = 0
            return makeMovementFlags(dragFlags, swipeFlags)
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // Not using this
        }

        // Called each time the dragged holder passes over another one. The positions are indexes
        // within this adapter's own list, and they are what moveFavorite receives.
        override fun onMove(recyclerView: RecyclerView, movedItem: RecyclerView.ViewHolder, targetItem: RecyclerView.ViewHolder): Boolean {
            val movedPosition = movedItem.bindingAdapterPosition
            val targetPosition = targetItem.bindingAdapterPosition

            // Nothing to move when the positions are equal
            if (movedPosition == targetPosition) {
                return false
            }

            // Notify the viewmodel of the updated positions
            viewModel.moveFavorite(movedPosition, targetPosition)

            // Returning true tells ItemTouchHelper the move was accepted. The adapter is not
            // notified here; its order only changes when getFavoritesState delivers a new list.
            return true
        }

        override fun onChildDraw(
            canvas: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            // Runs every frame while the item is drawn during the gesture, so the elevation below
            // is applied repeatedly.
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)

            // Find the binding of the dragged view
            val itemViewHolder = (viewHolder as? FavoriteListItemEditAdapter.ViewHolder)
            val itemBinding = itemViewHolder?.binding

            // Make the dragged view elevate visually, so you can see the item you're dragging
            if (itemBinding != null && isCurrentlyActive) {
                // Elevation is raised only while the user is actively dragging, and clearView sets
                // it back to 0.
                ViewCompat.setElevation(itemBinding.root, 5f)
            }
        }
    })

    /**
     * Lazy, so the adapter is built on first use in setUpRecyclerView. Selection toggles go to
     * setItemSelected, which feeds the header count through getSelectedFavoritesLiveData.
     */
    private val adapter by lazy {
        FavoriteListItemEditAdapter(dragHandler = dragListener, onItemSelected = { program, selected ->
            viewModel.setItemSelected(program, selected)
        })
    }

    /**
     * removeAll chooses both the dialog message and which removal runs. Only the positive button
     * acts, removing and then leaving the screen.
     */
    private fun showRemoveFavoritesDialog(removeAll: Boolean = false) {
        val ctx = requireContext()
        Util.showDialog(
            context = ctx,
            title = StringIds.favorites_remove_title,
            message = if (removeAll) StringIds.favorites_remove_all_message else StringIds.favorites_remove_selected_message,
            positiveButton = StringIds.favorites_remove_confirm,
            negativeButton = StringIds.favorites_remove_cancel,
            onPositiveClick = {
                if (removeAll) viewModel.removeAllFavorites() else viewModel.removeSelectedFavorites()
                navigateBack()
            }
        )
    }

    private fun navigateBack() {
        findNavController().popBackStack()
    }

    private fun bindViews() {
        with (binding) {
            footer.textButtonEnd.setText(StringIds.favorites_edit_done)
            // The count starts at 0 until the selection observer overwrites it.
            header.firstLabel.text = getString(StringIds.favorites_remove_selected_count, 0)

            header.root.isVisible = true
            header.root.setMargins(top = requireContext().dimenPixelSize.toFloat())
            footer.textButtonEnd.setOnClickListener(::onBackClicked)
            // By this wiring, header.first opens the remove-all dialog and firstLabel opens the
            // remove-selected flow.
            header.first.setOnClickListener(::onRemoveClicked)
            header.firstLabel.setOnClickListener(::onRemoveFavoritesClicked)
        }
    }

    private fun onBackClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        navigateBack()
    }

    private fun onRemoveClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        showRemoveFavoritesDialog(true)
    }

    private fun onRemoveFavoritesClicked(view: View) {
        // A null selection counts as 0, so the Snackbar is shown instead of a confirmation for
        // nothing. Its duration is read from an integer resource.
        if ((viewModel.getSelectedFavoritesLiveData().value?.size ?: 0) > 0) {
            showRemoveFavoritesDialog(false)
        } else {
            Snackbar
                .make(
                    view,
                    requireContext().getString(StringIds.favorites_none_selected),
                    requireContext().resources.getInteger(IntegerIds.snackbar_duration)
                )
                .show()
        }
    }

    private fun observeViewModel() {
        with(viewModel) {
            getFavoritesState().observe(viewLifecycleOwner) { favorites ->

                // Submit a fresh copy of every item
                adapter.submitList(favorites.map { it.copy() })

                with (binding.footer) {
                    // The done button is hidden whenever the list is empty.
                    textButtonEnd.isVisible = favorites.isNotEmpty()
                }
            }
            getSelectedFavoritesLiveData().observe(viewLifecycleOwner) { selected ->
                binding.header.firstLabel.text = getString(StringIds.favorites_remove_selected_count, selected.size)
            }
            // distinctUntilChanged keeps a repeated state from showing the error dialog again. The
            // loader stays hidden while the no-network view is visible. The error dialog only
            // appears while connected, since the offline case is covered by the no-network view.
            getDataState().distinctUntilChanged().observe(viewLifecycleOwner) { state ->
                binding.loader.isVisible = state == DataState.LOADING && !binding.noNetworkView.root.isVisible
                binding.favoritesEmptyGroup.isVisible = state == DataState.EMPTY

                if (state == DataState.ERROR && viewModel.isConnected) {
                    Util.showErrorDialog(
                        context = requireContext(),
                        onTryAgain = { viewModel.loadFavorites() },
                    )
                }
            }
        }
    }

    private fun setUpRecyclerView() {
        binding.recyclerView.adapter = adapter
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)
    }

    private fun setupNetworkListener() {
        with(binding) {
            // The no-network view's retry action reloads favorites.
            noNetworkView.setupErrorClickListeners(root) { viewModel.loadFavorites() }

            // The view shows only for exactly DISCONNECTED; any other state hides it.
            viewModel.getConnectivityLiveData().observe(viewLifecycleOwner) { connectivityState ->
                noNetworkView.root.isVisible = connectivityState == ConnectivityState.DISCONNECTED
            }
        }
    }

    private fun setupTracking() {
        // Tracking goes through runIfNotRecreated instead of being called directly on every view
        // creation.
        viewControllerRecreationState.runIfNotRecreated {
            viewModel.trackPrimaryAction()
        }
    }

    /**
     * The adapter is attached before observers start submitting lists, and bindViews sets the
     * initial header text before the selection observer replaces it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.footer.title.setText(StringIds.favorites_edit_title)

        observeBottomNavMenu(binding.footer.toolbar)
        setupToolbar(binding.footer.toolbar, binding.footer.toolbarBackground)

        setUpRecyclerView()
        bindViews()
        setupNetworkListener()
        observeViewModel()
        setupTracking()
    }
}
