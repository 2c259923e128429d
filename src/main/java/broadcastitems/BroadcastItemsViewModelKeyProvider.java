package broadcastitems;

public abstract class BroadcastItemsViewModelKeyProvider {
    /**
     * Always true: BroadcastItemsViewModel is in the component's view-model key set.
     */
    public static boolean provide() {
        return true;
    }
}
