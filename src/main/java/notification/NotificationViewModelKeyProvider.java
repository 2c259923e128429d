package notification;

public abstract class NotificationViewModelKeyProvider {
    /**
     * Always true: NotificationViewModel is in the component's view-model key set.
     */
    public static boolean provide() {
        return true;
    }
}
