/*
 * Maps three custom intent actions onto the media player held by MediaPlayerService: pause, toggle
 * stop and play, or stop and dismiss. Each command returns a task. When that task succeeds, the
 * local notification service is fetched asynchronously and the playback notification is either
 * refreshed or removed. Nothing happens when no service instance is returned. Exceptions thrown
 * while the commands are issued are printed rather than propagated.
 */
package nl.obleria.npo.radio1.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import nl.obrorex.mediaplayer.MediaPlayerService;
import nl.obrorex.mediaplayer.MediaPlayerService_;
import nl.obleria.npo.radio1.Application;
import nl.obleria.npo.radio1.Application_;

public class AudioPlayerBroadcastReceiver extends BroadcastReceiver {
    public static final String ACTION_PLAY_PAUSE = "nl.obleria.npo.radio1.receivers.ACTION_PLAY_PAUSE";
    public static final String ACTION_PLAY_STOP = "nl.obleria.npo.radio1.receivers.ACTION_PLAY_STOP";
    public static final String ACTION_DISMISS = "nl.obleria.npo.radio1.receivers.ACTION_DISMISS";

    /**
     * Resolved once, when the receiver instance is constructed, and reused by onReceive.
     */
    Application mApplication = Application_.getInstance();

    @SuppressWarnings("unchecked")
    @Override
    public void onReceive(final Context context, final Intent intent) {
        final MediaPlayerService mediaPlayerService = MediaPlayerService_.getInstance_(context);

        if (mediaPlayerService != null) {
            try {
                // A null action makes equals throw NullPointerException, which the catch below
                // absorbs.
                if (intent.getAction().equals(ACTION_PLAY_PAUSE)) {
                    mediaPlayerService.getMediaPlayer().pause().onSuccess(task -> {
                        mApplication.getLocalNotificationServiceAsync().onSuccess(input -> {
                            input.getResult().updatePlaybackNotification();

                            return null;
                        });

                        return null;
                    });
                } else if (intent.getAction().equals(ACTION_PLAY_STOP)) {
                    // PLAY_STOP acts as a toggle: an active player is stopped, and any other
                    // status starts playback.
                    if (mediaPlayerService.getMediaPlayer().getMediaStatus().isActive()) {
                        mediaPlayerService.getMediaPlayer().stop().onSuccess(task -> {
                            mApplication.getLocalNotificationServiceAsync().onSuccess(input -> {
                                input.getResult().updatePlaybackNotification();

                                return null;
                            });
                            return null;
                        });
                    } else {
                        mediaPlayerService.getMediaPlayer().play().onSuccess(task -> {
                            mApplication.getLocalNotificationServiceAsync().onSuccess(input -> {
                                input.getResult().updatePlaybackNotification();

                                return null;
                            });
                            return null;
                        });
                    }
                } else if (intent.getAction().equals(ACTION_DISMISS)) {
                    // Dismiss stops the player even when it is not active, and then removes the
                    // notification instead of updating it.
                    mediaPlayerService.getMediaPlayer().stop().onSuccess(task -> {
                        mApplication.getLocalNotificationServiceAsync().onSuccess(input -> {
                            input.getResult().removeNotification();

                            return null;
                        });
                        return null;
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
