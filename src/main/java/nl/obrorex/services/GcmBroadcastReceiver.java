package nl.obrorex.services;

import android.app.Activity;
import android.app.IntentService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Wakeful receiver that sends every incoming intent on to the configured IntentService. That
 * service must call completeWakefulIntent, or the wake lock taken here is never released.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

    private final Class<? extends IntentService>    mServiceClass;

    public GcmBroadcastReceiver() {
        this(GcmService.class);
    }

    /**
     * The class is resolved in this app's own package, so it must be a service declared in this
     * app.
     */
    public GcmBroadcastReceiver(Class<? extends IntentService> serviceClass) {
        mServiceClass = serviceClass;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Explicitly specify that the configured service class will handle the intent.
        ComponentName comp = new ComponentName(context.getPackageName(),
                mServiceClass.getName());
        // Start the service, keeping the device awake while it is launching.
        startWakefulService(context, (intent.setComponent(comp)));
        setResultCode(Activity.RESULT_OK);
    }

}
