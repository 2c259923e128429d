/*
 * Returns wall-clock time in whole seconds, dropping the milliseconds: 5,999 ms gives 5.
 */
package app.time;

import java.util.concurrent.TimeUnit;

public abstract class TimeUtils {
    public static final long currentTimeSeconds() {
        return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
    }
}
