/*
 * Shows the player's queue in a bottom sheet: the current item, then the manually queued items,
 * then the automatic queue, each under its own header row. The `items` flow joins the player and
 * queue view models into one list of QueuedPlayerItem rows, which the adapter displays. An edit
 * toggle switches between selection mode, with a toolbar for removing selected rows or clearing
 * the queue, and normal mode, with a footer of playback controls. An ItemTouchHelper lets queued
 * rows be dragged to reorder and swiped to remove, with row positions shifted by `headerCount`
 * into queue indexes.
 */
package nl.obleria.npo.presentation.player.queue

import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.FragmentPlayerQueueBinding
import app.extensions.getThemeColor
import app.extensions.observeOnce
import kotlinx.coroutines.flow.combine
import nl.obleria.npo.domain.model.PlayerItem
import nl.obleria.npo.domain.model.PlayerItemType
import nl.obleria.npo.domain.model.PlayerState
import nl.obleria.npo.domain.model.QueueItemHeader
import nl.obleria.npo.domain.model.QueuedPlayerItem
import nl.obleria.npo.presentation.player.PlayerViewModel
import nl.obleria.npo.presentation.util.Util
import nl.obleria.npo.presentation.util.viewBinding
import app.resources.DrawableIds
import app.resources.DrawableResIds
import app.resources.LayoutIds
import app.resources.StringIds

class PlayerQueueFragment : Hilt_PlayerQueueFragment() {
    private val binding: FragmentPlayerQueueBinding by viewBinding(FragmentPlayerQueueBinding::bind)
    private val playerViewModel by activityViewModels<PlayerViewModel>()
    private val queueViewModel by viewModels<PlayerQueueViewModel>()

    /**
     * The first three rows (current header, current item, next section header) sit ahead of every
     * movable row, so adapter positions minus this value give queue indexes.
     */
    private val headerCount = 3

    /**
     * Built lazily on its first read in setupObservers, so getString runs once the fragment is
     * attached. combine emits only after all four sources have emitted at least once, and
     * asLiveData collects only while observed.
     */
    private val items by lazy {
        combine(
            playerViewModel.currentPlayerItemLive.asFlow(),
            queueViewModel.autoQueuedItems,
            queueViewModel.manuallyQueuedItems,
            queueViewModel.autoQueueTitle
        ) { playerItem, autoQueuedItems, manuallyQueuedItems, autoQueueTitle ->
            val queueHeader = QueueItemHeader(getString(StringIds.queueCurrentHeader))
            val queueHeaderAuto = QueueItemHeader(getString(StringIds.queueAutoHeader, autoQueueTitle))
            val queueHeaderManual = QueueItemHeader(getString(StringIds.queueManualHeader))
            playerItem?.let {
                if (playerItem.itemType == PlayerItemType.LIVE_AUDIO) {
                    // Mutates the shared current item so live audio shows the current program's
                    // image, or an empty URL when there is no program.
                    playerItem.imgUrl = getProgramImageUrl() ?: ""
                }
            }
            // Sections are added only when non-empty, and a null current item is dropped. Example:
            // one current item, two manual and three auto items give 1+1+1+2+1+3 = 9 rows.
            val items = listOfNotNull(queueHeader, playerItem) + // Show the manual queue if there are items
                (if (manuallyQueuedItems.isNotEmpty()) listOf(queueHeaderManual) + manuallyQueuedItems else emptyList()) +  // Show the auto queue if there are items
                (if (autoQueuedItems.isNotEmpty()) listOf(queueHeaderAuto) + autoQueuedItems else emptyList())

            // Mark the current playing item
            val currentPlayingIdx = items.indexOf(playerItem)
            // indexOf compares with equals and finds the first match, so only the current item's
            // row gets false. When there is no current item the index is -1 and every row gets
            // true.
            items.mapIndexed { i, playerItem -> QueuedPlayerItem(playerItem, i != currentPlayingIdx) }
        }.asLiveData()
    }

    override val layoutId = LayoutIds.fragmentPlayerQueue

    override fun onStart() {
        super.onStart()
        // The safe cast returns quietly when the parent is not a ViewGroup. Otherwise the sheet
        // container is stretched to full height.
        val parentView = requireView().parent as? ViewGroup ?: return
        parentView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupClickListeners()
        setupObservers()
        observePlayerState()
        setupControls()
        setupTracking()
    }

    private fun getProgramImageUrl(): String? =
        playerViewModel.currentProgram.value?.getImageUrl()

