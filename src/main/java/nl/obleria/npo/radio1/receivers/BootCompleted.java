/*
 * Receives the boot broadcast and only writes a debug log line; it starts no services and keeps no
 * state, so registering it has no effect beyond logging.
 */
package nl.obleria.npo.radio1.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A broadcast receiver that catches the boot android signal.
 */
public class BootCompleted extends BroadcastReceiver {
    private static final Logger sLogger = LoggerFactory.getLogger(BootCompleted.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        sLogger.debug("boot signal received");
    }
}
