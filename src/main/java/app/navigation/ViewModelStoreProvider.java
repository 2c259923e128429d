package app.navigation;

import androidx.lifecycle.r0_2;

public interface ViewModelStoreProvider {
    /**
     * Returns the r0_2 for the given back stack entry id string.
     */
    r0_2 getViewModelStore(String backStackEntryId);
}
