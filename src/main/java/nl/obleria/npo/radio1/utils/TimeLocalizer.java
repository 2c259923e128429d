/*
 * Formats durations and dates for display. It produces a clock-style string from milliseconds, a
 * single-unit rounded duration through string resources, or a label for a date: today, yesterday,
 * or a short day and month.
 */
package nl.obleria.npo.radio1.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import nl.obrorex.comscore.annotations.Nullable;
import nl.obleria.npo.radio1.R;

public class TimeLocalizer {

    /**
     * Only whole seconds are kept and the leftover milliseconds are dropped. With calculateHours
     * false, minutes are not wrapped, so 3,725,500 ms gives 62:05; with true it gives 1:02:05.
     */
    public static String getFormattedTime(long millis, boolean calculateHours) {
        long millisLeft = millis;
        long secondsLeft = millisLeft / 1000;
        long seconds = secondsLeft % 60;
        secondsLeft -= seconds;
        long minutesLeft = secondsLeft / 60;
        if (calculateHours) {
            long minutes = minutesLeft % 60;
            minutesLeft -= minutes;
            long hoursLeft = minutesLeft / 60;
            return String.format("%d:%02d:%02d", hoursLeft, minutes, seconds);
        }
        return String.format("%d:%02d", minutesLeft, seconds);
    }

    @Nullable
    public static String getDurationRounded(Context c, long duration) {
        TimeHelper durationHelper = new TimeHelper(duration);
        long durationInHours = durationHelper.getHours();
        long durationInMinutes = durationHelper.getMinutes();
        long durationInSeconds = durationHelper.getSeconds();
        // Picks the largest nonzero unit and drops the rest, so 3,725,500 ms reads as one hour.
        // Under one second, including zero, the result is null.
        return
                durationInHours > 0 ? c.getString(R.string.time_hours, durationInHours) :
                        durationInMinutes > 0 ? c.getString(R.string.time_minutes, durationInMinutes) :
                                durationInSeconds > 0 ? c.getString(R.string.time_seconds, durationInSeconds) :
                                        null;
    }

    @Nullable
    public static String getDayLocalization(Context context, Date date) {
        Calendar dateCal = Calendar.getInstance();
        dateCal.setTime(date);

        Calendar todayCal = Calendar.getInstance();

        Calendar yesterdayCal = Calendar.getInstance();
        // Subtracting a day through Calendar crosses year boundaries correctly: on 1 January,
        // yesterday is 31 December of the previous year, which the year check then matches.
        yesterdayCal.add(Calendar.DAY_OF_MONTH, -1);

        return (dateCal.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR) && dateCal.get(Calendar.DAY_OF_YEAR) == todayCal.get(Calendar.DAY_OF_YEAR))
                ? context.getString(R.string.time_today) :
                (dateCal.get(Calendar.YEAR) == yesterdayCal.get(Calendar.YEAR) && dateCal.get(Calendar.DAY_OF_YEAR) == yesterdayCal.get(Calendar.DAY_OF_YEAR))
                        ? context.getString(R.string.time_yesterday) :
                        new SimpleDateFormat("d MMM", Locale.getDefault()).format(date);
    }
}
