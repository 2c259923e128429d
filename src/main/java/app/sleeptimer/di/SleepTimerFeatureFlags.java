/*
 * Sleep timer feature switch; isEnabled returns true unconditionally.
 */
package app.sleeptimer.di;

public abstract class SleepTimerFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
