package update;

public abstract class UpdateViewModelKeyProvider {
    /**
     * Always true: UpdateViewModel is in the component's view-model key set.
     */
    public static boolean provide() {
        return true;
    }
}
