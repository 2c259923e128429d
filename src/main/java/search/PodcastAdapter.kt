/*
 * Shows podcasts as image tiles with a title overlay and passes taps back to the caller. One view
 * holder is inflated per visible row and rebound as the list scrolls, and the diff callback lets a
 * newly submitted list redraw only the changed entries.
 */
package search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageCaptionBinding
import app.extensions.loadImageUrl
import nl.obleria.npo.domain.model.Podcast

class PodcastAdapter(private val onClickListener: (Podcast) -> Unit): ListAdapter<Podcast, PodcastAdapter.PodcastViewHolder>(DiffCallback()) {
  override fun onBindViewHolder(holder: PodcastViewHolder, index: Int) {
    val podcast = getItem(index)
    holder.bind(podcast)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PodcastViewHolder {
    val binding = ImageCaptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return PodcastViewHolder(binding, onClickListener)
  }

  class PodcastViewHolder(private val binding: ImageCaptionBinding, private val onClickListener: (Podcast) -> Unit): RecyclerView.ViewHolder(binding.root) {
    fun bind(podcast: Podcast) {
      binding.posterImage.loadImageUrl(podcast.imageURL)
      binding.overlayTitle.text = podcast.name
      // The listener is set again on every bind, so a recycled row reports the podcast it shows
      // now, not the one it held before.
      binding.root.setOnClickListener { onClickListener(podcast) }
    }
  }

  companion object {
    class DiffCallback: DiffUtil.ItemCallback<Podcast>() {
      /**
       * Rows match by id, so a podcast whose name or image changes is updated in place instead of
       * being removed and inserted again.
       */
      override fun areItemsTheSame(oldItem: Podcast, newItem: Podcast): Boolean = oldItem.id == newItem.id

      override fun areContentsTheSame(oldItem: Podcast, newItem: Podcast): Boolean = oldItem == newItem
    }
  }
}
