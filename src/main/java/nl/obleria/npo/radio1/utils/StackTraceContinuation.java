/*
 * Returns a Bolts task unchanged, first printing the stack trace of its error if it faulted, so
 * chaining it keeps the result intact.
 */
package nl.obleria.npo.radio1.utils;

import bolts.Continuation;
import bolts.Task;

public class StackTraceContinuation<TaskResult> implements Continuation<TaskResult, Task<TaskResult>> {

    @Override
    public Task<TaskResult> then(Task<TaskResult> task) throws Exception {
        if (task.isFaulted() && task.getError() != null) {
            task.getError().printStackTrace();
        }

        return task;
    }
}
