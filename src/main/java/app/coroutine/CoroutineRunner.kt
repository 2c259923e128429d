/*
 * Starts coroutine bodies directly on the calling thread rather than through a dispatcher, using
 * internal kotlinx.coroutines members that the file-level suppressions make reachable. Each helper
 * calls its block once. A result of COROUTINE_SUSPENDED means the block will arrange its own
 * resumption, so the helper does nothing more. Any other value or thrown exception is passed on at
 * once, either to the completion or through the scope's makeCompletingOnce.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

object CoroutineRunner {

    /**
     * Runs [block] directly on the calling thread within the context of [completion]
     * and resumes [completion] with its result unless the block suspended.
     */
    fun <T> runAndResume(
            block: (Any?, Continuation<T>) -> Any?,
            receiver: Any?,
            completion: Continuation<T>
    ) {
        // Completion passes through the debug probe hook, and the continuation it returns is the
        // one resumed below.
        val wrappedCompletion = probeCoroutineCreated(completion)
        runCatching {
            val context = completion.context
            // Thread context elements of the completion's context are installed for the block's
            // run and restored in finally, even if the block throws.
            val oldState = updateThreadContext(context, null)
            try {
                block(receiver, wrappedCompletion)
            } finally {
                restoreThreadContext(context, oldState)
            }
        }.onSuccess { result ->
            if (result !== COROUTINE_SUSPENDED) {
                // Resuming after a suspension would resume the continuation twice, so only a
                // direct result resumes here.
                @Suppress("UNCHECKED_CAST")
                wrappedCompletion.resume(result as T)
            }
        }.onFailure {
            wrappedCompletion.resumeWithException(it)
        }
    }

    /**
     * Runs [block] directly in [scope] and returns its result, or [COROUTINE_SUSPENDED]
     * if the block or the scope's children are still running.
     */
    fun runInScope(
            scope: ScopeCoroutine<*>,
            receiver: Any?,
            block: (Any?, ScopeCoroutine<*>) -> Any?
    ): Any? {
        // A thrown exception becomes a CompletedExceptionally state and so follows the same
        // completion path as a normal value.
        val cState = try {
            block(receiver, scope)
        } catch (e: Throwable) {
            CompletedExceptionally(e)
        }

        if (cState === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }

        return when (val stateAfterJoin = scope.makeCompletingOnce(cState)) {
            // Children are still running, and the scope resumes the caller later.
            COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
            is CompletedExceptionally -> throw stateAfterJoin.cause
            else -> stateAfterJoin.unboxState()
        }
    }

    /**
     * Like [runInScope], but a timeout raised by [scope] itself does not propagate;
     * the block's own result is used instead.
     */
    fun runInScopeIgnoringOwnTimeout(
            scope: ScopeCoroutine<*>,
            receiver: Any?,
            block: (Any?, ScopeCoroutine<*>) -> Any?
    ): Any? {
        val cState = try {
            block(receiver, scope)
        } catch (e: Throwable) {
            CompletedExceptionally(e)
        }

        if (cState === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }

        return when (val stateAfterJoin = scope.makeCompletingOnce(cState)) {
            COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
            is CompletedExceptionally -> {
                val cause = stateAfterJoin.cause
                // Only a timeout raised by this very scope is absorbed. Then the block's own
                // exception is thrown if it threw one, and otherwise its raw result is returned.
                if (cause !is TimeoutCancellationException || cause.coroutine !== scope) {
                    throw cause
                }
                (cState as? CompletedExceptionally)?.cause?.let { throw it } ?: cState
            }
            else -> stateAfterJoin.unboxState()
        }
    }
}
