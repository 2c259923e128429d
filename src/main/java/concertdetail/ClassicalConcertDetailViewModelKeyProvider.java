package concertdetail;

public abstract class ClassicalConcertDetailViewModelKeyProvider {
    /**
     * Always true: ClassicalConcertDetailViewModel is in the component's view-model key set.
     */
    public static boolean provide() {
        return true;
    }
}
