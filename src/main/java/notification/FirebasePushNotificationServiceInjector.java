/*
 * Member injection for FirebasePushNotificationService: a static helper writes a ready
 * NotificationsManager into the service's field.
 */
package notification;

import nl.obleria.npo.presentation.notification.FirebasePushNotificationService;
import nl.obleria.npo.presentation.notification.NotificationsManager;

public abstract class FirebasePushNotificationServiceInjector {
    /**
     * Assigns notificationsManager directly, with no check.
     */
    public static void injectNotificationsManager(FirebasePushNotificationService instance, NotificationsManager notificationsManager) {
        // The service sees its manager only after this call, and the field must stay visible to
        // this package.
        instance.notificationsManager = notificationsManager;
    }
}
