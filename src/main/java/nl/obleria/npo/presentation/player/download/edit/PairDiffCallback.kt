/*
 * Tells DiffUtil how to match (item, selected) rows: the same identifier means the same row, and
 * its content counts as unchanged only when both the item and the selected flag are equal.
 */
package nl.obleria.npo.presentation.player.download.edit

import androidx.recyclerview.widget.DiffUtil
import nl.obleria.npo.domain.model.OfflinePlayerItem

internal class PairDiffCallback : DiffUtil.ItemCallback<Pair<OfflinePlayerItem, Boolean>>() {

    override fun areItemsTheSame(
        oldItem: Pair<OfflinePlayerItem, Boolean>,
        newItem: Pair<OfflinePlayerItem, Boolean>
    ): Boolean {
        return oldItem.first.identifier == newItem.first.identifier
    }

    override fun areContentsTheSame(
        oldItem: Pair<OfflinePlayerItem, Boolean>,
        newItem: Pair<OfflinePlayerItem, Boolean>
    ): Boolean = oldItem == newItem
}
