package nl.obleria.npo.radio1.services.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import java.text.SimpleDateFormat;

import nl.obrorex.services.GcmService;
import nl.obrorex.services.PushNotificationIntent;
import nl.obrorex.services.annotations.Nullable;
import nl.obleria.npo.radio1.Application;
import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.activities.MainActivity_;
import nl.obleria.npo.radio1.data.radiobox.models.Message;
import nl.obleria.npo.radio1.services.data.MessageFetcher;
import nl.obleria.npo.radio1.utils.TimeHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Push notification service.
 */

public class PushNotificationService extends GcmService
{
    /**
     * Push extra key whose presence makes a tap open a link instead of a message.
     */
    private static final String SUPPORTED_NOTIFICATION_CONTENTS_LINK = "url";
    private static final Logger sLogger = LoggerFactory.getLogger(PushNotificationService.class);

    // Full message generated for the last received push notification
    private Message mNotificationMessage;

    /**
     * Creates the notification to be displayed on push receive
     * @param pushNotificationIntent Contents from the push notification.
     * @param replyIntent Intent performed when the notification is clicked.
     * @return The notification.
     */
    @Override
    protected Notification createNotification(PushNotificationIntent pushNotificationIntent, PendingIntent replyIntent) {

        Notification resultingNotification ;

        if( mNotificationMessage == null || !mNotificationMessage.isValidMessage() ) {
            // we have not yet managed to create a full message
            Message  basicMessage = Message.generateBasicMessage( pushNotificationIntent );
            if( basicMessage.isValidMessage() ) {
                sLogger.error("createNotification: error retrieving the full message");

                resultingNotification = noNotification(pushNotificationIntent);
            } else {
                resultingNotification = customMessageNotification(pushNotificationIntent.getPushNotificationMessage(), replyIntent);
            }
        } else if( !getNPOApplication().isUiVisibile() && mNotificationMessage != null ) {
            // Shows the full message text only while the UI is hidden; with the UI visible, the
            // message is shown inside the app instead.
            resultingNotification = customMessageNotification(mNotificationMessage.getMessageText(), replyIntent);
        } else {
            resultingNotification = noNotification(pushNotificationIntent);
        }
        return resultingNotification;
    }

    /**
     * Returns no notification and removes the sound extra so no sound will be played.
     * @param pushNotificationIntent to remove the sound extra from.
     */
    private Notification noNotification(PushNotificationIntent pushNotificationIntent) {
        pushNotificationIntent.removeExtra("sound");
        return null;
    }

    /**
     * Returns the notification built by the base service.
     * @param pushNotificationIntent Contents from the push notification.
     * @param replyIntent Intent performed when the notification is clicked.
     * @return The notification.
     */
    @Deprecated
    private Notification defaultNotification(PushNotificationIntent pushNotificationIntent, PendingIntent replyIntent) {
        return super.createNotification(pushNotificationIntent, replyIntent);
    }

