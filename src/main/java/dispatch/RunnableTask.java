/*
 * ScheduledTask wrapping a Runnable: run executes the block and then reports completion to its
 * task context, and toString shows block class, address, submit time and context.
 */
package dispatch;

import debug.ObjectNames;

public final class RunnableTask extends ScheduledTask {

    public final Runnable block;

    public RunnableTask(Runnable block, long submitTime, ExecutionContext taskContext) {
        super(submitTime, taskContext);
        this.block = block;
    }

    @Override
    public void run() {
        try {
            block.run();
        } finally {
            taskContext.onTaskCompleted();
        }
    }

    @Override
    public String toString() {
        return "Task[" +
                ObjectNames.className(block) +
                "@" + ObjectNames.address(block) +
                ", " +
                submitTime +
                ", " +
                taskContext +
                ']';
    }
}
