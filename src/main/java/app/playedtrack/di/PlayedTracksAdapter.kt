/*
 * Pages a mixed list of played-track headers and played tracks into a RecyclerView, using view
 * type 1 for PlayedTrackHeader and 2 for PlayedTrack. getItemViewType picks the type, and
 * onCreateViewHolder inflates a card for type 2 and a plain text row for anything else.
 * onBindViewHolder checks that the item and holder kinds agree before binding. Track cards show
 * the cover, the play time or a live animation, the song, the artist and the orchestras, and pass
 * taps to onItemClicked.
 */
package app.playedtrack.di

import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadImageUrl
import app.format.DateFormats
import app.fullscreen.buildContactLine
import logging.Logger2
import app.ui.binding.CardItem4Binding
import app.ui.binding.SimpleTextBinding
import nl.obleria.npo.domain.model.PlayedTrack
import nl.obleria.npo.domain.model.PlayedTrackHeader
import nl.obleria.npo.domain.model.TrackListItem

class PlayedTracksAdapter(private val onItemClicked: (PlayedTrack) -> Unit) : PagingDataAdapter<TrackListItem, RecyclerView.ViewHolder>(PlayedTracksAdapter.Companion.PlayedTrackDiffCallback()) {

    companion object {
        class PlayedTrackDiffCallback : DiffUtil.ItemCallback<TrackListItem>() {
            override fun areItemsTheSame(oldItem: TrackListItem, newItem: TrackListItem): Boolean {
                return oldItem == newItem
            }

            /**
             * Contents match only for two items of the same concrete class. Tracks compare their
             * start time and live flag, and headers compare their title. Any other pair reaches
             * the exception below.
             */
            override fun areContentsTheSame(
                    oldItem: TrackListItem, newItem: TrackListItem): Boolean {
                // Pairs of different classes never match, so the checks below only ever see
                // same-type pairs.
                if( oldItem.javaClass != newItem.javaClass ) return false;
                if (oldItem is PlayedTrack && newItem is PlayedTrack) {
                    return oldItem.from == newItem.from && oldItem.isLive == newItem.isLive;
                }

                if (oldItem is PlayedTrackHeader && newItem is PlayedTrackHeader) {
                    return oldItem.title == newItem.title
                }

                throw RuntimeException(
                        "Diff callback is not implemented correctly, or unexpected item type received (${oldItem.javaClass} vs ${newItem.javaClass}")
            }
        }
    }

    /**
     * These numbers must agree with onCreateViewHolder, which treats 2 as a track card and every
     * other value as a header row.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        if (item is PlayedTrack) {
            return 2
        }

        if (item is PlayedTrackHeader) {
            return 1;
        }

        // Any item that is neither type ends here with an exception, including a null item such as
        // a paging placeholder.
        throw RuntimeException("Unexpected type in played tracks adapter ${item?.javaClass}");
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position);

        if( item == null ) return;

        if( item is PlayedTrack ) {
            // A holder of the wrong kind is only logged and left unbound, so the row keeps
            // whatever it showed before.
            if( holder is PlayedTrackViewHolder ) {
                holder.bind(item);
            }
            else {
                Logger2.log( "Track does not match viewholder - unexpected holder type ${holder.javaClass}");
            }
        }

        if( item is PlayedTrackHeader ) {
            if( holder is HeaderViewHolder ) {
                holder.bindTitle(item.title);
            }
            else {
                Logger2.log( "Header does not match viewholder - unexpected holder type ${holder.javaClass}");
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return if( viewType == 2 ) {
            val binding = CardItem4Binding.inflate(inflater, parent, false);
            PlayedTrackViewHolder(binding, onItemClicked);
        }
        else {
            val binding = SimpleTextBinding.inflate(inflater, parent, false);
            HeaderViewHolder(binding);
        }
    }

    class HeaderViewHolder(private val binding: SimpleTextBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindTitle( title: String? ) {
            binding.textView.text = title;
        }
    }

    class PlayedTrackViewHolder(private val binding: CardItem4Binding, private val onItemClicked: (PlayedTrack) -> Unit) : RecyclerView.ViewHolder(binding.root) {
        fun bind(playedTrack: PlayedTrack) {

            binding.cardImage.loadImageUrl(playedTrack.telroRo?.coverURL)
            // A track with no start time shows "-:--" in place of the formatted clock time.
            val time = playedTrack.from?.format( DateFormats.timeFormatter) ?: "-:--";
            // The badge and the animation always have opposite visibility: a live track hides the
            // time and shows the animation.
            binding.cardBadge.visibility = if( playedTrack.isLive) GONE else VISIBLE
            binding.cardBadge.text = time;
            binding.animationView.visibility = if( playedTrack.isLive) VISIBLE else GONE;

            // telroRo fields take priority over the track's own song and artist.
            val song = playedTrack.telroRo?.name ?: playedTrack.song ?: "Geen data beschikbaar";
            binding.cardTitle.text = song;

            val title = playedTrack.telroRo?.artist ?: playedTrack.artist ?: "";
            // When telroRo and the track both lack an artist, title becomes "" and the subtitle is
            // hidden. A whitespace-only artist is hidden the same way.
            binding.cardSubtitle.visibility = if( title.isNotBlank()) VISIBLE else GONE
            binding.cardSubtitle.text = title;

            // Orchestras come only from telroRo classical data. Without that data, the meta line
            // is hidden.
            val subtitle = playedTrack.telroRo?.classicalData?.orchestras ?: "";

            binding.cardMeta.visibility = if( subtitle.isNotBlank()) VISIBLE else GONE
            binding.cardMeta.text = subtitle;

            // The accessibility text uses the same values the card shows, including "-:--" when
            // there is no time.
            val a11yText = binding.root.context.buildContactLine(time, song, title, subtitle)
            binding.cardView.contentDescription = a11yText
            // The listener is replaced on every bind, so a recycled card reports the track it
            // currently shows.
            binding.cardView.setOnClickListener { handleClick(playedTrack) }
        }

        private fun handleClick(track: PlayedTrack) {
            onItemClicked(track)
        }

    }
}
