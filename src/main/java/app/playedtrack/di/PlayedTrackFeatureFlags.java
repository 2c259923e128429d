package app.playedtrack.di;

public abstract class PlayedTrackFeatureFlags {
    /**
     * Always true. There is no runtime switch.
     */
    public static boolean isEnabled() {
        return true;
    }
}
