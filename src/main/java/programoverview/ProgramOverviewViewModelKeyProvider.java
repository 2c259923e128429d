package programoverview;

public abstract class ProgramOverviewViewModelKeyProvider {
    /**
     * Always true: ProgramOverviewViewModel is in the component's view-model key set.
     */
    public static boolean provide() {
        return true;
    }
}
