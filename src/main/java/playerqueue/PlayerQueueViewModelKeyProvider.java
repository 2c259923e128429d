package playerqueue;

public abstract class PlayerQueueViewModelKeyProvider {
    /**
     * Always true: PlayerQueueViewModel is in the component's view-model key set.
     */
    public static boolean provide() {
        return true;
    }
}
