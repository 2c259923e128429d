/*
 * Shows podcasts as image tiles with a caption in a RecyclerView, and passes the tapped podcast to
 * the supplied callback. ListAdapter diffs new lists with DiffCallback, matching rows by id and
 * rebinding only when the podcasts are not equal; onBindViewHolder hands the item at each position
 * to bind.
 */
package app.list.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadImageUrl
import app.fullscreen.buildFeedTitle
import app.ui.binding.ImageCaptionBinding
import nl.obleria.npo.domain.model.Podcast

internal class PodcastAdapter(private val onItemClicked: (Podcast) -> Unit) :
    ListAdapter<Podcast, PodcastAdapter.PodcastViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PodcastViewHolder(ImageCaptionBinding.inflate(LayoutInflater.from(parent.context), parent, false), onItemClicked)

    override fun onBindViewHolder(holder: PodcastViewHolder, position: Int) {
        getItem(position)?.let(holder::bind)
    }

    class PodcastViewHolder(private val binding: ImageCaptionBinding, private val onItemClicked: (Podcast) -> Unit) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(podcast: Podcast) {
            with(binding) {
                posterImage.loadImageUrl(podcast.thumbURL)
                // The caption shows the podcast name as is, which may be null.
                overlayTitle.text = podcast.name

                // A null name is passed as "" so the description is built from the broadcasters
                // alone.
                root.contentDescription = root.context.buildFeedTitle(podcast.name ?: "", podcast.coreBroadcasters)
                // The listener is set again on each bind, so a recycled tile reports the podcast
                // it now shows.
                root.setOnClickListener { onItemClicked.invoke(podcast) }
            }
        }

    }

    internal companion object {

        class DiffCallback : DiffUtil.ItemCallback<Podcast>() {
            /**
             * The same id means the same row, even if other fields differ.
             */
            override fun areItemsTheSame(
                oldItem: Podcast,
                newItem: Podcast,
            ) = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: Podcast,
                newItem: Podcast,
            ) = oldItem == newItem
        }
    }
}
