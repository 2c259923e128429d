/*
 * Keeps a media-playback notification in step with the media player and the visibility of the
 * app's own UI. setUserInterfaceVisible triggers update, which puts the service in the foreground
 * with a notification when media is active and the UI is hidden. It also subscribes to player
 * status changes, and each change rebuilds the notification while it is shown. When the UI becomes
 * visible again, the notification is removed and the subscription is dropped. The layout's control
 * button and progress bar are chosen from the stream type and the player state, and the button
 * sends broadcast actions to AudioPlayerBroadcastReceiver.
 */
package nl.obleria.npo.radio1.services.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;

import nl.obrorex.mediaplayer.MediaInfo;
import nl.obrorex.mediaplayer.MediaInfo.StreamType;
import nl.obrorex.mediaplayer.MediaPlayerService;
import nl.obrorex.mediaplayer.MediaStatus.PlayerState;
import nl.obrorex.poetry.core.services.LocalService;
import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.activities.MainActivity_;
import nl.obleria.npo.radio1.receivers.AudioPlayerBroadcastReceiver;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EService;
import org.androidannotations.annotations.SystemService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

@EService
public class LocalNotificationService extends LocalService<LocalNotificationService>
{
	private static final Logger sLogger = LoggerFactory.getLogger(LocalNotificationService.class);

	/**
	 * The same id is passed to both startForeground and notify, so a status update replaces the
	 * foreground notification instead of adding a second one.
	 */
	private static final int sNotificationId = -1;

	@Bean
	protected MediaPlayerService mMediaPlayerService;
	@SystemService
	protected NotificationManager mNotificationManager;

	private Subscription mMediaStatusSubscription;

	/**
	 * Updated only through setUserInterfaceVisible, and read by update to decide whether the
	 * notification should be shown.
	 */
	private boolean mUserInterfaceVisible = false;
    /**
     * Set to true by startForegroundService. stopServiceForeground sets it to the opposite of its
     * argument, so stopping foreground while keeping the notification leaves it true.
     */
    private boolean mIsNotificationVisible = false;

	private void subscribeToMediaStausUpdate()
	{

		// A new subscription is created only if none is active, so repeated calls to update never
		// stack up duplicate listeners.
		if(mMediaStatusSubscription == null || mMediaStatusSubscription.isUnsubscribed())
		{
			mMediaStatusSubscription = mMediaPlayerService.getMediaStatusObservable()
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe((mediaStatus) -> {
						// Status events are delivered on the main thread. Refreshing only while
						// the notification is shown stops an event that arrives after removal from
						// posting it again through notify.
						if(mIsNotificationVisible)
                            updatePlaybackNotification();
					});
		}
	}

	private void unsubscribeFromMediaStatusUpdate()
	{
		if(mMediaStatusSubscription != null && !mMediaStatusSubscription.isUnsubscribed())
			mMediaStatusSubscription.unsubscribe();
	}

	public void setUserInterfaceVisible(boolean userInterfaceVisible)
	{
		mUserInterfaceVisible = userInterfaceVisible;
		update();
	}

    /**
     * Remove the notification
     */
    public void removeNotification()
    {
        stopServiceForeground(true);
        mIsNotificationVisible = false;
    }

    /**
     * Update the audio playback notification according to the current MediaPlayer status
     */
    public void updatePlaybackNotification()
    {
        MediaInfo mediaInfo = mMediaPlayerService.getMediaInfo();
        if (mediaInfo != null) {
            // The "title" metadata is used when present and the app name otherwise, and it is
            // formatted into the notification_playing string.
            String title = mediaInfo.getMetadata().getString("title", getText(R.string.app_name).toString());
            String text = String.format(getString(R.string.notification_playing), title);
            StreamType streamType = mediaInfo.getStreamType();
            PlayerState playerState = mMediaPlayerService.getMediaPlayer().getMediaStatus().getPlayerState();
            boolean isActive = mMediaPlayerService.getMediaPlayer().getMediaStatus().isActive();
            Notification notification = createNotification(text, streamType, playerState, isActive);
            mNotificationManager.notify(sNotificationId, notification);

            // Example: a LIVE stream that becomes inactive calls stopServiceForeground(false). The
            // service leaves the foreground but keeps the notification, which is now not ongoing,
            // and the visible flag stays true.
            if(!isActive && streamType == StreamType.LIVE)
            {
                stopServiceForeground(false);
            }
        }
    }

