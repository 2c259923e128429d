package episode;

public abstract class EpisodeViewModelKeyProvider {
    /**
     * Always true: EpisodeViewModel is in the component's view-model key set.
     */
    public static boolean provide() {
        return true;
    }
}
