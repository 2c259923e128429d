/*
 * Gives the push-notification service its dependency component and injects it at creation. The
 * component manager is built lazily under a lock and reached through generatedComponent, which
 * inject casts to the service injector.
 */
package nl.obleria.npo.presentation.notification;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import com.google.firebase.messaging.FirebaseMessagingService;
import services.ServiceInjector;

/**
 * Hilt base for FirebasePushNotificationService: the service is injected in onCreate, before the
 * subclass's own code.
 */
public abstract class Hilt_FirebasePushNotificationService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {
    private final Object componentManagerLock = new Object();
    private volatile ServiceComponentManager componentManager;
    private boolean injected = false;

    Hilt_FirebasePushNotificationService() {
    }

    @Override
    public void onCreate() {
        // Injection comes before super.onCreate, so injected fields are set before the messaging
        // service's own start-up and before the subclass's code after its super call.
        inject();
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ServiceComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    protected void inject() {
        // The flag keeps repeated onCreate or direct inject calls from injecting a second time.
        if (!injected) {
            injected = true;
            ((ServiceInjector) generatedComponent())
                    .injectFirebasePushNotificationService(UnsafeCasts.<FirebasePushNotificationService>unsafeCast(this));
        }
    }
}
