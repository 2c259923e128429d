package favorite.ui;

import nl.obleria.npo.presentation.favorite.list.FavoriteListFragment;

/**
 * Implemented by the generated component; the fragment's Hilt base calls it once, on the first attach.
 */
public interface FavoriteListInjector {
   void injectFavoriteListFragment(FavoriteListFragment fragment);
}
