/*
 * Entry point of the player button chain: given the played item, it yields a LiveData of buttons
 * that updates as favorites, speed, source, sleep timer and channels change.
 */
package nl.obleria.npo.presentation.player

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import nl.obleria.npo.domain.model.PlayerButton
import nl.obleria.npo.domain.model.PlayerItem
import favorites.GetObservableFavorites as ObservableFavoritesUseCase

internal class ItemButtons(private val favoritesSource: ObservableFavoritesUseCase, private val model: PlayerViewModel) : (PlayerItem?) -> LiveData<List<PlayerButton?>> {
    override fun invoke(item: PlayerItem?) = favoritesSource().asLiveData().switchMap(FavoritesButtons(model, item))
}
