package newsarticle;

public abstract class NewsArticleViewModelKeyProvider {
    /**
     * Always true: NewsArticleViewModel is in the component's view-model key set.
     */
    public static boolean provide() {
        return true;
    }
}
