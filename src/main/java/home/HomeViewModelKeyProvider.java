package home;

public abstract class HomeViewModelKeyProvider {
    /**
     * Always true: HomeViewModel is in the component's view-model key set.
     */
    public static boolean provide() {
        return true;
    }
}
