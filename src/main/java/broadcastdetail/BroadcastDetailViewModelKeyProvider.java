package broadcastdetail;

public abstract class BroadcastDetailViewModelKeyProvider {
    /**
     * Always true: BroadcastDetailViewModel is in the component's view-model key set.
     */
    public static boolean provide() {
        return true;
    }
}
