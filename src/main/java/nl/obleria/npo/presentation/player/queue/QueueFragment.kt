/*
 * Shows the player queue as one list: a context header, the current item, then the manual and
 * automatic queues, each behind its own header row. The `items` flow merges the player and queue
 * view models into `QueuedPlayerItem` rows for `PlayerQueueAdapter`. An `ItemTouchHelper` maps
 * drag and swipe positions back to queue indices by subtracting `headerCount`. A selection mode,
 * driven by `moreMenuVisibility`, switches the adapter to selection, shows the toolbar and resets
 * the selection on every change.
 */
package nl.obleria.npo.presentation.player.queue

import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.extensions.getThemeColor
import app.extensions.observeOnce
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringIds
import kotlinx.coroutines.flow.combine
import nl.obleria.npo.domain.model.PlayerItem
import nl.obleria.npo.domain.model.PlayerItemType
import nl.obleria.npo.domain.model.QueueItemHeader
import nl.obleria.npo.domain.model.QueuedPlayerItem
import nl.obleria.npo.presentation.databinding.FragmentQueueBinding
import nl.obleria.npo.presentation.player.PlayerViewModel
import nl.obleria.npo.presentation.util.Util
import nl.obleria.npo.presentation.util.viewBinding

class QueueFragment : QueueFragmentBase(LayoutIds.fragmentQueue) {

    private val binding by viewBinding(FragmentQueueBinding::bind)

    private val queueViewModel: PlayerQueueViewModel by viewModels()
    private val playerViewModel: PlayerViewModel by activityViewModels()

    // Number of list rows in front of the first movable queue entry
    private val headerCount = 3

    // Current item plus both queues, each preceded by its header row
    private val items by lazy {
        combine(
            playerViewModel.currentPlayerItemLive.asFlow(),
            queueViewModel.autoQueuedItems,
            queueViewModel.manuallyQueuedItems,
            queueViewModel.autoQueueTitle
        ) { autoQueueItem, autoQueue, manualQueue, autoQueueTitle ->
            val contextHeaderItem = QueueItemHeader(getString(StringIds.v4))
            // The auto queue header takes the current `autoQueueTitle` as a format argument, so
            // the header text is rebuilt on each combined emission.
            val autoQueueTitleHeaderItem = QueueItemHeader(getString(StringIds.u4, autoQueueTitle))
            val manualQueueHeaderItem = QueueItemHeader(getString(StringIds.t4))

            // For live audio the current item's `imgUrl` is overwritten in place with the current
            // program's image, or an empty string when there is none.
            if (autoQueueItem?.itemType == PlayerItemType.LIVE_AUDIO) {
                autoQueueItem.imgUrl = getProgramImageUrl() ?: ""
            }

            val content = listOfNotNull(contextHeaderItem, autoQueueItem)

            // A queue adds its header row only when it has entries, so an empty manual queue adds
            // no rows at all.
            val list = if (manualQueue.isNotEmpty()) listOf(listOf(manualQueueHeaderItem), manualQueue).flatten() else emptyList()

            val manualQueueList = list

            val list2 = if (autoQueue.isNotEmpty()) listOf(listOf(autoQueueTitleHeaderItem), autoQueue).flatten() else emptyList()

            val allList = listOf(content + manualQueueList + list2).flatten()
            // The current item is found by equality, and only that row gets `false` as the second
            // `QueuedPlayerItem` argument; every other row, headers included, gets `true`.
            val itemIndex = allList.indexOfFirst { it == autoQueueItem }

            allList.mapIndexed { index, it ->
                QueuedPlayerItem(it, (index == itemIndex).not())
            }

        }.asLiveData()
    }

    private val queueListAdapter by lazy {
        // A tap plays the item and then passes it to `addOrRemoveFromQueue`; the third lambda
        // toggles the item's selection.
        PlayerQueueAdapter(
            dragListener,
            { item ->
                playerViewModel.playItem(item)
                queueViewModel.addOrRemoveFromQueue(item)

            },
            { item ->
                queueViewModel.toggleSelectedItem(item)
            }
        )
    }

    /**
     * The lambda reads `itemTouchHelper` only when called, so it can be declared before that
     * property; the lazy adapter is created later, once both exist.
     */
    private val dragListener = { holder: RecyclerView.ViewHolder, click: Boolean ->
        if (click) {
            itemTouchHelper.startDrag(holder)
        }
    }