    private fun setupClickListeners() {
        // Shows the remove label with a count of zero until the selectedItems observer sets the
        // real count.
        binding.toolbarLayout.removeButton.text = getString(StringIds.queueRemoveSelected, 0)

        binding.headerLayout.textButtonStart.setOnClickListener {
            // Reads the current edit state once and flips it, so the same button both enters and
            // leaves selection mode.
            queueViewModel.moreMenuVisibility.observeOnce(viewLifecycleOwner) {
                onSelectAllClick(it)
            }
        }

        binding.toolbarLayout.clearButton.setOnClickListener {
            onClearClick()
        }

        binding.toolbarLayout.removeButton.setOnClickListener {
            // The selection is read before exitSelectionMode, because leaving selection mode makes
            // the moreMenuVisibility observer post an empty selected set.
            queueViewModel.selectedItems.observeOnce(viewLifecycleOwner) {
                applySelection(it)
            }
            exitSelectionMode()
        }
    }

    private fun onClearClick() {
        showClearQueueDialog()
    }

    private fun onSelectAllClick(selectionEnabled: Boolean) {
        queueViewModel.setMoreMenuVisible(!selectionEnabled)
    }

    private fun exitSelectionMode() {
        queueViewModel.setMoreMenuVisible(false)
    }

    private fun applySelection(selectedItems: Set<PlayerItem>) {
        queueViewModel.removeItems(selectedItems)
    }

    private fun setupObservers() {
        // Setup observers
        items.observe(viewLifecycleOwner) { items ->
            queueListAdapter.submitList(items)
            // Shows the edit button only when rows exist beyond the first three. Example: current
            // header, current item, manual header and one manual item give 4 rows, so the button
            // is shown.
            binding.headerLayout.textButtonStart.visibility =
                if (items.size > headerCount) View.VISIBLE else View.GONE
        }

        queueViewModel.selectedItems.observe(viewLifecycleOwner) {
            binding.toolbarLayout.removeButton.text = getString(StringIds.queueRemoveSelected, it.size)
        }

        queueViewModel.moreMenuVisibility.observe(viewLifecycleOwner) {
            // Change start button
            binding.headerLayout.textButtonStart.setText(if (it) StringIds.queueEditDone else StringIds.queueEdit)
            // Clear the selected items when toggling the more menu state
            queueViewModel.selectedItems.postValue(setOf())

            // Needed to update the checkboxes and draggable state
            queueListAdapter.selectionEnabled = it
            // Toggle the toolbar
            binding.toolbarLayout.root.visibility = if (it) View.VISIBLE else View.GONE

            binding.footerLayout.root.visibility = if (it) View.GONE else View.VISIBLE

            // Setting the adapter again makes the RecyclerView drop and rebind every row, so each
            // row picks up the new selectionEnabled value.
            binding.listView.adapter = queueListAdapter
        }
    }

    private fun setupControls() {
        binding.footerLayout.run {
            // Forces every footer child visible, whatever the shared footer layout hides by
            // default.
            root.children.forEach { view ->
                view.isVisible = true
            }

            playButton.setOnClickListener {
                onPlayClick()
            }
            previousButton.setOnClickListener {
                onPrevClick()
            }
            nextButton.setOnClickListener {
                onNextClick()
            }
            shuffleButton.setOnClickListener {
                onShuffleClick()
            }

            repeatButton.setOnClickListener {
                onRepeatClick()
            }
        }
    }

    private fun onPlayClick() {
        playerViewModel.togglePlayback()
        queueViewModel.trackItemSelected(playerViewModel.currentPlayerItemLive.value?.itemType)
    }

    private fun onPrevClick() {
        playerViewModel.playPrevious()
        queueViewModel.trackItemShared(playerViewModel.currentPlayerItemLive.value?.itemType)
    }

    private fun onNextClick() {
        playerViewModel.next()
        queueViewModel.trackItemPlayed(playerViewModel.currentPlayerItemLive.value?.itemType)
    }

    private fun onRepeatClick() {
        playerViewModel.rewind()
        queueViewModel.trackItemDownloaded(playerViewModel.currentPlayerItemLive.value?.itemType)
    }

    private fun onShuffleClick() {
        playerViewModel.fastForward()
        queueViewModel.trackItemRemoved(playerViewModel.currentPlayerItemLive.value?.itemType)
    }

    private fun setupTracking() {
        viewControllerRecreationState.runIfNotRecreated {
            queueViewModel.trackPageView()
        }
    }

    private fun setupRecyclerView() {
        binding.headerLayout.titleText.setText(StringIds.queueTitle)
        binding.headerLayout.closeButton.setOnClickListener {
            dismiss()
        }
        binding.listView.adapter = queueListAdapter
        // Attaches the touch helper built at field initialisation. This is the only place it is
        // bound to the list.
        itemTouchHelper.attachToRecyclerView(binding.listView)
    }

