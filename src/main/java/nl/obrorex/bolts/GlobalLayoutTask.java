/*
 * Turns the next global layout pass of a view's tree into a Bolts task that completes with that
 * view. A layout listener completes the task on its first callback and then detaches itself, and
 * the Activity overload targets the activity's content root view.
 */
package nl.obrorex.bolts;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import bolts.Task;

public class GlobalLayoutTask {
    public static Task<View> create(final View view) {
        final Task<View>.TaskCompletionSource tcs = Task.create();
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    tcs.setResult(view);
                    // Removing the listener right after the first callback keeps later layout
                    // passes from trying to complete the same task again.
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                } else {
                    // Before Jelly Bean the listener is removed with the older method name
                    tcs.trySetResult(view);
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });

        return tcs.getTask();
    }

    public static Task<View> create(Activity activity) {
        return create(activity.findViewById(android.R.id.content));
    }
}
