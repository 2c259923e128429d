package settingoverview;

public abstract class SettingOverviewViewModelKeyProvider {
    /**
     * Always true: SettingOverviewViewModel is in the component's view-model key set.
     */
    public static boolean provide() {
        return true;
    }
}
