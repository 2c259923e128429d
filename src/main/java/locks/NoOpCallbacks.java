package locks;

import kotlin.reflect.jvm.internal.impl.storage.SimpleLock;

/**
 * Lock whose operations do nothing.
 */

public final class NoOpCallbacks implements SimpleLock {

    /**
     * Shared instance; the private constructor keeps it the only one.
     */
    public static final NoOpCallbacks INSTANCE = new NoOpCallbacks();

    private NoOpCallbacks() {
    }

    /**
     * Neither method blocks, so holding this lock gives no mutual exclusion.
     */
    @Override
    public void lock() {
        // No operation is needed for this callback.
    }

    @Override
    public void unlock() {
        // No operation is needed for this callback.
    }
}
