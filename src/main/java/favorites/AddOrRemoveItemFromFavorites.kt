package favorites

import app.prefs.FavoriteStore
import nl.obleria.npo.domain.model.FavoriteItem

class AddOrRemoveItemFromFavorites(
    private val favoritesManager: FavoriteStore,
) {

    /** Toggles the favourite named by favoriteId, or else by the item. */
    operator fun invoke(item: FavoriteItem? = null, favoriteId: String? = null) =
        favoritesManager.addOrRemoveFromFavorites(item, favoriteId)
}
