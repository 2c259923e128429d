package favoriteeditinjection;

import nl.obleria.npo.presentation.favorite.edit.FavoriteListEditFragment;

/**
 * Implemented by the generated component. InjectableFavoriteListEditFragment casts its component to
 * this and calls it once.
 */
public interface InjectableFavoriteListEditFragment_GeneratedInjector {
    void injectFavoriteListEditFragment(FavoriteListEditFragment favoriteListEditFragment);
}
