package guide;

public abstract class GuideViewModelKeyProvider {
    /**
     * Always true: GuideViewModel is in the component's view-model key set.
     */
    public static boolean provide() {
        return true;
    }
}
