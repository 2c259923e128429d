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
    // Downloads started here are always added to the downloads list.
    model.downloadHelper.startDownloadIfPermitted(item, addToDownloads = true)
}
