/*
 * Base task with a mutable submit time and execution context; the no-argument constructor uses 0
 * and Tasks.defaultContext.
 */
package dispatch;

public abstract class ScheduledTask implements Runnable {

    public long submitTime;
    public ExecutionContext taskContext;

    public ScheduledTask(long submitTime, ExecutionContext taskContext) {
        this.submitTime = submitTime;
        this.taskContext = taskContext;
    }

    public ScheduledTask() {
        this(0L, Tasks.defaultContext);
    }
}