    private val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {

        // While a row is being dragged, its container takes the theme colour `DrawableIds.g`;
        // `clearView` restores `DrawableIds.f` when the gesture ends.
        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            val holder = (viewHolder as? PlayerQueueAdapter.ItemViewHolder)
            holder?.binding?.let { binding ->
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    context?.let { context ->
                        binding.container.setBackgroundColor(context.getThemeColor(DrawableIds.g))
                    }
                }
            }
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // With headerCount 3, a swipe on list position 5 removes row 2 (see removeItemAt).
            val position = viewHolder.bindingAdapterPosition - headerCount
            queueViewModel.removeItemAt(position)
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            val holder = (viewHolder as? PlayerQueueAdapter.ItemViewHolder)
            holder?.binding?.let { binding ->
                ViewCompat.setTranslationZ(binding.container, 0f)
                context?.let { context ->
                    binding.container.setBackgroundColor(context.getThemeColor(DrawableIds.f))
                }
            }
        }

        // Header rows and rows whose position is below `headerCount` return 0, so they can be
        // neither dragged nor swiped.
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            val fromPos = viewHolder.bindingAdapterPosition
            val itemIsDraggable = fromPos >= headerCount && viewHolder is PlayerQueueAdapter.ItemViewHolder

            // Only START swipes are allowed, and only on item rows at or after headerCount.
            return if (itemIsDraggable) makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.START) else 0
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

            super.onChildDraw(
                c,
                recyclerView,
                viewHolder,
                dX,
                dY,
                actionState,
                isCurrentlyActive
            )
            (viewHolder as? PlayerQueueAdapter.ItemViewHolder)?.binding?.container?.let { container ->
                if (isCurrentlyActive) {
                    // The row is lifted only while the finger is down; `clearView` sets the
                    // elevation back to 0.
                    ViewCompat.setTranslationZ(container, 5f)
                }
            }
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // Both positions are shifted into queue indices; for example, dragging list row 4 onto
            // row 3 calls `moveItem(1, 0)`. The move is refused when either index falls in the
            // header area.
            val toPosition = target.bindingAdapterPosition - headerCount
            val fromPosition = viewHolder.bindingAdapterPosition - headerCount

            return if (toPosition >= 0 && fromPosition >= 0) {
                queueViewModel.moveItem(fromPosition, toPosition)
                // Returning true tells `ItemTouchHelper` that the move took place, so it keeps
                // tracking the dragged row at its new position.
                true
            } else false
        }

    })

    private fun setupClickListeners() {
        // Starts the remove button label at a count of 0 until the selection observer supplies the
        // real size.
        binding.includedToolbar.removeSelectedButton.text = this.getString(StringIds.c1, 0)



        binding.includedFooter.textButtonEnd.setOnClickListener(::onToggleClick)
        binding.includedToolbar.clearButton.setOnClickListener(::onClearButtonClick)
        binding.includedToolbar.removeSelectedButton.setOnClickListener(::onRemoveSelectedClick)
    }

    private fun onToggleClick(view: View) {
        // Reads the visibility value once and sets its negation, so each tap flips selection mode.
        queueViewModel.moreMenuVisibility.observeOnce(viewLifecycleOwner, ::applyEnabledState)
    }

    private fun applyEnabledState(visible: Boolean) {
        queueViewModel.setMoreMenuVisible(visible.not())
    }

    private fun onClearButtonClick(view: View) {
        showClearQueueDialog()
    }

    private fun onRemoveSelectedClick(view: View) {
        // The removal listener is registered before leaving selection mode. Leaving it fires the
        // `moreMenuVisibility` observer, which resets `selectedItems` to an empty set.
        queueViewModel.selectedItems.observeOnce(viewLifecycleOwner, ::updateSelection)
        exitSelectionMode()
    }

    private fun updateSelection(selectItems: Set<PlayerItem>) {
        queueViewModel.removeItems(selectItems)
    }

    private fun setupObservers() {
        items.observe(viewLifecycleOwner) { newItems ->
            queueListAdapter.submitList(newItems)

            // The footer toggle appears only when there are more rows than `headerCount`; with
            // just the context header and current item it stays hidden.
            binding.includedFooter.textButtonEnd.isVisible = newItems.size > headerCount
        }

        queueViewModel.selectedItems.observe(viewLifecycleOwner) { selected ->
            binding.includedToolbar.removeSelectedButton.text = this.getString(StringIds.c1, selected.size)
        }

        queueViewModel.moreMenuVisibility.observe(viewLifecycleOwner) { isMoreMenuVisible ->
            binding.includedFooter.textButtonEnd.setText(if (isMoreMenuVisible) StringIds.J else StringIds.x1)

            // Any switch into or out of selection mode starts again with nothing selected.
            queueViewModel.selectedItems.value = emptySet()

            queueListAdapter.selectionEnabled = isMoreMenuVisible
            binding.includedToolbar.root.isVisible = isMoreMenuVisible

            // Setting the same adapter again makes the `RecyclerView` rebind its rows, so they
            // pick up the new `selectionEnabled` value.
            binding.recyclerView.adapter = queueListAdapter
        }
    }

    private fun setupTracking() {
        // The page view is tracked only on a fresh creation, not when the view controller is
        // recreated.
        viewControllerRecreationState.runIfNotRecreated {
            queueViewModel.trackPageView(false)
        }
    }

    private fun setupViews() {
        binding.includedFooter.title.setText(StringIds.w4)
        observeBottomNavMenu(binding.includedFooter.toolbar)
        setupToolbar(binding.includedFooter.toolbar, binding.includedFooter.toolbarBackground)
        binding.recyclerView.adapter = queueListAdapter
        // The touch helper is attached after the adapter, so drag and swipe positions refer to
        // this adapter's rows.
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)
    }
    private fun showClearQueueDialog() {
        Util.showDialog(
            requireContext(),
            StringIds.R0,
            StringIds.Q0,
            null,
            StringIds.O0,
            StringIds.P0,
            {
                // In the confirm callback the queue is cleared first and selection mode is then
                // closed, which also empties the selection.
                queueViewModel.clearQueue()
                exitSelectionMode()
            })
    }

    private fun exitSelectionMode() {
        queueViewModel.setMoreMenuVisible(false)
    }

    private fun getProgramImageUrl(): String? {
        return playerViewModel.currentProgram.value?.getImageUrl()
    }

    /**
     * Views are set up before the observers, so the adapter is attached before the first list is
     * submitted.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupClickListeners()
        setupObservers()
        setupTracking()
    }
}
