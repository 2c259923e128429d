package podcastoverview;

public abstract class PodcastOverviewViewModelKeyProvider {
    /**
     * Always true: PodcastOverviewViewModel is in the component's view-model key set.
     */
    public static boolean provide() {
        return true;
    }
}
