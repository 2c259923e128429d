package favorite.ui;

import nl.obleria.npo.presentation.favorite.list.FavoriteListFragment;

/**
 * Implementations receive the FavoriteListFragment they work with through attachFragment.
 */
public interface FavoriteListPresenter {
   void attachFragment(FavoriteListFragment fragment);
}
