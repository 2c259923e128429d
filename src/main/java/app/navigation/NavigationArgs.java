/*
 * Holds two statics created once at class load: a one-element array of argument types containing
 * Bundle, and an empty ArrayMap cache. The getters return those same instances, so all callers
 * share them.
 */
package app.navigation;

import android.os.Bundle;

public abstract class NavigationArgs {
    private static final Class[] argumentTypes;
    private static final androidx.collection.ArrayMap argumentCache;

    public static final androidx.collection.ArrayMap getArgumentCache() {
        return argumentCache;
    }

    public static final Class[] getArgumentTypes() {
        return argumentTypes;
    }

    static {
        argumentTypes = new Class[]{Bundle.class};
        argumentCache = new androidx.collection.ArrayMap();
    }
}
