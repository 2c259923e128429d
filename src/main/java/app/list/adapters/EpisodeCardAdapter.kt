/*
 * Renders Episode items as cards with thumbnail, duration, broadcasters, title and parent name,
 * and sends taps on the card and on its action button to two separate callbacks. The diff callback
 * matches rows by id and rebinds a row when equals reports a change. Each holder gets both
 * callbacks at creation and attaches them again on every bind.
 */
package app.list.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadImageUrl
import app.fullscreen.buildEpisodeLabel
import app.messages.model.DurationFormatter
import app.ui.binding.ItemCardBinding
import nl.obleria.npo.domain.model.Episode

class EpisodeCardAdapter(
    private val onItemClicked: (Episode) -> Unit,
    private val onMoreClicked: (Episode) -> Unit
) : ListAdapter<Episode, EpisodeCardAdapter.EpisodeViewHolder>(
    EpisodeDiffCallback()
) {
    companion object {
        class EpisodeDiffCallback : DiffUtil.ItemCallback<Episode>() {
            override fun areContentsTheSame(oldItem: Episode, newItem: Episode) = oldItem == newItem
            override fun areItemsTheSame(oldItem: Episode, newItem: Episode) = oldItem.id == newItem.id
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        val binding = ItemCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EpisodeViewHolder(binding, onItemClicked, onMoreClicked)
    }

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(it) }
    }

    class EpisodeViewHolder(
        private val binding: ItemCardBinding,
        private val onItemClicked: (Episode) -> Unit,
        private val onMoreClicked: (Episode) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Episode) = with(binding) {
            thumbnail.loadImageUrl(item.imageUrl)
            durationView.text = DurationFormatter.formatDurationSeconds(item.duration)
            // Broadcaster names are joined with " / ", and a null name counts as empty; names A
            // and B give "A / B", while a null broadcaster list gives an empty string.
            dateView.text = item.coreBroadcasters?.joinToString(" / ") { it.name.orEmpty() } ?: ""
            titleView.text = item.name
            subtitleView.text = item.parentName ?: ""

            // The spoken label uses formatHoursAndMinutes while the visible text uses
            // formatDurationSeconds, and it falls back to publishedAt when from is null.
            root.contentDescription = root.context.buildEpisodeLabel(item.type, item.name ?: "",
                item.coreBroadcasters,
                DurationFormatter.formatHoursAndMinutes(item.duration), item.from ?: item.publishedAt
            )

            // Both listeners are replaced on each bind so a recycled card reports the episode it
            // now shows.
            root.setOnClickListener { onItemClicked(item) }
            actionButton.setOnClickListener { onMoreClicked(item) }
        }
    }
}
