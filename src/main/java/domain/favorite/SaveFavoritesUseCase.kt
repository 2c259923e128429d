package domain.favorite

import app.prefs.FavoriteStore
import nl.obleria.npo.domain.model.FavoriteItem

class SaveFavoritesUseCase(
    private val favoritesManager: FavoriteStore,
) {

    /** Replaces the stored favourites with these, in this order. */
    operator fun invoke(favorites: List<FavoriteItem>) = favoritesManager.saveFavorites(favorites)
}
