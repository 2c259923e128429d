/*
 * Lists offline items as (item, selected) pairs in a RecyclerView, lets rows be dragged up or
 * down, and deletes the selected rows or all rows after a confirm dialog. Checkbox changes and
 * drag moves go to DownloadListViewModel by adapter position. The lists it emits are resubmitted
 * to the adapter and also drive the header and footer. The new order is handed to the view model
 * when the view is destroyed.
 */
package nl.obleria.npo.presentation.player.download.edit

import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import app.extensions.dimenPixelSize
import app.extensions.getThemeColor
import nl.obleria.npo.presentation.R
import nl.obleria.npo.presentation.databinding.FragmentDownloadListBinding
import nl.obleria.npo.presentation.extension.setMargins
import nl.obleria.npo.presentation.player.download.list.DownloadListViewModel
import nl.obleria.npo.presentation.util.Util
import nl.obleria.npo.presentation.util.viewBinding

class DownloadListEditFragment : DownloadListEditFragmentBase(R.layout.fragment_download_list) {
    private val binding by viewBinding(FragmentDownloadListBinding::bind)

    private val viewModel by viewModels<DownloadListViewModel>()

    /**
     * Built lazily on first use in setUpRecyclerView, by which time dragListener and
     * itemTouchHelper, declared below, are initialized. The click callback forwards each row's
     * position and checkbox state to the view model.
     */
    private val downloadsAdapter by lazy {
        DownloadEditAdapter(dragListener) { position, isChecked ->
            viewModel.setSelected(position, isChecked)
        }
    }

    /**
     * Only drags the adapter reports as manual start ItemTouchHelper; calls with false do nothing.
     */
    private val dragListener: (DownloadEditAdapter.ItemViewHolder, Boolean) -> Unit =
        { holder, manual ->
            if (manual) {
                itemTouchHelper.startDrag(holder)
            }
        }

