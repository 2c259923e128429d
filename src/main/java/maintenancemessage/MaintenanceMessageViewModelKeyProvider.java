package maintenancemessage;

public abstract class MaintenanceMessageViewModelKeyProvider {
    /**
     * Always true: MaintenanceMessageViewModel is in the component's view-model key set.
     */
    public static boolean provide() {
        return true;
    }
}
