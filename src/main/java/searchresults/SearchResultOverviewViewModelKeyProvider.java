package searchresults;

public abstract class SearchResultOverviewViewModelKeyProvider {
    /**
     * Always true: SearchResultOverviewViewModel is in the component's view-model key set.
     */
    public static boolean provide() {
        return true;
    }
}
