package concertoverview;

public abstract class ClassicalConcertOverviewViewModelKeyProvider {
    /**
     * Always true: ClassicalConcertOverviewViewModel is in the component's view-model key set.
     */
    public static boolean provide() {
        return true;
    }
}
