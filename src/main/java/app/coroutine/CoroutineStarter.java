/*
 * Starts coroutines through the cancellable dispatch path, resuming them with Unit so they can be
 * cancelled before they first run. Each start is wrapped so that a throwable raised while
 * intercepting or dispatching is first delivered to the completion continuation as a failed result
 * and then thrown again to the caller.
 */
package app.coroutine;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

public abstract class CoroutineStarter {
    /**
     * Resumes continuation with e as a failed Result, then throws e. The catch passes it through
     * sneakyThrow so that callers need no throws clause.
     */
    private static final void resumeWithFailureAndRethrow(Continuation continuation, Throwable e) {
        try {
            Result.Companion companion = Result.Companion;
            continuation.resumeWith(ResultKt.createFailure(e));
            throw e;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public static final void startCancellable(Continuation continuation, Continuation completion) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(continuation);
            Result.Companion companion = Result.Companion;
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, null);
        } catch (Throwable e) {
            resumeWithFailureAndRethrow(completion, e);
        }
    }

    public static final void startCancellableWithReceiver(Function2 block, Object receiver, Continuation completion, Function1 onCancellation) {
        try {
            // Builds the coroutine from block, with receiver as its receiver and completion as the
            // continuation that gets its result. It then wraps the coroutine with the dispatcher
            // from its context.
            Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion));
            Result.Companion companion = Result.Companion;
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, onCancellation);
        } catch (Throwable e) {
            resumeWithFailureAndRethrow(completion, e);
        }
    }

    public static void startCancellableWithReceiver$default(Function2 block, Object receiver, Continuation completion, Function1 onCancellation, int mask, Object marker) {
        // Bit 4 of mask marks onCancellation as omitted. For example, mask 4 starts with no
        // cancellation handler, while mask 0 keeps the handler that was passed in.
        if ((mask & 4) != 0) {
            onCancellation = null;
        }
        startCancellableWithReceiver(block, receiver, completion, onCancellation);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
