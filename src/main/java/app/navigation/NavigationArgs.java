package app.navigation;

import android.os.Bundle;

public abstract class NavigationArgs {
    /**
     * Shared array: callers receive the same instance and must not modify it.
     */
    private static final Class[] argumentTypes;
    private static final o.a_2 argumentCache;

    public static final o.a_2 getArgumentCache() {
        return argumentCache;
    }

    public static final Class[] getArgumentTypes() {
        return argumentTypes;
    }

    static {
        argumentTypes = new Class[]{Bundle.class};
        argumentCache = new o.a_2();
    }
}
