/*
 * Owner-aware lock contract in which lock takes a Continuation and so suspends. MutexDefaults
 * supplies the default-argument forms of lock and unlock, where bit 0 of mask means the owner was
 * omitted and becomes null.
 */
package app.sync;

public interface Mutex {

    Object lock(Object owner, kotlin.coroutines.Continuation continuation);

    public abstract class MutexDefaults {
        public static Object lock(Mutex mutex, Object owner, kotlin.coroutines.Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: lock");
            } else {
                // Example: mask 1 locks with a null owner whatever owner was passed, and a
                // non-null marker throws before any locking.
                return mutex.lock((mask & 1) != 0 ? null : owner, continuation);
            }
        }

        public static void unlock(Mutex mutex, Object owner, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: unlock");
            } else {
                if ((mask & 1) != 0) {
                    owner = null;
                }

                mutex.unlock(owner);
            }
        }
    }

    void unlock(Object owner);
}
