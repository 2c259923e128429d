package nl.obrorex.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.util.Deque;
import java.util.concurrent.LinkedBlockingDeque;

import nl.obrorex.services.annotations.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles GCM intents one at a time on the IntentService worker thread and releases the receiver's
 * wake lock when each one is done.
 */
public class GcmService extends IntentService {

    private static final int            sRecentMessageLimit = 8;
    private static final Logger         sLogger = LoggerFactory.getLogger(GcmService.class);
    /**
     * This is static so duplicate detection is shared by every instance in the process. It holds
     * at most sRecentMessageLimit IDs, and the oldest is dropped first.
     */
    private static final Deque<String>  sRecentMessageIds = new LinkedBlockingDeque<String>();

    public GcmService() {
        super("GcmIntentService");
    }

    /**
     * A null sound plays nothing. "default" plays the system notification sound. Any other name is
     * taken as a raw resource, with the default sound as fallback if it cannot be played.
     */
    private void processNotificationSound(PushNotificationIntent notificationIntent) {
        String sound = notificationIntent.getPushNotificationSound();

        if ("default".equals(sound)) {
            playDefaultNotificationSound();
        }
        else if (sound != null) {
            String path = "android.resource://" + getPackageName() + "/raw/" + sound;
            Uri uri = Uri.parse(path);

            if ( !playNotificationSound(uri))
                playDefaultNotificationSound();
        }
    }

    /**
     * Returns false only when setup throws. A muted notification stream still counts as success,
     * so muting never triggers the default-sound fallback.
     */
    private boolean playNotificationSound(Uri uri) {
        boolean success = false;

        MediaPlayer media_player = null;

        try {
            media_player = new MediaPlayer();

            media_player.setDataSource(this, uri);
            // only play when the notification stream is not muted
            if (((AudioManager) getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_NOTIFICATION) != 0) {
                media_player.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                media_player.setLooping(false);
                media_player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                media_player.prepare();
                media_player.start();
            }
            else
                media_player.release();

            success = true;
        }
        catch (Exception e) {
            e.printStackTrace();
            if (media_player != null)
                media_player.release();
        }

        return success;
    }

    private void playDefaultNotificationSound() {
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        if ( !playNotificationSound(uri))
            sLogger.error("failed to play default notification sound");
    }

    /**
     * Create an intent that will be used to launch the main activity when a notification is pressed by
     * the user. You may change the implementation of this method or change what the PUSHNOTIFICATION intent
     * delivers to your Activity.
     *
     * @param intent the PushNotificationIntent that is used to for creating the notification
     *
     * @return an Intent that starts your Main Activity with the optional extra parameters of the given PushNotificationIntent,
     *         or null if the application has no launch activity
     */
    protected Intent  createLaunchIntent(PushNotificationIntent intent) {
            // Create an Intent to launch the application's launch activity when a Push
            //  Notification is pressed.
        String package_name = getPackageName();
        Intent  launch_intent = getPackageManager().getLaunchIntentForPackage( package_name );

        if (launch_intent == null)
            return null;

            // Give our launch intent the action that is unique to our application
            //  ("[package name].NOTIFICATION", e.g. "nl.test.app.NOTIFICATION"),
            //  as created by PushNotificationIntent#getAction().
        launch_intent.setAction(intent.getAction());

            // Copy all Push Notification extras that came with the notification intent -- if available --
            //  to the launch intent.
        if(intent.getExtras() != null)
            launch_intent.putExtras(intent.getExtras());

        return launch_intent;
    }

    protected PendingIntent createNotificationPendingIntent(PushNotificationIntent messageIntent, Intent launchIntent) {
        // The request code is the per-notification identifier. With flags 0, a matching existing
        // PendingIntent would be reused with its old extras, so distinct codes keep each
        // notification's own extras.
        return PendingIntent.getActivity(this, messageIntent.getPushNotificationIdentifier(), launchIntent, 0);
    }

    /**
     * Nothing is shown when the app has no launch activity or createNotification returns null.
     */
    private void processNotificationForLaunchIntent(PushNotificationIntent intent) {
        Intent launch_intent = createLaunchIntent(intent);

        if (launch_intent != null) {
                // Create a PendingIntent for the notification with our Intent that will
                //  launch our main Activity
                //  with the extras from the current push notification.
            PendingIntent content_intent = createNotificationPendingIntent(intent, launch_intent);
            Notification notification = createNotification(intent, content_intent);

            if (notification != null) {
                NotificationManager notification_manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                int identifier = intent.getPushNotificationIdentifier();
                    // The id of the Notification is set to the message identifier,
                    //  **this must be unique**, otherwise only the last notification will be shown.
                notification_manager.notify(identifier, notification);
            }
        }
    }

