/*
 * Singleton coroutine dispatcher with no threads of its own: every block goes to
 * SharedDispatcher.instance tagged with Tasks.limitedContext, with the tail flag false for
 * dispatch and true for dispatchYield.
 */
package dispatch;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;

import concurrency.Parallelism;

final class LimitedDispatcher extends CoroutineDispatcher {

    public static final LimitedDispatcher instance = new LimitedDispatcher();

    private LimitedDispatcher() { }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        SharedDispatcher.instance.dispatchTask(block, Tasks.limitedContext, false);
    }

    @Override
    public void dispatchYield(CoroutineContext context, Runnable block) {
        SharedDispatcher.instance.dispatchTask(block, Tasks.limitedContext, true);
    }

    @Override
    public CoroutineDispatcher limitedParallelism(int parallelism) {
        Parallelism.check(parallelism);
        // Parallelism.check runs first; a request at or above Tasks.maxParallelism returns this
        // instance, and anything lower gets super's limited view.
        return parallelism >= Tasks.maxParallelism ? this : super.limitedParallelism(parallelism);
    }
}
