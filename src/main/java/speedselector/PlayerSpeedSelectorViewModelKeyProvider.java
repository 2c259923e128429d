package speedselector;

public abstract class PlayerSpeedSelectorViewModelKeyProvider {
    /**
     * Always true: PlayerSpeedSelectorViewModel is in the component's view-model key set.
     */
    public static boolean provide() {
        return true;
    }
}