    /**
     * Create an overly simple notification to show the Push Notification.
     *
     * @note You can (and probably will) override this one to customize the notification and pass in an
     *        vibration pattern or LED manipulation.
     *
     * @param pushNotificationIntent the PushNotificationIntent that is used to for creating the notification
     * @param contentIntent the PendingIntent that is to be executed if the user presses the notification
     *
     * @return a Notification, or null if the push notification has no message
     *
     * @see #onReceivedMessage(Intent)
     */
    @Nullable  protected Notification createNotification(PushNotificationIntent pushNotificationIntent, PendingIntent contentIntent) {
        String message = pushNotificationIntent.getPushNotificationMessage();
        Notification notification;

        if (message == null)
            notification = null;
        else {
            int     small_icon = getApplicationInfo().icon;
            String  title = getString(getApplicationInfo().labelRes) ;

            // Notification.Builder only exists from API 11, so older devices fill the fields
            // directly.
            if (Build.VERSION.SDK_INT < 11) {
                notification = new Notification(small_icon, message, System.currentTimeMillis());
                notification.contentIntent = contentIntent;
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
            }
            else {
                Notification.Builder    builder = new Notification.Builder(this).setContentTitle(title)
                                                                                .setContentText(message)
                                                                                .setContentIntent(contentIntent)
                                                                                .setAutoCancel(true)
                                                                                .setSmallIcon(small_icon);
                // getNotification is the builder method available from API 11 onward.
                notification = builder.getNotification();
            }
        }

        return notification;
    }

    /**
     * A disabled or duplicate message gets no notification, no sound and no local broadcast.
     * Otherwise all three run in this order.
     */
    protected void onReceivedMessage(Intent intent) {
        if ( !PushNotificationManager.shared().isReceivingEnabled()) {
            sLogger.error("received message ignored because receiving is disabled");
        }
        else {
            // Building the intent increments the persisted identifier, even for a message that is
            // then dropped as a duplicate.
            PushNotificationIntent  push_notification_intent = new PushNotificationIntent(this, intent);
            String  message_id = push_notification_intent.getPushNotificationMessageId();

            // Messages without an "id" extra are never deduplicated.
            if (message_id != null) {
                // The lock makes contains, evict and add one step. The deque's own thread safety
                // covers only single calls.
                synchronized(sRecentMessageIds) {
                    if (sRecentMessageIds.contains(message_id)) {
                        sLogger.error("received message ignored because it was received more than once");
                        return;
                    }

                    // With a limit of 8 and 8 IDs stored, the oldest goes before the 9th is added.
                    // An ID is recognised again only until 8 newer distinct IDs arrive.
                    if (sRecentMessageIds.size() == sRecentMessageLimit)
                        sRecentMessageIds.removeFirst();

                    sRecentMessageIds.addLast(message_id);
                }
            }

            processNotificationForLaunchIntent(push_notification_intent);
            processNotificationSound(push_notification_intent);
            // This broadcast stays in-process. Receivers match on the action
            // "<package>.NOTIFICATION".
            LocalBroadcastManager.getInstance(this).sendBroadcast(push_notification_intent);
        }
    }

    protected void onReceivedDeleted(Intent intent) {
        Bundle bundle = intent.getExtras();

        sLogger.info("received deleted message: {}", bundle);
    }

    protected void onReceivedError(Intent intent) {
        Bundle bundle = intent.getExtras();

        sLogger.error("received error: {}", bundle);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle              extras = intent.getExtras();
        GoogleCloudMessaging    gcm = GoogleCloudMessaging.getInstance(this);
            // The getMessageType() intent parameter must be the intent you received
            //  in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);

        sLogger.debug("onHandleIntent");

        // Empty extras dispatch nothing, but the wake lock is still released below.
        if ( !extras.isEmpty()) {
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType))
                onReceivedError(intent);
            else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType))
                onReceivedDeleted(intent);
            else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType))
                onReceivedMessage(intent);
            else
                sLogger.warn("unhandled message type: {}", messageType);
        }

        // This must be reached for every intent, or the wake lock taken by startWakefulService
        // stays held.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }
}
