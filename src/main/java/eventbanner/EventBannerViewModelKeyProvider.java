package eventbanner;

public abstract class EventBannerViewModelKeyProvider {
    /**
     * Always true: EventBannerViewModel is in the component's view-model key set.
     */
    public static boolean provide() {
        return true;
    }
}
