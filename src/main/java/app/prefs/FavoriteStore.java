package app.prefs;

import java.util.List;
import java.util.Set;

import nl.obleria.npo.domain.model.FavoriteItem;

import kotlinx.coroutines.flow.Flow;

/**
 * The favourite ids, with saving, toggling one and the notification topics of all of them.
 */
public interface FavoriteStore {
    public abstract void subscribeToNotificationsForAllFavorites(boolean subscribe);

    public abstract Flow<Set<String>> favoritesFlow();

    public abstract void addOrRemoveFromFavorites(FavoriteItem item, String favoriteId);

    public abstract void saveFavorites(List<? extends FavoriteItem> favorites);
}
