/*
 * Ties the GcmBroadcastReceiver base to PushNotificationService by passing that service class to
 * the superclass. It also defines shared action and parameter names as constant strings.
 */
package nl.obleria.npo.radio1.receivers;

import nl.obrorex.services.GcmBroadcastReceiver;
import nl.obleria.npo.radio1.services.notifications.PushNotificationService;

public class PushNotificationsBroadcastReceiver extends GcmBroadcastReceiver {

    public static class Actions {
        public static final String SHOW_MESSAGE = "nl.obleria.npo.radio1.receivers.MESSAGE";
        public static final String VISIT_URL = "nl.obleria.npo.radio1.receivers.VISIT";
        /**
         * Unlike the two action names above, this one is named as a parameter key.
         */
        public static final String PARAM_IS_POLITE = "nl.obleria.npo.radio1.receivers.PLEASE";
    }

    public PushNotificationsBroadcastReceiver() {
        super(PushNotificationService.class);
    }
}
