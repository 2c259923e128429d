package nl.obleria.npo.presentation.player

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import nl.obleria.npo.domain.model.PlayerButton
import nl.obleria.npo.domain.model.PlayerItem

internal class SpeedButtons(private val model: PlayerViewModel, private val favorites: Set<String>, private val item: PlayerItem?) : (Float?) -> LiveData<List<PlayerButton?>> {
    /**
     * The speed passed in stays fixed here. Each download-state emission of the current source
     * rebuilds every level below.
     */
    override fun invoke(speed: Float?) = model.currentSource.switchMap(DownloadStateButtons(model, favorites, item, speed))
}
