package locks

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.reflect.jvm.internal.impl.storage.SimpleLock

/**
 * Uses a new ReentrantLock unless one is given.
 */
internal open class LockWrapper(protected val lock: Lock = ReentrantLock()) : SimpleLock {
    // Acquires the lock
    override fun lock() {
        lock.lock()
    }

    // Releases the lock
    override fun unlock() {
        // Must follow a matching lock() on the same thread.
        lock.unlock()
    }
}
