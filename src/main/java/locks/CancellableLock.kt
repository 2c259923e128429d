/*
 * Wraps a Lock so that waiting for it can be cut short. lock() retries in 50 ms attempts and runs
 * checkCancelled between them. An interruption is passed to the handler instead of being thrown.
 */
package locks

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

internal class CancellableLock(
    lock: Lock,
    private val checkCancelled: Runnable,
    private val interruptedExceptionHandler: (InterruptedException) -> Unit
) : LockWrapper(lock) {
    constructor(
        checkCancelled: Runnable,
        interruptedExceptionHandler: (InterruptedException) -> Unit
    ) : this(ReentrantLock(), checkCancelled, interruptedExceptionHandler)

    // Acquires the lock, checking for cancellation between timed attempts
    override fun lock() {
        try {
            // A checkCancelled that throws ends the wait. One that returns leads to another 50 ms
            // attempt.
            while (!lock.tryLock(50L, TimeUnit.MILLISECONDS)) {
                checkCancelled.run()
            }
        } catch (e: InterruptedException) {
            interruptedExceptionHandler.invoke(e)
        }
    }
}
