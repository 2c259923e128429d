/*
 * Gets a NavBackStackEntry out of a kotlin.Lazy by reading its value and casting it; a value of
 * any other type throws ClassCastException.
 */
package app.navigation;

import androidx.navigation.NavBackStackEntry;

public abstract class BackStackEntryKt {

    public static final NavBackStackEntry toBackStackEntry(kotlin.Lazy stateEntry) {
        return unwrapBackStackEntry(stateEntry);
    }

    private static final NavBackStackEntry unwrapBackStackEntry(kotlin.Lazy stateEntry) {
        return (NavBackStackEntry) stateEntry.getValue();
    }
}
