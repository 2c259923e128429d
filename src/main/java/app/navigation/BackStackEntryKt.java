package app.navigation;

import androidx.navigation.NavBackStackEntry;

public abstract class BackStackEntryKt {

    public static final NavBackStackEntry toBackStackEntry(nf.h_2 stateEntry) {
        return unwrapBackStackEntry(stateEntry);
    }

    private static final NavBackStackEntry unwrapBackStackEntry(nf.h_2 stateEntry) {
        // Throws ClassCastException if the held value isn't a NavBackStackEntry.
        return (NavBackStackEntry) stateEntry.getValue();
    }
}