    private val queueListAdapter by lazy {
        PlayerQueueAdapter(
            {
                // Set the drag listener
                viewHolder, isChecked ->
                if (isChecked) {
                    // While a row is dragged, the bottom sheet's own drag is turned off so the
                    // gesture moves the row and not the sheet. It is turned back on when the flag
                    // is cleared.
                    setDraggable(false)
                    itemTouchHelper.startDrag(viewHolder)
                } else {
                    setDraggable(true)
                }
            },
            {
                // Set the click listener
                playerViewModel.playItem(it)
                queueViewModel.addOrRemoveFromQueue(it)
            },
            {
                // Set the check change listener
                queueViewModel.toggleSelectedItem(it)
            }
        )
    }

    /**
     * Requires the dialog to be a BottomSheetDialog. The unchecked cast throws when it is null or
     * of another type.
     */
    private fun setDraggable(isDraggable: Boolean) {
        (dialog as BottomSheetDialog).behavior.isDraggable = isDraggable
    }

    private val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
        override fun getMovementFlags(
            recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder
        ): Int = // Prevent the headers from being dragged
            if (viewHolder.adapterPosition > (headerCount - 1) && viewHolder is PlayerQueueAdapter.ItemViewHolder) {
                // Allows dragging up and down and swiping toward the start. Header rows, and any
                // row at positions 0 to 2, get no flags. Example: a row at position 2 returns 0
                // and cannot move.
                makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.START)
            } else {
                0
            }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // Maps adapter positions to queue indexes. Example: dragging row 5 onto row 3 calls
            // moveItem(2, 0).
            val to = target.adapterPosition - headerCount
            val from = viewHolder.adapterPosition - headerCount

            if (to >= 0 && from >= 0) {
                queueViewModel.moveItem(from, to)
                return true
            }

            // Returning false tells ItemTouchHelper that no move happened, so drops onto the first
            // three rows are ignored.
            return false
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // Only item rows past the headers can be swiped, so this index is not negative.
            val position = viewHolder.adapterPosition - headerCount
            queueViewModel.removeItemAt(position)
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            if (viewHolder is PlayerQueueAdapter.ItemViewHolder) {
                val binding = viewHolder.binding
                if (binding != null) {
                    // Only the start of a drag changes the background. Swipes and idle changes
                    // leave it unchanged, and clearView restores it.
                    if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                        context?.let {
                            val color = it.getThemeColor(DrawableIds.queueItemDraggingBackground)
                            binding.container.setBackgroundColor(color)
                        }
                    }
                }
            }
        }

        override fun clearView(
            recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder
        ) {
            if (viewHolder is PlayerQueueAdapter.ItemViewHolder) {
                val binding = viewHolder.binding
                if (binding != null) {
                    // Undoes the elevation set in onChildDraw and the drag background set in
                    // onSelectedChanged once the interaction ends.
                    ViewCompat.setTranslationZ(binding.container, 0f)
                    context?.let {
                        val color = it.getThemeColor(DrawableIds.queueItemBackground)
                        binding.container.setBackgroundColor(color)
                    }
                }
            }
        }

        override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            if (viewHolder is PlayerQueueAdapter.ItemViewHolder) {
                val binding = viewHolder.binding
                if (binding != null && isCurrentlyActive) {
                    // Lifts the row only while the user's finger is still on it. Settle animations
                    // after release keep their current elevation until clearView resets it to 0.
                    ViewCompat.setTranslationZ(binding.container, 5f)
                }
            }
        }
    })

    private fun showClearQueueDialog() {
        Util.showDialog(
            requireContext(),
            StringIds.clearQueueDialogTitle,
            StringIds.clearQueueDialogMessage,
            positiveButton = StringIds.clearQueueDialogConfirm,
            onPositiveClick = {
                queueViewModel.clearQueue()
                exitSelectionMode()
            },
        )
    }

    private fun observePlayerState() {
        playerViewModel.playerStateLive.observe(viewLifecycleOwner) { playerState ->
            updatePlayPauseIcon()
            val showLoader = playerState == PlayerState.LOADING
            // INVISIBLE rather than GONE keeps the loader's space in the footer, so the controls
            // do not shift when loading starts or stops.
            binding.footerLayout.progress.visibility = if (showLoader) View.VISIBLE else View.INVISIBLE
        }
    }

    private fun updatePlayPauseIcon() {
        val playPauseButton = binding.footerLayout.playButton
        // Reads the LiveData's current value rather than the observer's argument. With no state
        // yet, the icon is left unchanged.
        playerViewModel.playerStateLive.value?.let { playerState ->
            when {
                // The casting check must come before the plain PLAYING branch, which would
                // otherwise match first. Every state other than PLAYING, including LOADING, shows
                // the play icon.
                playerState == PlayerState.PLAYING && playerViewModel.isCastingActive() -> {
                    playPauseButton.setImageResource(DrawableResIds.iconPauseCasting)
                }

                playerState == PlayerState.PLAYING -> {
                    playPauseButton.setImageResource(DrawableResIds.iconPause)
                }

                else -> {
                    playPauseButton.setImageResource(DrawableResIds.iconPlay)
                }
            }
        }
    }
}
