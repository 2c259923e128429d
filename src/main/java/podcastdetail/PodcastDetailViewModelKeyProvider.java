package podcastdetail;

public abstract class PodcastDetailViewModelKeyProvider {
    /**
     * Always true: PodcastDetailViewModel is in the component's view-model key set.
     */
    public static boolean provide() {
        return true;
    }
}
