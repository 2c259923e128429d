package app.navigation;

import androidx.lifecycle.ViewModelStore;

public interface ViewModelStoreProvider {
    /**
     * Returns the ViewModelStore for the given back stack entry id string.
     */
    ViewModelStore getViewModelStore(String backStackEntryId);
}
