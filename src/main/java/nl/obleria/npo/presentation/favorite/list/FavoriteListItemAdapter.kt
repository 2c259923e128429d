/*
 * Shows favorited podcasts, programs, classical playlists and classical concerts as promo cards in
 * a RecyclerView. When a new list is submitted, ListAdapter diffs it with
 * FavoriteItemDiffCallback. Rows are matched by favoriteId and rebound only when equalsTo reports
 * a change. Every item uses the same card layout, and bind fills it according to the item's
 * concrete type, then wires the two callbacks given to the constructor.
 */
package nl.obleria.npo.presentation.favorite.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PromoCardBinding
import app.extensions.loadImageUrl
import nl.obleria.npo.domain.model.ClassicalConcert
import nl.obleria.npo.domain.model.ClassicalPlaylist
import nl.obleria.npo.domain.model.FavoriteItem
import nl.obleria.npo.domain.model.FavoriteItemType
import nl.obleria.npo.domain.model.Podcast
import nl.obleria.npo.domain.model.Program

/**
 * onItemClicked fires when the card itself is tapped and onMoreClicked when its action button is
 * tapped. Both receive the bound item.
 */
internal class FavoriteListItemAdapter(
    private val onItemClicked: (FavoriteItem) -> Unit,
    private val onMoreClicked: (FavoriteItem) -> Unit
) : ListAdapter<FavoriteItem, FavoriteListItemAdapter.ViewHolder>(
        FavoriteListItemAdapter.Companion.FavoriteItemDiffCallback()
) {
    /**
     * viewType is ignored because every favorite type shares one layout. The view is inflated
     * without attaching, since RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = PromoCardBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(
            binding,
            onItemClicked = onItemClicked,
            onMoreClicked = onMoreClicked
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    class ViewHolder(
        val binding: PromoCardBinding,
        private val onItemClicked: (FavoriteItem) -> Unit,
        private val onMoreClicked: (FavoriteItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * every branch sets all four views, and the else branch clears them. Without this, a
         * recycled card would keep the text or image of its previous item.
         */
        fun bind(item: FavoriteItem) {
            when (item) {
                is Podcast -> {
                    binding.labelFour.text = FavoriteItemType.PODCAST.title
                    binding.imageView.loadImageUrl(item.imageURL)
                    binding.labelThree.text = item.name
                    // names are joined with ", ". For example, ["A", "", null] becomes "A, -, ",
                    // and a null broadcaster list becomes "", which hides the subtitle.
                    binding.labelTwo.text = formatNames(item.coreBroadcasters?.map { it.name })
                }
                is Program -> {
                    binding.labelFour.text = FavoriteItemType.PROGRAM.title
                    binding.imageView.loadImageUrl(item.radioPhotoAssets?.url)
                    binding.labelThree.text = item.name
                    binding.labelTwo.text = formatNames(item.coreBroadcasters?.map { it.name })
                }
                is ClassicalPlaylist -> {
                    binding.labelFour.text = FavoriteItemType.CLASSICAL_PLAYLIST.title
                    binding.imageView.loadImageUrl(item.image)
                    binding.labelThree.text = item.name
                    // playlists have no subtitle, so it is cleared here and then hidden by the
                    // visibility check below.
                    binding.labelTwo.text = null
                }
                is ClassicalConcert -> {
                    binding.labelFour.text = FavoriteItemType.CLASSICAL_CONCERT.title
                    binding.imageView.loadImageUrl(item.image)
                    binding.labelThree.text = item.name
                    // coreBroadcasters is read without a null check here, unlike for podcasts and
                    // programs.
                    binding.labelTwo.text = formatNames(item.coreBroadcasters.map { it.name })
                }
                else -> {
                    binding.labelFour.text = null
                    binding.imageView.loadImageUrl(null)
                    binding.labelThree.text = null
                    binding.labelTwo.text = null
                }
            }

            // the subtitle is only shown when it has text
            if (binding.labelTwo.text.isNullOrBlank()) {
                // GONE rather than INVISIBLE, so the empty subtitle takes up no space. Text made
                // only of whitespace is also treated as empty.
                binding.labelTwo.visibility = View.GONE
            } else {
                binding.labelTwo.visibility = View.VISIBLE
            }

            // listeners are set again on every bind so they capture the current item. A recycled
            // holder would otherwise report the item it showed before.
            binding.cardView.setOnClickListener { onItemClicked.invoke(item) }
            binding.actionButton.setOnClickListener { onMoreClicked.invoke(item) }
        }

        // empty names become "-", missing names become ""
        private fun formatNames(list: List<String?>?): String = list?.joinToString(", ") { it?.ifEmpty { "-" } ?: "" } ?: ""
    }

    companion object {
        class FavoriteItemDiffCallback : DiffUtil.ItemCallback<FavoriteItem>() {
            /**
             * equal favoriteId values mark the same row, so DiffUtil updates or moves it instead
             * of removing and inserting it.
             */
            override fun areItemsTheSame(oldItem: FavoriteItem, newItem: FavoriteItem): Boolean = oldItem.favoriteId == newItem.favoriteId

            /**
             * called only for pairs that areItemsTheSame has matched. A false result rebinds that
             * row through onBindViewHolder.
             */
            override fun areContentsTheSame(oldItem: FavoriteItem, newItem: FavoriteItem): Boolean = oldItem.equalsTo(newItem)
        }
    }
}
