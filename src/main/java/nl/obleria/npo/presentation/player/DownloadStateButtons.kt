/*
 * Level of the player button chain that reacts to the download state of the current source.
 */
package nl.obleria.npo.presentation.player

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import nl.obleria.npo.domain.model.PlayerButton
import nl.obleria.npo.domain.model.PlayerItem
import nl.obleria.npo.domain.model.PlayerItemDownloadState

internal class DownloadStateButtons(private val model: PlayerViewModel, private val favorites: Set<String>, private val item: PlayerItem?, private val speed: Float?) : (PlayerItemDownloadState) -> LiveData<List<PlayerButton?>> {
    /**
     * switchMap drops the previous sleep-timer subscription whenever the download state changes,
     * so an old state no longer feeds the builder.
     */
    override fun invoke(download: PlayerItemDownloadState) = model.hasSleepTimer().asLiveData().switchMap(FavoriteStateButtons(model, favorites, item, speed, download))
}
