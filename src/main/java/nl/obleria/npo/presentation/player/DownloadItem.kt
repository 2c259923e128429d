package nl.obleria.npo.presentation.player

import nl.obleria.npo.domain.model.PlayerItem

/**
 * Starts a download of [item] through the view model's download helper, if permitted.
 *
 * @param model [PlayerViewModel] viewModel with the accompanying download helper
 * @param item item to be downloaded
 */
suspend fun downloadItem(
    model: PlayerViewModel,
    item: PlayerItem
) {
    // Downloads started here have the user's permission to use mobile data.
    model.downloadHelper.startDownloadIfPermitted(item, permitted = true)
}
