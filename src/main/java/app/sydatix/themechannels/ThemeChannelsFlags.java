package app.sydatix.themechannels;

public abstract class ThemeChannelsFlags {
    /**
     * Always true; no condition is checked.
     */
    public static boolean isEnabled() {
        return true;
    }
}
