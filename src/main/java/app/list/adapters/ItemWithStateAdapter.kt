/*
 * Lists PlayerItem entries wrapped in ItemWithState, each drawn as a progress card whose tint,
 * track colour and progress bar follow whether that item is playing. The diff callback matches
 * rows by the inner item's identifier. When only the playing flag or a position changed, it emits
 * a string payload, so the three-argument onBindViewHolder refreshes just tint, colour and
 * progress instead of rebinding text, image and listeners. A full bind sets everything and ends
 * with the same three calls, so both paths leave the card in one state. Progress uses
 * currentPosition while playing and savedPosition otherwise.
 */
package app.list.adapters

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.extensions.getThemeColor
import app.extensions.loadImageUrl
import app.fullscreen.buildPlayerItemTitle
import app.res.AttrRes
import app.resources.AttrIds
import app.resources.ColorIds
import app.ui.binding.ProgressCardBinding
import timber.log.Timber
import nl.obleria.npo.domain.model.ItemWithState
import nl.obleria.npo.domain.model.PlayerItem

class ItemWithStateAdapter(private val onItemClicked: (PlayerItem) -> Unit, private val onMoreClicked: (PlayerItem) -> Unit) : ListAdapter<ItemWithState, ItemWithStateAdapter.ItemWithStateViewHolder>(ItemWithStateDiffCallback()) {

    companion object {
        class ItemWithStateDiffCallback : DiffUtil.ItemCallback<ItemWithState>() {
            override fun areContentsTheSame(oldItem: ItemWithState, newItem: ItemWithState): Boolean =
                oldItem == newItem

            /**
             * Rows are the same when item.item.identifier matches, so two wrappers for one
             * PlayerItem stay one row even when their state differs.
             */
            override fun areItemsTheSame(oldItem: ItemWithState, newItem: ItemWithState): Boolean =
                oldItem.item.item.identifier == newItem.item.item.identifier

            // Partial-update payloads for the same item: playing state or position changed
            override fun getChangePayload(oldItem: ItemWithState, newItem: ItemWithState): Any? = when {
                // Checked first, so when the playing flag and a position change together the
                // payload is currentItemChanged, whose handler also refreshes progress. Both
                // branches require the inner PlayerItem to be equal; any other change returns null
                // and RecyclerView rebinds the row in full.
                oldItem.item.item  == newItem.item.item && oldItem.isPlaying != newItem.isPlaying -> "currentItemChanged"
                oldItem.item.item == newItem.item.item && (
                        oldItem.currentPosition != newItem.currentPosition ||
                                oldItem.item.savedPosition != newItem.item.savedPosition
                        )  -> "positionChanged"
                else -> null
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemWithStateViewHolder {
        val binding = ProgressCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemWithStateViewHolder(binding)
    }

    /**
     * Full bind, also used by the payload overload when no payload arrived.
     */
    override fun onBindViewHolder(holder: ItemWithStateViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, onItemClicked, onMoreClicked)
    }

    /**
     * Only the first payload is read. A first payload that is not one of the two strings matches
     * no branch and leaves the holder as it was.
     */
    override fun onBindViewHolder(holder: ItemWithStateViewHolder, position: Int, payloads: MutableList<Any>) {
        if(payloads.isNotEmpty()) {
            val item = getItem(position)
            when(payloads[0] as? String) {
                "currentItemChanged" -> {
                    Timber.d("LISTEN MORE payload is current item changed")
                    holder.applyPlayingTint(item.isPlaying)
                    holder.applyTrackColor(item.isPlaying)
                    holder.updateProgress(item)
                }
                "positionChanged" -> holder.updateProgress(item)
            }
        }else {
            // An empty payload list means no partial update was asked for, so the holder is bound
            // in full.
            onBindViewHolder(holder, position)
        }
    }

    class ItemWithStateViewHolder(private val binding: ProgressCardBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Callbacks arrive per bind rather than being stored, and each bind installs new click
         * listeners that capture this itemWithState, so a recycled card reports the item it now
         * shows.
         */
        fun bind(itemWithState: ItemWithState, onItemClicked: (PlayerItem) -> Unit, onMoreClicked: (PlayerItem) -> Unit) {
            binding.apply {
                titleText.text = itemWithState.item.item.title
                subtitleText.text = itemWithState.item.item.subtitle
                avatarImage.loadImageUrl(itemWithState.item.item.imgUrl)

                // isLive is passed as false for every card in this list.
                root.contentDescription = root.context.buildPlayerItemTitle(
                    itemWithState.item.item.itemType,
                    itemWithState.item.item.title,
                    itemWithState.item.item.coreBroadcasters,
                    isLive = false
                )

                root.setOnClickListener {
                    onItemClicked(itemWithState.item.item)
                }

                actionButton.setOnClickListener {
                    onMoreClicked(itemWithState.item.item)
                }

                // These are the same three calls the currentItemChanged payload makes, keeping
                // partial and full binds consistent.
                applyPlayingTint(itemWithState.isPlaying)
                applyTrackColor(itemWithState.isPlaying)
                updateProgress(itemWithState)
            }
        }

        /**
         * Multiplies before dividing, so the Long result truncates only once; position 90 with
         * duration 600 gives 9000 / 600 = 15. Callers must rule out a zero duration first, as
         * updateProgress does.
         */
        private fun progressPercent(item: ItemWithState): Int =
            ((if(item.isPlaying) item.currentPosition else item.item.savedPosition.toLong()) * 100 / item.item.item.duration).toInt()

        /**
         * Worked case: not playing, duration 600, savedPosition 150 gives remaining 450, then 450
         * / 60 = 7 and the label "-7 min". Integer division truncates, and a zero or negative
         * remainder, when the position is past the duration, becomes "-1 min".
         */
        private fun remainingLabel(item: ItemWithState): String {
            val remaining = if(item.isPlaying) {
                item.item.item.duration - item.currentPosition
            } else {
                item.item.item.duration - item.item.savedPosition.toLong()
            }

            // Remaining minutes, never shown below one
            return "-${(remaining / 60L).coerceAtLeast(1L).toInt()} min"
        }

        /**
         * Playing cards take a colour resolved from a theme attribute and idle cards a fixed
         * colour resource; ColorStateList.valueOf applies one colour to every view state.
         */
        fun applyPlayingTint(isPlaying: Boolean) = with(binding) {
            val context = cardView.context
            val backgroundColor = if (isPlaying) {
                context.getThemeColor(AttrRes.playingBackgroundColor)
            } else {
                context.getColor(ColorIds.idleBackgroundColor)
            }
            cardView.backgroundTintList = ColorStateList.valueOf(backgroundColor)
        }

        fun updateProgress(item: ItemWithState) = with(binding) {
            // A zero duration would divide by zero, so the bar and caption are cleared instead.
            if(item.item.item.duration != 0L) {
                progressBar.progress = progressPercent(item)
                captionText.text = remainingLabel(item)
            } else {
                progressBar.progress = 0
                captionText.text = ""
            }
        }

        /**
         * Both colours come from theme attributes, so the track follows whichever theme the card's
         * context uses.
         */
        fun applyTrackColor(isPlaying: Boolean) = with(binding) {
            val color = if (isPlaying) {
                cardView.context.getThemeColor(AttrIds.playingTrackColor)
            } else {
                cardView.context.getThemeColor(AttrIds.idleTrackColor)
            }
            progressBar.trackColor = color
        }
    }
}
