@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package nl.telmelia.player.library.background

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

import nl.telmelia.player.library.data.player.ui.worker.DownloadUIWorker

/**
 * Continuation that keeps the suspended state of [DownloadUIWorker.doWork] and resumes it.
 */
internal class DownloadUIWorkerContinuation(
     val worker: DownloadUIWorker,
     completion: Continuation<Any?>
) : ContinuationImpl(completion)
{
    
    @JvmField
    var result: Result<Any?> = Result.success(null)
    
    @JvmField
    var label: Int = 0
    
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The outcome of the last suspension is stored so the re-entered doWork can read it.
        this.result = result
        // Setting the sign bit keeps the stored state in the low bits, so label 1 becomes
        // Int.MIN_VALUE + 1 and stays recoverable.
        this.label = label or Int.MIN_VALUE
        // Re-enters the worker's suspend function with this continuation
        return (worker::doWork as Function1<Continuation<Any?>, Any?>).invoke(this)
    }
}
