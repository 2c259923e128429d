package app.tracks;

public abstract class ViewModelKeyProvider {
    /**
     * Always true: TrackViewModel is in the component's view-model key set.
     */
    public static boolean provide() {
        return true;
    }
}
