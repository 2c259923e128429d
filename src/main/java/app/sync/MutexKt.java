/*
 * Builds mutexes backed by kotlinx MutexImpl and exposes the no-owner marker symbol.
 */
package app.sync;

import kotlinx.coroutines.sync.MutexImpl;

import kotlinx.coroutines.internal.Symbol;

public abstract class MutexKt {
    private static final Symbol NO_OWNER_TOKEN = new Symbol("NO_OWNER");
    private static final Symbol ALREADY_LOCKED_TOKEN = new Symbol("ALREADY_LOCKED_BY_OWNER");

    public static final Mutex createMutex(boolean locked) {
        return new MutexImpl(locked);
    }

    public static Mutex createMutex$default(boolean locked, int mask, Object marker) {
        if ((mask & 1) != 0) {
            // Example: createMutex$default(true, 1, null) ignores true and returns an unlocked
            // mutex, while mask 0 keeps the passed flag.
            locked = false;
        }

        return createMutex(locked);
    }

    public static final Symbol getNoOwnerToken() {
        return NO_OWNER_TOKEN;
    }
}
