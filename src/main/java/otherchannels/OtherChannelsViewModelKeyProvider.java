package otherchannels;

public abstract class OtherChannelsViewModelKeyProvider {
    /**
     * Always true: OtherChannelsViewModel is in the component's view-model key set.
     */
    public static boolean provide() {
        return true;
    }
}