    private val itemTouchHelper: ItemTouchHelper =
        ItemTouchHelper(object :
            ItemTouchHelper.Callback() {

            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                // Drag is vertical only; the swipe flags are 0, so rows can't be swiped away and
                // onSwiped stays empty.
                return makeMovementFlags(
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN,
                    0
                )
            }

            override fun onMove(
                recyclerView: RecyclerView,
                movedItem: RecyclerView.ViewHolder,
                targetItem: RecyclerView.ViewHolder
            ): Boolean {
                // Hovering over its own slot is not a move; returning false tells ItemTouchHelper
                // nothing changed.
                if (movedItem.bindingAdapterPosition == targetItem.bindingAdapterPosition) {
                    return false
                }

                // Returning true after the view model reorders lets ItemTouchHelper keep dragging
                // from the new slot.
                viewModel.moveItem(movedItem.bindingAdapterPosition, targetItem.bindingAdapterPosition)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

            override fun onSelectedChanged(
                viewHolder: RecyclerView.ViewHolder?,
                actionState: Int
            ) {
                super.onSelectedChanged(viewHolder, actionState)
                (viewHolder as? DownloadEditAdapter.ItemViewHolder)?.itemView?.let {
                    // Tints the row only while it is being dragged; if the fragment has no
                    // context, the tint is skipped.
                    if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                        context?.getThemeColor(R.attr.dragged_row_background_color)?.let { color ->
                            it.setBackgroundColor(color)
                        }
                    }
                }
            }

            override fun clearView(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ) {
                // Runs when the drag ends: it drops the lift set in onChildDraw and restores the
                // theme's default row colour, undoing onSelectedChanged.
                super.clearView(recyclerView, viewHolder)
                (viewHolder as? DownloadEditAdapter.ItemViewHolder)?.itemView?.let {
                    ViewCompat.setElevation(it, 0f)

                    context?.getThemeColor(R.attr.default_row_background_color)?.let { color ->
                        it.setBackgroundColor(color)
                    }
                }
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
                super.onChildDraw(
                    canvas,
                    recyclerView,
                    viewHolder,
                    dX,
                    dY,
                    actionState,
                    isCurrentlyActive
                )

                (viewHolder as? DownloadEditAdapter.ItemViewHolder)?.itemView?.let {
                    // Raises the row to elevation 5 pixels only while the finger is down; after
                    // release, clearView sets it back to 0.
                    if (isCurrentlyActive) {
                        ViewCompat.setElevation(it, 5f)
                    }
                }
            }

        })

    override fun onDestroyView() {
        // Saves the order the rows were dragged into; the list that storage then emits again
        // has every selection cleared.
        viewModel.updateOrder()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.header.title.setText(R.string.edit_mutations)

        binding.header.toolbar.let {
            observeBottomNavMenu(it)
            setupToolbar(it, binding.header.toolbarBackground)
        }

        setUpRecyclerView()
        setUpHeader()
        setUpObservers()
    }

    private fun navigateUp() {
        findNavController().navigateUp()
    }

    private fun setUpHeader() {
        binding.header.textButtonEnd.setText(R.string.confirm)
        // Shows a count of 0 until the getSelectedDownloads observer sets the real count.
        binding.footer.deleteSelectedButton.text = getString(R.string.pm_selected_item_x, 0)

        binding.footer.root.isVisible = true
        binding.footer.root.setMargins(requireContext().dimenPixelSize.toFloat())
        binding.header.textButtonEnd.setOnClickListener(::onBackClicked)
        binding.footer.deleteAllButton.setOnClickListener(::onRemoveClicked)
        binding.footer.deleteSelectedButton.setOnClickListener(::onDeleteClicked)
    }

    private fun onBackClicked(view: View) {
        navigateUp()
    }

    private fun onRemoveClicked(view: View) {
        showRemoveDownloadsDialog(true)
    }

    private fun onDeleteClicked(view: View) {
        // A null selection value counts as 0, so the dialog opens only with at least one selected
        // download; otherwise a snackbar asks for a selection first.
        if ((viewModel.getSelectedDownloads().value?.size ?: 0) > 0) {
            showRemoveDownloadsDialog(false)
        } else {
            // The duration comes from an integer resource, which Snackbar reads as milliseconds
            // rather than as one of its LENGTH constants.
            Snackbar.make(
                view,
                requireContext().getString(R.string.select_item_first),
                requireContext().resources.getInteger(R.integer.default_animation_duration)
            ).show()
        }
    }

    private fun setUpObservers() {
        viewModel.getSelectedItems().observe(viewLifecycleOwner) { downloads ->
            // Submit copies so the adapter receives new pair instances
            downloadsAdapter.submitList(downloads.map { it.copy() })
            // The confirm button is hidden while the list is empty, since there is nothing to
            // confirm.
            binding.header.textButtonEnd.isVisible = downloads.isNotEmpty()
        }

        viewModel.getSelectedDownloads().observe(viewLifecycleOwner) {
            binding.footer.deleteSelectedButton.text = getString(R.string.pm_selected_item_x, it.size)
        }
    }

    private fun setUpRecyclerView() {
        binding.recyclerView.adapter = downloadsAdapter
        // Once attached, the helper also starts a drag on long press by default, besides the
        // manual starts from dragListener.
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)
    }

    private fun showRemoveDownloadsDialog(removeAll: Boolean) {
        // removeAll picks both the message and the delete action; after either delete the screen
        // navigates up.
        Util.showDialog(
            requireContext(),
            R.string.delete,
            if (removeAll) R.string.ask_delete_all_mutations else R.string.ask_delete_selected_mutations,
            positiveButton = R.string.DELETE,
            negativeButton = R.string.cancel_item,
            onPositiveClick = {
                if (removeAll) {
                    viewModel.deleteAllItems()
                } else {
                    viewModel.deleteSelectedDownloads()
                }

                navigateUp()
            })
    }

}
