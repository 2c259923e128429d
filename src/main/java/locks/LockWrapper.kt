package locks

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.reflect.jvm.internal.impl.storage.a_2

/**
 * Uses a new ReentrantLock unless one is given.
 */
internal open class LockWrapper(protected val lock: Lock = ReentrantLock()) : a_2 {
    // Acquires the lock
    override fun b() {
        lock.lock()
    }

    // Releases the lock
    override fun a() {
        // Must follow a matching b() on the same thread.
        lock.unlock()
    }
}
