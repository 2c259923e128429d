package app.sync;

import kotlinx.coroutines.sync.MutexImpl;

import si.b0_2;

public abstract class MutexKt {
    private static final b0_2 NO_OWNER_TOKEN = new b0_2("NO_OWNER");
    private static final b0_2 ALREADY_LOCKED_TOKEN = new b0_2("ALREADY_LOCKED_BY_OWNER");

    /**
     * Returns a new MutexImpl, locked at creation when locked is true.
     */
    public static final Mutex createMutex(boolean locked) {
        return new MutexImpl(locked);
    }

    /**
     * Bit 0 of mask means locked was omitted, so the mutex starts unlocked.
     */
    public static Mutex createMutex$default(boolean locked, int mask, Object marker) {
        if ((mask & 1) != 0) {
            locked = false;
        }

        return createMutex(locked);
    }

    public static final b0_2 getNoOwnerToken() {
        return NO_OWNER_TOKEN;
    }
}
