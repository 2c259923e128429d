/*
 * Builds the continue-listening rows for the home screen, pairing each saved item with a position
 * and a flag that marks the item currently in the player.
 */
package nl.obleria.npo.presentation.home

import nl.obleria.npo.domain.model.DataState
import nl.obleria.npo.domain.model.ItemWithSavedPosition
import nl.obleria.npo.domain.model.ItemWithState
import nl.obleria.npo.domain.model.PlayerItem
import nl.obleria.npo.domain.model.PlayerProgress

internal fun continueListeningItems(
    continueListeningStatus: DataState?,
    continueListeningItemsWithPosition: List<ItemWithSavedPosition>,
    playerProgress: PlayerProgress?,
    playerItem: PlayerItem?
): List<ItemWithState> {
    // Any status other than SUCCESS, including null, yields an empty list.
    if (continueListeningStatus != DataState.SUCCESS) {
        return emptyList()
    }
    // An item whose identifier matches the player item takes the live progressInSec and true. Any
    // other item keeps its savedPosition as a Long and false. If playerProgress is null, every row
    // uses its saved position.
    return continueListeningItemsWithPosition.mapTo(mutableListOf()) { itemWithPosition ->
        if (playerProgress != null && itemWithPosition.item.identifier == playerItem?.identifier) {
            ItemWithState(itemWithPosition, playerProgress.progressInSec, true)
        } else {
            ItemWithState(itemWithPosition, itemWithPosition.savedPosition.toLong(), false)
        }
    }
}
