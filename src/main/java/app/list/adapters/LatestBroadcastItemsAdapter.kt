/*
 * Shows episodes as cards in a RecyclerView through ListAdapter. Each submitted list is diffed
 * with EpisodeDiff, so only changed rows are rebound. onCreateViewHolder inflates one
 * CardItem5Binding per holder and hands it the adapter's two callbacks. onBindViewHolder passes
 * the episode at each position to EpisodeViewHolder.bind, which fills the subtitle, a "date -
 * duration" title, the thumbnail and an accessibility label, then wires both click listeners.
 */
package app.list.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.extensions.formatRelativeDate
import app.extensions.isThisYear
import app.extensions.loadImageUrl
import app.format.DateFormats
import app.fullscreen.buildEpisodeLabel
import app.messages.model.DurationFormatter
import app.ui.binding.CardItem5Binding
import nl.obleria.npo.domain.model.Episode

class LatestBroadcastItemsAdapter(
    private val onItemClicked: (Episode) -> Unit,
    private val onMoreClicked: (Episode) -> Unit,
) : ListAdapter<Episode, LatestBroadcastItemsAdapter.EpisodeViewHolder>(EpisodeDiff()) {

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        getItem(position)?.also { holder.bind(it) }
    }

    /**
     * A holder keeps one card binding and is reused for different positions, so bind must
     * overwrite every view it touches.
     */
    class EpisodeViewHolder(
        private val binding: CardItem5Binding,
        private val onItemClicked: (Episode) -> Unit,
        private val onMoreClicked: (Episode) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(episode: Episode) {
            binding.subtitleView.text = episode.name
            // from takes precedence over publishedAt; with both null the text is empty and only
            // the duration is shown.
            val formattedPublishedDate = (sequenceOf(episode.from, episode.publishedAt).filterNotNull())
                .firstOrNull()
                ?.let {
                    // Dates in the current year use the compact format and older dates use the
                    // format that includes the year.
                    val timeFormatter = if (it.isThisYear) DateFormats.compactDateFormatter else DateFormats.compactYearFormatter
                    it.formatRelativeDate(binding.root.context, timeFormatter)
                }.orEmpty()
            val formattedDuration = DurationFormatter.formatDurationSeconds(episode.duration)
            // A blank date drops the separator, so the title reads "<date> - <duration>" or just
            // "<duration>", never a leading " - ".
            binding.titleView.text =
                if (formattedPublishedDate.isNotBlank()) "$formattedPublishedDate - $formattedDuration" else formattedDuration
            binding.thumbnail.loadImageUrl(episode.imageUrl)

            // The spoken label takes the same from-or-publishedAt date as the title, but it passes
            // the raw date and an hours-and-minutes duration.
            binding.root.contentDescription = binding.root.context.buildEpisodeLabel(
                type = episode.type,
                title = episode.name.orEmpty(),
                broadcasters = episode.coreBroadcasters,
                supportingText = DurationFormatter.formatHoursAndMinutes(episode.duration),
                date = sequenceOf(episode.from, episode.publishedAt).filterNotNull().firstOrNull(),
            )

            // Listeners are replaced on each bind so a recycled holder reports the episode it now
            // shows, not an earlier one.
            binding.root.setOnClickListener { onItemClicked.invoke(episode) }
            // The action button has its own callback, separate from the row click.
            binding.actionButton.setOnClickListener { onMoreClicked.invoke(episode) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        // attachToParent is false because RecyclerView attaches the item view itself.
        val binding = CardItem5Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EpisodeViewHolder(binding, onItemClicked, onMoreClicked)
    }

    companion object {
        class EpisodeDiff : DiffUtil.ItemCallback<Episode>() {
            /**
             * Episodes are matched by id and rebound only when equality with the previous item
             * fails.
             */
            override fun areItemsTheSame(oldItem: Episode, newItem: Episode): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Episode, newItem: Episode): Boolean =
                oldItem == newItem
        }
    }
}
