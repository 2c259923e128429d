/*
 * Shows downloaded player items in an editable list where each row can be selected and dragged.
 * The adapter holds pairs of an item and its selection flag, and ListAdapter diffs each submitted
 * list with PairDiffCallback. Each row is drawn only from its pair. Row clicks and drag-handle
 * touches are passed to the two constructor callbacks, so selection and order are kept by the
 * caller, who must submit a new list before a row changes.
 */
package nl.obleria.npo.presentation.player.download.edit

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.fullscreen.buildPlayerItemLabel
import app.ui.binding.CardActionBinding
import app.messages.model.DurationFormatter
import app.extensions.loadImage
import nl.obleria.npo.domain.model.OfflinePlayerItem
import app.resources.DrawableResIds

class DownloadEditAdapter(
    private val dragHandler: (ItemViewHolder, Boolean) -> Unit,
    private val onItemSelected: (Int, Boolean) -> Unit
) : ListAdapter<Pair<OfflinePlayerItem, Boolean>, DownloadEditAdapter.ItemViewHolder>(PairDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            CardActionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            dragHandler
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindItem(item, onItemSelected)
    }

    class ItemViewHolder(
        private val binding: CardActionBinding,
        private val dragHandler: (ItemViewHolder, Boolean) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("ClickableViewAccessibility")
        fun bindItem(item: Pair<OfflinePlayerItem, Boolean>, onItemSelected: (Int, Boolean) -> Unit) {
            val (currentItem, isSelected) = item
            with(binding) {
                image.loadImage(currentItem.albumArt)
                titleText.text = currentItem.title
                subtitleText.text = currentItem.subtitle

                val drawableRes = if (isSelected) {
                    DrawableResIds.selectedIcon
                } else {
                    DrawableResIds.unselectedIcon
                }

                closeButton.setIconResource(drawableRes)

                val context = root.context
                // The selection flag is part of the spoken label, so screen readers announce it
                // along with the type, title, subtitle and duration in hours and minutes.
                val contentDescription = context.buildPlayerItemLabel(
                    currentItem.itemType,
                    currentItem.title,
                    currentItem.subtitle,
                    DurationFormatter.formatHoursAndMinutes(currentItem.duration),
                    isSelected
                )
                root.contentDescription = contentDescription

                // Reports this item's adapter position with the toggled selection state
                root.setOnClickListener {
                    // The position is read when the row is clicked, not captured during binding,
                    // so it stays correct after rows have been moved by dragging.
                    onItemSelected.invoke(this@ItemViewHolder.adapterPosition, !isSelected)
                }

                // Returning true for down, up and cancel makes the handle receive the whole
                // gesture. The handler gets true when a press starts and false when it ends or is
                // cancelled. Other actions, such as moves, return false and pass through.
                actionButton.setOnTouchListener { _, event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            dragHandler.invoke(this@ItemViewHolder, true)
                            true
                        }

                        MotionEvent.ACTION_UP,
                        MotionEvent.ACTION_CANCEL -> {
                            dragHandler.invoke(this@ItemViewHolder, false)
                            true
                        }

                        else -> false
                    }
                }
            }
        }
    }
}
