/*
 * Shows a playback queue as header rows and item rows built from QueuedPlayerItem entries, which
 * ListAdapter diffs on a background thread with QueuedItemDiffCallback. getItemViewType sorts each
 * entry by whether its playerItem is a QueueItemHeader, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills it. The three constructor callbacks go to every item holder:
 * dragHandler reports drag start and end from the handle, and a row tap goes to onItemSelected or
 * onClickListener. A change in only isCurrentItem travels as the "positionChanged" payload.
 */
package nl.obleria.npo.presentation.player.queue

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import coil.load

import app.ui.binding.ProfileItemBinding
import app.ui.binding.TextItemBinding

import app.extensions.getThemeColor
import app.extensions.loadImageUrl

import logging.Logger

import resources.R

import nl.obleria.npo.domain.model.OfflinePlayerItem
import nl.obleria.npo.domain.model.PlayerItem
import nl.obleria.npo.domain.model.QueueItemHeader
import nl.obleria.npo.domain.model.QueuedPlayerItem

class PlayerQueueAdapter(
    private val dragHandler: (RecyclerView.ViewHolder, Boolean) -> Unit,
    private val onClickListener: (PlayerItem) -> Unit,
    private val onItemSelected: (PlayerItem) -> Unit,
) : ListAdapter<QueuedPlayerItem, RecyclerView.ViewHolder>(QueuedItemDiffCallback()) {

    /**
     * Read only in onCreateViewHolder, so each item holder keeps the value it was created with,
     * and changing this later affects only holders created afterwards.
     */
    var selectionEnabled = false

    /**
     * Headers get type 1 and every other entry type 2; onCreateViewHolder must use the same
     * numbers, and there anything but 2 becomes a header.
     */
    override fun getItemViewType(position: Int): Int {
        val queuedPlayerItem = getItem(position)

        return when (queuedPlayerItem.playerItem) {
            is QueueItemHeader -> 1
            else -> 2
        }
    }

    /**
     * Binds by the entry's kind, not the holder's: a header needs a HeaderViewHolder and any other
     * entry an ItemViewHolder, and a mismatch is recorded through Logger and leaves the row
     * unbound. The entry's isCurrentItem becomes the editable flag of ItemViewHolder.bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val playerItem = getItem(position) ?: return

        playerItem.playerItem.let { pi ->
            when (pi) {
                is QueueItemHeader -> {
                    (holder as? HeaderViewHolder)?.bindHeader(pi) ?: Logger.recordException(
                        "Header does not match viewholder - unexpected holder type ${holder.javaClass}",
                    )
                }

                else -> {
                    (holder as? ItemViewHolder)?.bind(
                        pi,
                        playerItem.isCurrentItem,
                    ) ?: Logger.recordException(
                        "Item does not match viewholder - unexpected holder type ${holder.javaClass}",
                    )
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is read. "positionChanged" rebinds an item row in full through
        // the two-argument overload; any other payload, or a header holder, binds nothing. With no
        // payloads the row is bound in full.
        if (payloads.isNotEmpty()) {
            val item = getItem(position)

            when (payloads[0]) {
                "positionChanged" -> {
                    if (holder is ItemViewHolder && item != null) onBindViewHolder(holder, position)
                }
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            2 -> {
                val binding = ProfileItemBinding.inflate(inflater, parent, false)
                ItemViewHolder(
                    binding,
                    dragHandler,
                    onClickListener,
                    onItemSelected,
                    selectionEnabled,
                )
            }

            else -> {
                val binding = TextItemBinding.inflate(inflater, parent, false)
                HeaderViewHolder(binding)
            }
        }
    }

    /**
     * Row for one queued item; bind rewires every listener each time because RecyclerView reuses
     * the holder for other items.
     */
    class ItemViewHolder(
        val binding: ProfileItemBinding,
        private val dragHandler: (RecyclerView.ViewHolder, Boolean) -> Unit,
        private val onClickListener: (PlayerItem) -> Unit,
        private val onItemSelected: (PlayerItem) -> Unit,
        private val selectionEnabled: Boolean
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PlayerItem, editable: Boolean) {
            val dragButton = binding.frameView

            // The drag handle, the checkbox and click handling all depend on editable, which is
            // the entry's isCurrentItem.
            dragButton.isVisible = editable

            // Pressing the drag handle starts a drag, releasing or cancelling ends it.
            dragButton.setOnTouchListener { _, motionEvent ->
                when (motionEvent.action) {
                    // Returning true consumes the press so the handle keeps receiving the rest of
                    // the gesture; other actions return false and are left to the view.
                    MotionEvent.ACTION_DOWN -> {
                        dragHandler.invoke(this@ItemViewHolder, true)
                        true
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        dragHandler.invoke(this@ItemViewHolder, false)
                        true
                    }
                    else -> false
                }
            }
            binding.subtitleView.text = item.title
            binding.textView.text = item.subtitle

            if (item is OfflinePlayerItem) {
                item.albumArt?.let {
                    binding.avatarView.load(it)
                }
            } else {
                binding.avatarView.loadImageUrl(item.imgUrl)
            }

            val checkbox = binding.iconView
            checkbox.isVisible = selectionEnabled && editable

            // Each bind starts from an unselected row with the unchecked icon and the theme
            // background, so a recycled view shows none of the previous item's selection.
            with(binding.container) {
                setBackgroundColor(context.getThemeColor(R.attr.itemBackgroundColor))
                isSelected = false
                checkbox.setImageResource(R.drawable.ic_unchecked)

                if (editable) {
                    setOnClickListener {
                        // A tap flips the container's selected state and the icon, then reports
                        // the item; onItemSelected hears of every tap, selecting or deselecting,
                        // with no state passed.
                        if (selectionEnabled) {
                            isSelected = !isSelected
                            binding.iconView.setImageResource(
                                if (isSelected) R.drawable.ic_checked else R.drawable.ic_unchecked,
                            )
                            onItemSelected.invoke(item)
                        } else {
                            onClickListener.invoke(item)
                        }
                    }
                } else {
                    // Clears a listener left from an earlier editable bind of this recycled view.
                    setOnClickListener(null)
                }
            }
        }

        /**
         * Shows the handle or removes it from layout; bind sets the same view from editable, so a
         * later bind overrides this.
         */
        fun updateDragButton(visible: Boolean) {
            binding.frameView.visibility =
                if (visible) View.VISIBLE else View.GONE
        }
    }

    class HeaderViewHolder(
        private val binding: TextItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindHeader(queueItemHeader: QueueItemHeader) {
            binding.textView.text = queueItemHeader.title
        }
    }

    class QueuedItemDiffCallback : DiffUtil.ItemCallback<QueuedPlayerItem>() {

        override fun areContentsTheSame(oldItem: QueuedPlayerItem, newItem: QueuedPlayerItem): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(
            oldItem: QueuedPlayerItem,
            newItem: QueuedPlayerItem
        ): Boolean {
            // Entries of different runtime classes are never the same. Two headers match by title;
            // in every other case, a header against an item included, the playerItem identifiers
            // are compared.
            if (oldItem::class.java != newItem::class.java) {
                return false
            }

            return if (oldItem.playerItem is QueueItemHeader && newItem.playerItem is QueueItemHeader) {
                oldItem.playerItem.title == newItem.playerItem.title
            } else {
                oldItem.playerItem.identifier == newItem.playerItem.identifier
            }
        }

        override fun getChangePayload(oldItem: QueuedPlayerItem, newItem: QueuedPlayerItem): Any? {
            // DiffUtil calls this only for rows that are the same item but differ in content. A
            // flip of isCurrentItem yields the payload even if other fields changed too; otherwise
            // null asks for a full rebind.
            return if (oldItem.isCurrentItem != newItem.isCurrentItem) {
                "positionChanged"
            } else null
        }
    }
}
