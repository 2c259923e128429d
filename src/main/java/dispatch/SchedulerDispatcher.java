/*
 * Coroutine dispatcher backed by a single CoroutineScheduler, built from the four constructor
 * settings and kept for the dispatcher's life. Coroutine dispatches reach that scheduler without a
 * task context. dispatchTask is the path on which a caller supplies its own ExecutionContext and
 * tail flag.
 */
package dispatch;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.scheduling.CoroutineScheduler;

public abstract class SchedulerDispatcher extends ExecutorCoroutineDispatcher {

    private final int corePoolSize;
    private final int maxPoolSize;
    private final long idleWorkerKeepAliveNs;
    private final String schedulerName;

    private CoroutineScheduler scheduler;

    public SchedulerDispatcher(int corePoolSize, int maxPoolSize, long idleWorkerKeepAliveNs, String schedulerName) {
        this.corePoolSize = corePoolSize;
        this.maxPoolSize = maxPoolSize;
        this.idleWorkerKeepAliveNs = idleWorkerKeepAliveNs;
        this.schedulerName = schedulerName;

        // Runs after the four assignments because createScheduler reads those fields; called
        // earlier it would see zeros and a null name.
        scheduler = createScheduler();
    }

    private CoroutineScheduler createScheduler() {
        return new CoroutineScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName);
    }

    /**
     * Forwards the caller's ExecutionContext and tail flag unchanged; a yield-style caller passes
     * true, as dispatchYield does.
     */
    public final void dispatchTask(Runnable block, ExecutionContext taskContext, boolean tailDispatch) {
        scheduler.dispatch(block, taskContext, tailDispatch);
    }

    /**
     * Both overrides ignore the CoroutineContext and pass no task context; they differ only in the
     * flag, false here, true in dispatchYield.
     */
    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        CoroutineScheduler.dispatch$default(scheduler, block, null, false, 6, null);
    }

    @Override
    public void dispatchYield(CoroutineContext context, Runnable block) {
        CoroutineScheduler.dispatch$default(scheduler, block, null, true, 2, null);
    }
}
