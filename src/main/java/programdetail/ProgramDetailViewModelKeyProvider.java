package programdetail;

public abstract class ProgramDetailViewModelKeyProvider {
    /**
     * Always true: ProgramDetailViewModel is in the component's view-model key set.
     */
    public static boolean provide() {
        return true;
    }
}
