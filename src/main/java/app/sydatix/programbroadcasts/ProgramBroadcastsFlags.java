/*
 * Reports the program broadcasts flag; isEnabled returns true unconditionally.
 */
package app.sydatix.programbroadcasts;

public abstract class ProgramBroadcastsFlags {
    public static boolean isEnabled() {
        return true;
    }
}
