package services;

import nl.obleria.npo.presentation.notification.FirebasePushNotificationService;

/**
 * Implemented by the generated component. Hilt_FirebasePushNotificationService casts its component
 * to this and calls it once.
 */
public interface ServiceInjector {
    void injectFirebasePushNotificationService(FirebasePushNotificationService firebasePushNotificationService);
}
