/*
 * After a delay, sets a view's visibility only if a given Bolts task has not completed by then, so
 * tasks that finish quickly never trigger the change.
 */
package nl.obleria.npo.radio1.utils;

import android.view.View;

import bolts.Continuation;
import bolts.Task;

public class ViewTasks {
    public static void setVisibilityWhenTaskNotFinished(final View view, final int visibility, final Task<?> task, long timeout) {
        // The check runs once, on the UI thread executor that view changes need. A task that
        // finishes afterwards does not undo the new visibility.
        Task.delay(timeout).continueWith(new Continuation<Void, Void>() {
            @Override
            public Void then(Task<Void> bolts_task) throws Exception {
                if (!task.isCompleted()) {
                    view.setVisibility(visibility);
                }

                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }
}