    /**
     * Returns a custom notification showing the message and the current time.
     * @param message message to display
     * @param replyIntent Intent performed when the notification is clicked.
     * @return The notification.
     */
    private Notification customMessageNotification(String message, PendingIntent replyIntent) {
        RemoteViews layout = createNotificationLayout(message);

        // Private visibility hides the message content on a secure lock screen; auto-cancel
        // removes the notification when tapped.
        return new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_message_notification) // required parameter
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                .setContent(layout)
                .setContentIntent(replyIntent)
                .setAutoCancel(true)
                .build();
    }

    /**
     * Creates the layout of the custom message notification with the app name, the message and the current time.
     * @param message message to display.
     * @return RemoteViews containing design of the notification.
     */
    private RemoteViews createNotificationLayout(String message) {
        RemoteViews layout = new RemoteViews(getPackageName(), R.layout.default_notification);

        layout.setImageViewResource(R.id.small_image, R.drawable.ic_message_notification);
        layout.setTextViewText(R.id.notification_title, getString(getApplicationInfo().labelRes));
        layout.setTextViewText(R.id.notification_message, message);
        // The time is taken when the notification is built, in 24-hour form, e.g. "14:05".
        layout.setTextViewText(R.id.notification_time, TimeHelper.getCurrentTime( new SimpleDateFormat("HH:mm")));
        return layout;
    }

    protected static final String ACTION_MESSAGE_DISPLAYER = "nl.obleria.npo.radio1.receivers.MESSAGE";

    /**
     * Creates the intent performed when the notification is clicked: opens the URL or the message,
     * or falls back to the default intent.
     * @param pushNotificationIntent Contents from the push notification.
     * @param defaultPendingIntent The default push notification action intent
     * @return PendingIntent to be performed if the notification is clicked.
     */
    @Override
    protected PendingIntent createNotificationPendingIntent(PushNotificationIntent pushNotificationIntent,
            Intent defaultPendingIntent) {
        PendingIntent resultingIntent;
        // A link takes precedence: no full message is fetched and mNotificationMessage is cleared.
        final boolean hasURL = pushNotificationIntent.hasPushNotificationExtra(SUPPORTED_NOTIFICATION_CONTENTS_LINK);
        if( hasURL ) {
            mNotificationMessage = null;
            resultingIntent = createUrlOpenerNotificationIntent(
                                              pushNotificationIntent.getPushNotificationStringExtra( SUPPORTED_NOTIFICATION_CONTENTS_LINK ));
        } else {

            // The result is kept in a field so createNotification can use the same message text.
            mNotificationMessage = Message.generateFullMessage( pushNotificationIntent, new MessageFetcher(this));
            if( (mNotificationMessage != null) && mNotificationMessage.isValidMessage() ) {
                // With the UI visible, the message opens at once and no PendingIntent is returned.
                if( getNPOApplication().isUiVisibile() ) {
                    openInappNotifiaciton(mNotificationMessage);
                    resultingIntent = null;
                } else {
                    resultingIntent = createMessageDisplayerNotificationIntent(mNotificationMessage);
                }
            } else {
                resultingIntent = super.createNotificationPendingIntent(pushNotificationIntent, defaultPendingIntent);
            }
        }
        return resultingIntent;

    }

    private void openInappNotifiaciton(Message notificationMessage) {
        sLogger.info("App is open, show snackbar to confirm message showing");
        Intent i = new Intent(this, MainActivity_.class);
        // Starting an activity from a service context needs FLAG_ACTIVITY_NEW_TASK; setFlags
        // replaces any flags set before.
        i.setFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
        i.putExtra(ACTION_MESSAGE_DISPLAYER, notificationMessage);
        i.putExtra("nl.obleria.npo.radio1.receivers.PLEASE", true);
        startActivity(i);
    }

    /**
     * Creates a PendingIntent which will open the main activity showing the Message.
     * Returns null if no valid Message is supplied.
     * @return PendingIntent to be started to show a Message
     */
    @Nullable
    private PendingIntent createMessageDisplayerNotificationIntent(@Nullable Message pMessage) {
        PendingIntent resultingIntent ;
        if( (pMessage != null) && pMessage.isValidMessage() ) {
            Intent notificationIntent = new Intent(this, MainActivity_.class);
            notificationIntent.putExtra(ACTION_MESSAGE_DISPLAYER, pMessage);
            notificationIntent.setFlags(Intent.FLAG_EXCLUDE_STOPPED_PACKAGES);
            // The time is cast to int, keeping only its low 32 bits, so the code may be negative.
            // Each notification gets its own code, so FLAG_CANCEL_CURRENT does not cancel earlier
            // ones; two intents built in the same millisecond do share a code.
            final int requestCode = (int)System.currentTimeMillis();
            resultingIntent =  PendingIntent.getActivity(this, requestCode, notificationIntent,
                                                                       PendingIntent.FLAG_CANCEL_CURRENT);
        } else {
            resultingIntent = null;
        }

        return resultingIntent;
    }

    protected static final String ACTION_VISIT_URL = "nl.obleria.npo.radio1.receivers.VISIT";
    /**
     * Creates a PendingIntent which opens the main activity with the URL to visit.
     * Returns null if no URL is passed in.
     * @param pUrlToOpen URL to visit
     * @return PendingIntent to open the URL
     */
    private PendingIntent createUrlOpenerNotificationIntent(@Nullable String pUrlToOpen) {
        PendingIntent resultingIntent ;
        // A null or empty link gives a null PendingIntent.
        if( TextUtils.isEmpty(pUrlToOpen) ) {
            resultingIntent = null;
        } else {
            sLogger.info("createUrlOpenerNotificationIntent(): URL: " + pUrlToOpen);
            Intent urlIntent = new Intent(this, MainActivity_.class);
            urlIntent.putExtra(ACTION_VISIT_URL, pUrlToOpen);
            urlIntent.setFlags(Intent.FLAG_EXCLUDE_STOPPED_PACKAGES);
            final int requestCode = (int)System.currentTimeMillis();
            resultingIntent = PendingIntent.getActivity(this, requestCode, urlIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        }
        return resultingIntent;
    }


    public Application getNPOApplication() {
        // This cast holds only while the manifest's application class is this Application type.
        return (Application) this.getApplication();
    }
}
