package downloadlist;

public abstract class DownloadListViewModelKeyProvider {
    /**
     * Always true: DownloadListViewModel is in the component's view-model key set.
     */
    public static boolean provide() {
        return true;
    }
}
