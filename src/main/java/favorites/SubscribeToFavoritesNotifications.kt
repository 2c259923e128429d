/*
 * Turns notifications on or off for all favourites in one call, forwarding the flag unchanged to
 * the favourite store.
 */
package favorites

import app.prefs.FavoriteStore

class SubscribeToFavoritesNotifications(
    private val favoritesManager: FavoriteStore,
) {

    fun setEnabled(subscribe: Boolean) = favoritesManager.subscribeToNotificationsForAllFavorites(subscribe)
}
