/*
 * Shows a time picker dialog and returns a Bolts task that completes with the chosen hour of day
 * and minute as a Pair once the user sets a time.
 */
package nl.obrorex.bolts;

import android.app.TimePickerDialog;
import android.content.Context;
import android.util.Pair;
import android.widget.TimePicker;

import bolts.Task;

public class TimerPickerDialogTask {
    /**
     * The seconds argument is handed to the dialog as its initial minute, right after hours.
     */
    public static Task<Pair<Integer,Integer>> show(Context context, int hours, int seconds, boolean is24HourView) {
        final Task<Pair<Integer,Integer>>.TaskCompletionSource tcs = Task.create();
        TimePickerDialog dialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                tcs.trySetResult(new Pair<Integer, Integer>(hourOfDay, minute));
            }
        }, hours, seconds, is24HourView);

        dialog.show();
        return tcs.getTask();
    }
}