	/**
	 * Starts the notification only if media exists, is active, the UI is hidden and nothing is
	 * shown yet. If a notification is visible and the UI is shown, the else branch removes it and
	 * stops status updates.
	 */
	private void update()
	{
		sLogger.debug("update");
		MediaInfo mediaInfo = mMediaPlayerService.getMediaInfo();

		if(mediaInfo != null
				&& mMediaPlayerService.getMediaPlayer().getMediaStatus().isActive()
				&& !mUserInterfaceVisible && !mIsNotificationVisible)
		{

			startForegroundService(mediaInfo);
			subscribeToMediaStausUpdate();

		}
		else if(mIsNotificationVisible && mUserInterfaceVisible)
		{
			// stopServiceForeground(true) clears the visible flag, so a later update with the UI
			// hidden can start the foreground notification again.
			stopServiceForeground(true);
			unsubscribeFromMediaStatusUpdate();
		}
	}

	private void stopServiceForeground(boolean removeNotification)
	{
		super.stopForeground(removeNotification);
		sLogger.debug("stopForeground");
        mIsNotificationVisible = !removeNotification;
	}

	private void startForegroundService(MediaInfo mediaInfo)
	{
		sLogger.debug("startForeground for {}", mediaInfo);

		String title = mediaInfo.getMetadata().getString("title", getText(R.string.app_name).toString());
		String text = String.format(getString(R.string.notification_playing), title);
		StreamType streamType = mediaInfo.getStreamType();
		PlayerState playerState = mMediaPlayerService.getMediaPlayer().getMediaStatus().getPlayerState();
        boolean isActive = mMediaPlayerService.getMediaPlayer().getMediaStatus().isActive();
		Notification notification = createNotification(text, streamType, playerState, isActive);
		startForeground(sNotificationId, notification);
        mIsNotificationVisible = true;
	}

	/**
	 * Creates a PendingIntent which will bring up the player
	 */
	private PendingIntent createActivityIntent()
	{
		Intent notificationIntent = new Intent(this, MainActivity_.class);
		// Request code 1 with flags 0 reuses any matching PendingIntent. The control intents below
		// also use code 1 but are broadcasts with distinct actions, so they do not collide with
		// this one or with each other.
		return PendingIntent.getActivity(this, 1, notificationIntent, 0);
	}

    /**
     * Creates a PendingIntent which sends the given control action to the Media Player
     */
    private PendingIntent createMediaPlayerControlIntent(final String action)
    {
        Intent notificationIntent = new Intent(this, AudioPlayerBroadcastReceiver.class);
        notificationIntent.setAction(action);
        return PendingIntent.getBroadcast(this, 1, notificationIntent, 0);

    }

	private Notification createNotification(String text, StreamType streamType, PlayerState playerState, boolean isActive)
	{
		RemoteViews layout = createNotificationLayout(text, streamType, playerState);
		return new NotificationCompat.Builder(this)
				.setSmallIcon(R.drawable.ic_notification_small) // required parameter
				.setCategory(NotificationCompat.CATEGORY_PROGRESS)
				.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
				.setContent(layout)
                .setOngoing(isActive)
                .setAutoCancel(true)
				.build();
	}

