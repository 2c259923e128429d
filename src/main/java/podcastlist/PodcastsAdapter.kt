/*
 * Feeds paged Podcast items into a RecyclerView. The paging adapter asks DiffCallback which items
 * changed, creates holders from inflated bindings and binds each loaded item. Every holder shares
 * the one click callback given to the adapter.
 */
package podcastlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadImageUrl
import app.ui.binding.ImageCaptionBinding
import nl.obleria.npo.domain.model.Podcast

/**
 * The paged podcast overview: one image-and-caption tile per podcast. A tap reports the tile's
 * view and its podcast.
 */
class PodcastsAdapter(
    private val onItemClicked: (View, Podcast) -> Unit,
) : PagingDataAdapter<Podcast, PodcastsAdapter.PodcastViewHolder>(DiffCallback) {

    /**
     * Inflated without attaching to the parent, because RecyclerView adds the view itself; each
     * holder gets the adapter's callback.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PodcastViewHolder(ImageCaptionBinding.inflate(LayoutInflater.from(parent.context), parent, false), onItemClicked)

    /**
     * A null item (a placeholder not loaded yet) binds nothing.
     */
    override fun onBindViewHolder(holder: PodcastViewHolder, position: Int) {
        getItem(position)?.let(holder::bind)
    }

    class PodcastViewHolder(
        private val binding: ImageCaptionBinding,
        private val onItemClicked: (View, Podcast) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Runs on every reuse of a holder, so image, title, label and listener are all set again
         * for the podcast now shown.
         */
        fun bind(podcast: Podcast) {
            binding.posterImage.loadImageUrl(podcast.imageURL)
            binding.overlayTitle.text = podcast.name
            // Screen readers read the podcast's name as the label of the whole tile.
            binding.root.contentDescription = podcast.name
            // Set anew on each bind, so a tap on a recycled holder reports the podcast bound last.
            binding.root.setOnClickListener { onItemClicked(it, podcast) }
        }
    }

    private object DiffCallback : DiffUtil.ItemCallback<Podcast>() {
        /**
         * Items match by id, so a podcast whose other fields change stays the same item and is
         * updated in place.
         */
        override fun areItemsTheSame(oldItem: Podcast, newItem: Podcast) = oldItem.id == newItem.id

        /**
         * Compares with Podcast's equals; the same id with unequal contents triggers a rebind.
         */
        override fun areContentsTheSame(oldItem: Podcast, newItem: Podcast) = oldItem == newItem
    }
}
