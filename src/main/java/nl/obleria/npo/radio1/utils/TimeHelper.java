/*
 * Splits a millisecond count into whole hours, minutes within the hour, seconds within the minute
 * and leftover milliseconds. Each getter derives its part from the full total.
 */
package nl.obleria.npo.radio1.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeHelper {
    private final long mMillis;

    public TimeHelper(long millis) {
        this.mMillis = millis;
    }


    /**
     * For 3,725,500 ms there are 3725 seconds; minus 5 gives 3720, which is 62 minutes; minus 2
     * gives 60, which is 1 hour. Hours are never wrapped at 24.
     */
    public long getHours() {
        long seconds = (int) ((mMillis - (mMillis % 1000)) / 1000);
        long mins = ((seconds - getSeconds()) / 60);
        long hours = ((mins - getMinutes()) / 60);
        return hours;
    }

    public long getMinutes() {
        long seconds = (int) ((mMillis - (mMillis % 1000)) / 1000);
        long flooredSeconds = seconds - getSeconds();
        long mins = (flooredSeconds / 60);
        return mins % 60;
    }

    public long getSeconds() {
        long seconds = (int) ((mMillis - getMilliSeconds()) / 1000);
        return seconds % 60;
    }

    public long getMilliSeconds() {
        return mMillis % 1000;
    }

    /**
     * Returns an empty string when no formatter is passed.
     */
    public static String getCurrentTime(SimpleDateFormat sdf) {
        String strTime = "";
        Date currentTime = new Date(System.currentTimeMillis());
        if (sdf != null) {
            strTime = sdf.format(currentTime);
        }

        return strTime;
    }
}