	private RemoteViews createNotificationLayout(String text, StreamType streamType, PlayerState playerState)
	{
		RemoteViews layout = new RemoteViews(getPackageName(), R.layout.notification);
		layout.setOnClickPendingIntent(R.id.notification_container, createActivityIntent());
		layout.setImageViewResource(R.id.small_image, R.drawable.ic_play_dark);
		layout.setTextViewText(R.id.notification_title, text);
		layout.setTextViewText(R.id.notification_subtitle,getString(R.string.notification_default_subtext));
		layout.setOnClickPendingIntent(R.id.cancel_button, createMediaPlayerControlIntent("nl.obleria.npo.radio1.receivers.ACTION_DISMISS"));

		// Example: a LIVE stream that is LOADING shows only the progress bar, PLAYING shows a stop
		// button, and every other state shows a play button. All three send PLAY_STOP.
		if(streamType == StreamType.LIVE) {
			switch(playerState) {
				case PLAYING:
					setPlayingState(layout);
					break;
				case LOADING:
					setLoadingState(layout);
					break;
				default:
					setStoppedState(layout);
					break;
			}
		} else {
            // For non-live media, PAUSED shows play with PLAY_PAUSE and STOPPED shows play with
            // PLAY_STOP. Every other state, LOADING included, falls through to the pause button.
            if (playerState == PlayerState.PAUSED)
				setPauseStatePrerecorded(layout);
            else if (playerState == PlayerState.STOPPED)
				setEndedStatePrerecorded(layout);
			else
				setPlayingStatePrerecorded(layout);
		}
		return layout;
	}

	private void setPauseStatePrerecorded(RemoteViews layout) {
        layout.setImageViewResource(R.id.control_button, R.drawable.ic_player_play);
        layout.setOnClickPendingIntent(R.id.control_button, createMediaPlayerControlIntent("nl.obleria.npo.radio1.receivers.ACTION_PLAY_PAUSE"));
        setControlButtonVisibility(layout, true);
	}

	private void setPlayingStatePrerecorded(RemoteViews layout) {
        layout.setImageViewResource(R.id.control_button, R.drawable.ic_player_pause);
        layout.setOnClickPendingIntent(R.id.control_button, createMediaPlayerControlIntent("nl.obleria.npo.radio1.receivers.ACTION_PLAY_PAUSE"));
        setControlButtonVisibility(layout, true);
	}

	private void setEndedStatePrerecorded(RemoteViews layout) {
		layout.setImageViewResource(R.id.control_button, R.drawable.ic_player_play);
		layout.setOnClickPendingIntent(R.id.control_button, createMediaPlayerControlIntent("nl.obleria.npo.radio1.receivers.ACTION_PLAY_STOP"));
		setControlButtonVisibility(layout, true);
	}

	private void setLoadingState(RemoteViews layout) {
		setControlButtonVisibility(layout, false);
	}

	private void setPlayingState(RemoteViews layout) {
        layout.setImageViewResource(R.id.control_button, R.drawable.ic_player_stop);
        layout.setOnClickPendingIntent(R.id.control_button, createMediaPlayerControlIntent("nl.obleria.npo.radio1.receivers.ACTION_PLAY_STOP"));
        setControlButtonVisibility(layout, true);
	}

	private void setStoppedState(RemoteViews layout) {
		layout.setImageViewResource(R.id.control_button, R.drawable.ic_player_play);
		layout.setOnClickPendingIntent(R.id.control_button, createMediaPlayerControlIntent("nl.obleria.npo.radio1.receivers.ACTION_PLAY_STOP"));
        setControlButtonVisibility(layout, true);
	}

	private void setControlButtonVisibility(RemoteViews layout, boolean isControlButtonVisible)
	{
		// The control button and the progress bar are shown alternately
		if(isControlButtonVisible) {
			// Exactly one of the two views is visible after each call, because each branch hides
			// one view and shows the other.
			layout.setViewVisibility(R.id.progressbar, View.GONE);
			layout.setViewVisibility(R.id.control_button, View.VISIBLE);
		} else {
			layout.setViewVisibility(R.id.control_button, View.GONE);
			layout.setViewVisibility(R.id.progressbar, View.VISIBLE);
		}
	}
}
