package app.prefs;

import java.util.List;

import nl.obleria.npo.domain.model.FavoriteItem;

import app.state.Flow;

/**
 * Favorites list and visibility setting, with a flow for observing the favorites.
 */
public interface FavoriteStore {
    public abstract void setFavoritesVisible(boolean visible);

    public abstract Flow favoritesFlow();

    public abstract void updateFavorite(FavoriteItem item, String favoriteId);

    public abstract void setFavorites(List favorites);
}
