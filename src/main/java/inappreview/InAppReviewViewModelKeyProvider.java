package inappreview;

public abstract class InAppReviewViewModelKeyProvider {
    /**
     * Always true: InAppReviewViewModel is in the component's view-model key set.
     */
    public static boolean provide() {
        return true;
    }
}
