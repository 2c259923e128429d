package nl.obleria.npo.presentation.player

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import nl.obleria.npo.domain.model.PlayerButton
import nl.obleria.npo.domain.model.PlayerItem

internal class FavoritesButtons(private val model: PlayerViewModel, private val item: PlayerItem?) : (Set<String>) -> LiveData<List<PlayerButton?>> {
    /**
     * A new playback speed drops and rebuilds all nested subscriptions below this level.
     */
    override fun invoke(favorites: Set<String>) = model.playerPlaybackSpeed.switchMap(SpeedButtons(model, favorites, item))
}
