/*
 * Lets a list differ compare rows that pair a favorite item with its selection flag, treating the
 * same favoriteId as one row and any change in either part as new content.
 */
package nl.obleria.npo.presentation.favorite.edit

import androidx.recyclerview.widget.DiffUtil
import nl.obleria.npo.domain.model.FavoriteItem

class FavoriteItemDiffCallback : DiffUtil.ItemCallback<Pair<FavoriteItem, Boolean>>() {

    override fun areItemsTheSame(
        oldItem: Pair<FavoriteItem, Boolean>,
        newItem: Pair<FavoriteItem, Boolean>
    ): Boolean {
        // Only the id is compared here, so toggling selection or editing fields counts as a change
        // to an existing row, not a removal plus an insert.
        return oldItem.first.favoriteId == newItem.first.favoriteId
    }

    override fun areContentsTheSame(
        oldItem: Pair<FavoriteItem, Boolean>,
        newItem: Pair<FavoriteItem, Boolean>
    ): Boolean {
        return oldItem == newItem
    }
}
