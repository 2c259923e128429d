package favorites

import app.prefs.FavoriteStore
import kotlinx.coroutines.flow.Flow

class GetObservableFavorites(
    private val favoritesManager: FavoriteStore,
) {

    /** The favourite ids, such as "podcast_12"; emits again on every change. */
    operator fun invoke(): Flow<Set<String>> = favoritesManager.favoritesFlow()
}
