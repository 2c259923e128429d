/*
 * Schedules a daily wake-up alarm from a stored hour and minute, plays the selected alarm
 * profile's sound when the alarm intent arrives, and handles snooze re-triggers. The enabled flag
 * and time live in a private "alarm" shared preferences file, while the selected profile id lives
 * in the generated Preferences_ store; both setters rerun updateAlarm so the scheduled RadioAlarm
 * follows the stored state. Selecting a profile either previews it or first downloads its image
 * and sound through chained bolts tasks, with a flag allowing one download at a time. Playback
 * falls back to a bundled asset when the profile is missing, unavailable or fails to start, and
 * state changes go out as local broadcasts carrying the profile id.
 */
package nl.obleria.npo.radio1.services.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.os.Build;
import android.os.PowerManager;
import android.support.v4.content.LocalBroadcastManager;

import bolts.Task;

import com.j256.ormlite.dao.Dao;

import java.io.FileDescriptor;
import java.util.Calendar;
import java.util.Date;

import nl.obrorex.codex.lang.Callback;
import nl.obrorex.codex.views.dialogs.ErrorDialogs;
import nl.obrorex.mediaplayer.MediaInfo;
import nl.obrorex.poetry.core.annotations.Nullable;
import nl.obrorex.poetry.core.services.LocalIntentService;
import nl.obleria.npo.radio1.Application;
import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.activities.MainActivity_;
import nl.obleria.npo.radio1.data.configuration.Preferences_;
import nl.obleria.npo.radio1.data.sqlite.DatabaseHelper;
import nl.obleria.npo.radio1.data.sqlite.models.AlarmProfile;
import nl.obleria.npo.radio1.data.sqlite.models.LocalFile;
import nl.obleria.npo.radio1.services.analytics.ComScoreService;
import nl.obleria.npo.radio1.services.data.ChannelService;
import nl.obleria.npo.radio1.services.data.DownloadService;
import nl.obleria.npo.radio1.services.data.FileService;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EIntentService;
import org.androidannotations.annotations.OrmLiteDao;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@EIntentService
public class AlarmService extends LocalIntentService<AlarmService> {
	/**
	 * Local broadcast actions sent by broadcast(). sAlarmSnoozed is also the action of the snooze
	 * PendingIntent, which onHandleIntent checks to open the main activity.
	 */
	public static class Events {
		public static final String sAlarmEnabled = "nl.obleria.npo.radio1.services.alarm.AlarmService.sAlarmEnabled";
		public static final String sAlarmDisabled = "nl.obleria.npo.radio1.services.alarm.AlarmService.sAlarmDisabled";
		public static final String sAlarmSnoozed = "nl.obleria.npo.radio1.services.alarm.AlarmService.sAlarmSnoozed";
		public static final String sAlarmTriggered = "nl.obleria.npo.radio1.services.alarm.AlarmService.ALARM_TRIGGERED";

		// alarm profile events
		public static final String sAlarmProfileSelecting = "nl.obleria.npo.radio1.services.alarm.AlarmService.ALARM_PROFILE_SELECTING";
		public static final String sAlarmProfileSelected = "nl.obleria.npo.radio1.services.alarm.AlarmService.ALARM_PROFILE_SELECTED";
		public static final String sAlarmProfileFailed = "nl.obleria.npo.radio1.services.alarm.AlarmService.ALARM_PROFILE_FAILED";
	}

	private static final Logger sLogger = LoggerFactory.getLogger(AlarmService.class);

	/**
	 * Together with sDefaultAlarmMinutes this gives 07:00 when no time has been stored yet.
	 */
	private static final int sDefaultAlarmHours = 7;
	private static final int sDefaultAlarmMinutes = 0;

	/**
	 * Int extra present on every broadcast from this service, holding the profile id from
	 * getAlarmProfileId() or the profile passed in.
	 */
	public static final String sAlarmProfileIdKey = "alarmprofile_id";

	public AlarmService() {
		super("AlarmService");
	}

	@App
	protected Application mApplication;

	@Bean
	protected FileService mFileService;

	@Bean
	protected ChannelService mDataService;

	@Bean
	protected DownloadService mDownloadService;

	@Bean
	protected ChannelService mChannelService;

	@Bean
	protected ComScoreService mComScoreService;

	@SystemService
	protected AlarmManager mAlarmManager;

	@SystemService
	protected AudioManager mAudioManager;

	/**
	 * Built in onAfterInject, so it is non-null before any public method is reached through
	 * injection.
	 */
	private RadioAlarm mAlarm;

	@OrmLiteDao(helper = DatabaseHelper.class)
	protected Dao<AlarmProfile, Integer> mAlarmProfileDao;

	@Pref
	protected Preferences_ mPreferences;
	/**
	 * Set only inside the synchronized tryStartSettingAlarm and cleared in the download
	 * continuation; volatile so the background thread's reset is seen by later callers.
	 */
	private volatile boolean mIsSettingAlarm = false;

	@AfterInject
	protected void onAfterInject() {
		mAlarm = new RadioAlarm(this, 2);
		mAlarm.setTag("alarm");
		// Runs on every service creation, so a disabled alarm is cleared even if the system still
		// holds it; an enabled alarm is left untouched here.
		initAlarm();
	}

	private SharedPreferences getPreferences() {
		// Mode 0 is Context.MODE_PRIVATE, so these values are readable only by this app.
		return getSharedPreferences("alarm", 0);
	}

	public void setEnabled(boolean enabled) {
		// commit() writes synchronously, so the isEnabled() read inside updateAlarm already sees
		// the new value.
		getPreferences().edit().putBoolean("enabled", enabled).commit();

		final String eventName = enabled
				? Events.sAlarmEnabled
				: Events.sAlarmDisabled;

		String s = enabled ? "%s.mobiel.app.wekker_sleeptimer.activeer.wekker" : "%s.mobiel.app.wekker_sleeptimer.deactiveer.wekker";
		mComScoreService.hiddenEvent(s).send();

		updateAlarm();
		// Sent after updateAlarm, so listeners reacting to the event see the alarm already
		// scheduled or cleared.
		broadcast(getAlarmProfileId(), eventName);
	}

	public void setTime(int hours, int minutes) {
		getPreferences().edit().putInt("hours", hours).putInt("minutes", minutes).commit();
		updateAlarm();
	}

	public int getHours() {
		return getPreferences().getInt("hours", sDefaultAlarmHours);
	}

	public int getMinutes() {
		return getPreferences().getInt("minutes", sDefaultAlarmMinutes);
	}

	public boolean isEnabled() {
		return getPreferences().getBoolean("enabled", false);
	}

	private void initAlarm() {
		if(!isEnabled()) {
			mAlarm.unset();
			unscheduleSnooze();
		}
	}

	/**
	 * Three cases: disabled but still set clears the alarm and snooze; enabled always reschedules;
	 * disabled and not set only drops a pending snooze. Example: at 08:30 with a stored 07:00,
	 * today's 07:00 is already past, so 24 hours are added and the alarm lands at 07:00 tomorrow.
	 */
	private void updateAlarm() {
		if(!isEnabled() && mAlarm.isSet()) {
			sLogger.debug("alarm unset");
			mAlarm.unset();
			unscheduleSnooze();
		}
		else if(isEnabled()) {
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.HOUR_OF_DAY, getHours());
			calendar.set(Calendar.MINUTE, getMinutes());
			// MILLISECOND is not reset, so the trigger time keeps the current millisecond of the
			// second.
			calendar.set(Calendar.SECOND, 0);
			if (calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {
				calendar.add(Calendar.HOUR_OF_DAY, 24);
			}
			mAlarm.set(calendar);
			sLogger.debug("alarm set");
		} else {
			unscheduleSnooze();
			sLogger.debug("alarm unchanged");
		}
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		sLogger.debug("alarm intent received");

		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is taken instead of only keeping
		// it on; the lock is released after the catch, so caught errors still free it.
		PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
				PowerManager.ACQUIRE_CAUSES_WAKEUP, "");
		wl.acquire();
		try {
			float volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			float max_volume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// if the volume is below 10% we force the alarm volume to 50%
			if(volume / max_volume < 0.1f) {
				mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (0.5f * max_volume), AudioManager.FLAG_SHOW_UI);
			}
			playAlarmProfile();

			// A null action throws here; the catch then skips the reschedule and the trigger
			// broadcast.
			if (intent.getAction().equals(RadioAlarm.sAlarmTriggeredAction) || intent.getAction().equals(Events.sAlarmSnoozed)) {
				Intent mainActivityIntent = new Intent(this, MainActivity_.class);
				mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				mainActivityIntent.setAction("alarm_triggered");
				startActivity(mainActivityIntent);
			}
			// The stored time has now passed, so an enabled alarm is moved to the same time on the
			// next day.
			updateAlarm();

			broadcast(getAlarmProfileId(), Events.sAlarmTriggered);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		wl.release();
	}

	////////////////////////////////////////////////////////////////////////////////////////////////
	// alarm profile
	////////////////////////////////////////////////////////////////////////////////////////////////

	@Background
	public void setAlarmProfile(final Context context, final AlarmProfile alarmProfile) {
		// A profile whose files are ready and unchanged is selected and previewed if it is not the
		// current one, or toggled between preview and stop if it is. Anything else is downloaded
		// first, which also selects and previews it on success.
		if (alarmProfile.isAvailable() && !alarmProfile.isChanged()) {
			if (mPreferences.alarmProfile().get() != alarmProfile.getId()) {
				mPreferences.edit().alarmProfile().put(alarmProfile.getId()).apply();
				broadcast(alarmProfile.getId(), Events.sAlarmProfileSelected);
				if (isTestingAlarmProfile()) {
					stopTestingAlarmProfile();
				}
				testAlarmProfile(alarmProfile);
			}
			// if this alarm is still playing, stop it
			// else test it
			else {
				if (isTestingAlarmProfile()) {
					stopTestingAlarmProfile();
				}
				else {
					testAlarmProfile(alarmProfile);
				}
			}
		}
		else {
			if (isTestingAlarmProfile()) {
				stopTestingAlarmProfile();
			}
			downloadAndSetAlarm(context, alarmProfile);
		}
	}

	private Task<AlarmProfile> downloadAndSetAlarm(final Context context, final AlarmProfile alarmProfile) {
		Task<AlarmProfile> downloadTask;

		// When a download is already running, the caller gets a faulted task at once and no
		// broadcast is sent.
		if (tryStartSettingAlarm()) {

			broadcast(alarmProfile.getId(), Events.sAlarmProfileSelecting);

			downloadTask = setAlarmProfileAsync(alarmProfile)
					.continueWith(task -> {
						if (task.isFaulted()) {
							broadcast(alarmProfile.getId(), Events.sAlarmProfileFailed);
							mIsSettingAlarm = false;
							onAlarmSetFailure(context, task.getError());
						}
						else {
							broadcast(alarmProfile.getId(), Events.sAlarmProfileSelected);
							mIsSettingAlarm = false;
						}

						return alarmProfile;
					});
		}
		else {
			downloadTask = Task.forError(new Exception("already setting alarm"));
		}

		return downloadTask;
	}

	/**
	 * Synchronized so two background calls cannot both see false and start parallel downloads.
	 */
	private synchronized boolean tryStartSettingAlarm() {
		if (mIsSettingAlarm) {
			return false;
		}
		mIsSettingAlarm = true;
		return true;
	}

	@UiThread
	protected void onAlarmSetFailure(Context context, Throwable caught) {
		ErrorDialogs.show(context, R.string.error_downloading_alarm_profile);
	}

	private Task<AlarmProfile> setAlarmProfileAsync(final AlarmProfile alarmProfile) {
		// Image first, then sound; onSuccessTask and onSuccess pass a fault through unchanged, so
		// any download error reaches downloadAndSetAlarm's continuation. Stream profiles skip both
		// downloads and are saved and selected directly.
		return assureAlarmImageFile(alarmProfile)
				.onSuccessTask(task -> assureAlarmSoundFile(alarmProfile))
				.onSuccess(task -> {
					sLogger.debug("sound file retrieved");
					mAlarmProfileDao.update(alarmProfile);
					mPreferences.edit().alarmProfile().put(alarmProfile.getId()).apply();
					testAlarmProfile(alarmProfile);
					return alarmProfile;
				});
	}

	/**
	 * Any running preview is stopped first; the file descriptor arrives through a callback, and
	 * mTestPlayer is only assigned when it succeeds.
	 */
	private void testAlarmProfile(AlarmProfile alarmProfile) {
		if (isTestingAlarmProfile()) {
			stopTestingAlarmProfile();
		}

		if (alarmProfile.getLocalSoundFile() == null) {
			sLogger.error("alarm profile has no sound file");
		}
		else {
			alarmProfile.getLocalSoundFile().getFileDescriptor(new Callback<FileDescriptor>() {
				@Override
				public void onSuccess(FileDescriptor fileDescriptor) {
					try {
						mTestPlayer = new AlarmPlayer(mApplication, fileDescriptor);
						mTestPlayer.play();
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(Throwable caught) {
					caught.printStackTrace();
				}
			});
		}
	}

	/**
	 * Non-null marks a preview in progress; in this class it is cleared only by
	 * stopTestingAlarmProfile, not when playback ends.
	 */
	private AlarmPlayer mTestPlayer;

	public boolean isTestingAlarmProfile() {
		return mTestPlayer != null;
	}

	public void stopTestingAlarmProfile() {
		if (mTestPlayer != null) {
			mTestPlayer.stop();
			mTestPlayer = null;
		}
	}

	/**
	 * Player for the real alarm, assigned by whichever play helper succeeds; isPlayingAlarmProfile
	 * only checks it for null.
	 */
	private AlarmPlayer mAlarmPlayer;

	/**
	 * Stopping an earlier alarm goes through stopPlayingAlarmProfile, which also reruns
	 * updateAlarm. Source choice: no or unavailable profile plays the fallback, a stream profile
	 * plays the default channel, otherwise the local sound file.
	 */
	private void playAlarmProfile() {
		if (isPlayingAlarmProfile()) {
			stopPlayingAlarmProfile();
		}

		AlarmProfile alarmProfile = getAlarmProfile();
		if (alarmProfile == null || !alarmProfile.isAvailable()) {
			playFallbackAlarmSound();
		}
		else if (alarmProfile.isStreamProfile()) {
			playAlarmProfileStream();
		}
		else {
			playAlarmProfileLocal(alarmProfile);
		}
	}

	private void playAlarmProfileLocal(AlarmProfile alarmProfile) {
		// Both a descriptor failure and a player exception fall back to the bundled sound so the
		// alarm still makes noise.
		alarmProfile.getLocalSoundFile().getFileDescriptor(new Callback<FileDescriptor>() {
			@Override
			public void onSuccess(FileDescriptor fileDescriptor) {
				try {
					mAlarmPlayer = new AlarmPlayer(mApplication, fileDescriptor);
					mAlarmPlayer.play();
				}
				catch (Exception e) {
					playFallbackAlarmSound();
				}
			}

			@Override
			public void onFailure(Throwable caught) {
				playFallbackAlarmSound();
			}
		});
	}

	private void playAlarmProfileStream() {
		try {
			// Uses the default channel's preferred stream; a synchronous exception or a faulted
			// play() task both switch to the fallback sound.
			int channel_id = mChannelService.getDefaultChannelId();
			MediaInfo media_info = mChannelService.getPreferredAudioStream(channel_id);
			mAlarmPlayer = new AlarmPlayer(mApplication, media_info.getContentId());
			mAlarmPlayer
					.play()
					.continueWith(task -> {
						if (task.isFaulted()) {
							playFallbackAlarmSound();
						}
						return null;
					});
		}
		catch (Exception e) {
			playFallbackAlarmSound();
		}
	}

	private void playFallbackAlarmSound() {
		try {
			// Last resort: if the bundled asset cannot be opened or played, only a stack trace is
			// printed and no sound plays.
			AssetFileDescriptor sound_afd = getBaseContext().getAssets().openFd("default_alarm_sound.mp3");
			mAlarmPlayer = new AlarmPlayer(mApplication, sound_afd);
			mAlarmPlayer.play();
			sLogger.warn("playing default alarm sound");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isPlayingAlarmProfile() {
		return mAlarmPlayer != null;
	}

	public void stopPlayingAlarmProfile() {
		if (mAlarmPlayer != null) {
			mAlarmPlayer.stop();
			mAlarmPlayer = null;
		}

		// Reruns scheduling on every stop, including the stop called from playAlarmProfile when an
		// alarm is replaced.
		updateAlarm();
	}

	/**
	 * Downloads when there is no local image or the profile changed. The new file is stored in the
	 * record before the old one is deleted, so the saved profile never points at a deleted file.
	 */
	private Task<AlarmProfile> assureAlarmImageFile(final AlarmProfile alarmProfile) {
		Task<AlarmProfile> imageDownloadTask;
		if (alarmProfile.isStreamProfile()) {
			sLogger.debug("alarm image not downloaded for stream AlarmProfile");
			imageDownloadTask = Task.forResult(alarmProfile);
		}
		else if (alarmProfile.getLocalImageFile() == null || alarmProfile.isChanged()) {
			sLogger.debug("starting alarm image download");
			imageDownloadTask = mDownloadService
					.create(alarmProfile.getImageUrl())
					.onSuccessTask(task -> mDownloadService.start(task.getResult()))
					.onSuccess(task -> task.getResult().getFile())
					.onSuccess(task -> {
						LocalFile old_file = alarmProfile.getLocalImageFile();
						alarmProfile.setImageFile(task.getResult());

						mAlarmProfileDao.update(alarmProfile);

						if (old_file != null) {
							mFileService.delete(old_file);
						}

						return alarmProfile;
					});
		}
		else {
			sLogger.debug("alarm image file was already downloaded and is not changed");
			imageDownloadTask = Task.forResult(alarmProfile);
		}

		return imageDownloadTask;
	}

	/**
	 * Same flow as assureAlarmImageFile, applied to the sound URL and the local sound file.
	 */
	private Task<AlarmProfile> assureAlarmSoundFile(final AlarmProfile alarmProfile) {
		Task<AlarmProfile> imageDownloadTask;
		if (alarmProfile.isStreamProfile()) {
			sLogger.debug("alarm sound not downloaded for stream AlarmProfile");
			imageDownloadTask = Task.forResult(alarmProfile);
		}
		else if (alarmProfile.getLocalSoundFile() == null || alarmProfile.isChanged()) {
			sLogger.debug("starting alarm sound download");

			imageDownloadTask = mDownloadService
					.create(alarmProfile.getSoundUrl())
					.onSuccessTask(task -> mDownloadService.start(task.getResult()))
					.onSuccess(task -> task.getResult().getFile())
					.onSuccess(task -> {
						LocalFile old_file = alarmProfile.getLocalSoundFile();
						alarmProfile.setSoundFile(task.getResult());

						mAlarmProfileDao.update(alarmProfile);

						if (old_file != null) {
							mFileService.delete(old_file);
						}

						return alarmProfile;
					});
		}
		else {
			sLogger.debug("alarm sound file was already downloaded and is not changed");
			imageDownloadTask = Task.forResult(alarmProfile);
		}

		return imageDownloadTask;
	}

	////////////////////////////////////////////////////////////////////////////////////////////////
	// snooze
	////////////////////////////////////////////////////////////////////////////////////////////////

	private PendingIntent mPendingSnooze;

	/**
	 * 1000 * 60 * 9 = 540000 ms.
	 */
	private static final int sSnoozeTime = 1000 * 60 * 9; // 9 minutes

	public void snoozeAlarm() {
		scheduleSnooze();
	}

	private void scheduleSnooze() {
		// Cancels any earlier snooze so only one is pending at a time.
		if (mPendingSnooze != null) {
			unscheduleSnooze();
		}

		Intent intent = new Intent(mApplication, AlarmService_.class);
		intent.setAction(Events.sAlarmSnoozed);
		mPendingSnooze = PendingIntent.getService(mApplication, 0, intent, 0);

		Date snoozeTime = new Date(new Date().getTime() + sSnoozeTime);

		// API 23 and above use setAlarmClock, which registers a user-visible alarm with
		// showPendingIntent as its display target; older versions use an RTC_WAKEUP alarm.
		if (Build.VERSION.SDK_INT > 22) {
			Intent showIntent = new Intent(this, MainActivity_.class);
			showIntent.setAction(Alarm.ACTION_EDIT_ALARM);
			PendingIntent showPendingIntent = PendingIntent.getActivity(this, sAlarmShowPendingIntent, showIntent, 0);

			sLogger.debug("set alarm clock");
			mAlarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(snoozeTime.getTime(), showPendingIntent), mPendingSnooze);

		}
		else {
			sLogger.debug("set alarm");
			mAlarmManager.set(AlarmManager.RTC_WAKEUP, snoozeTime.getTime(), mPendingSnooze);
		}
		// 540000 / 1000 logs 540 seconds.
		sLogger.debug(String.format("alarm set to %d seconds from now", sSnoozeTime / 1000));
	}

	private void unscheduleSnooze() {
		if (mPendingSnooze != null) {
			mAlarmManager.cancel(mPendingSnooze);
			mPendingSnooze = null;
		}
	}

	////////////////////////////////////////////////////////////////////////////////////////////////
	// utility
	////////////////////////////////////////////////////////////////////////////////////////////////
	public int getAlarmProfileId() {
		int id = mPreferences.alarmProfile().get();
		// A stored -1 is returned as -1234; getAlarmProfile queries that id like any other.
		if (id == -1) {
			id = -1234;
		}

		return id;
	}

	public boolean isSelected(AlarmProfile profile) {
		return getAlarmProfileId() == profile.getId();
	}

	@Nullable
	public AlarmProfile getAlarmProfile() {
		// Any query error is swallowed and yields null, which playAlarmProfile treats as a reason
		// to play the fallback sound.
		AlarmProfile alarmProfile = null;
		try {
			int alarmProfileId = getAlarmProfileId();
			alarmProfile = mAlarmProfileDao.queryForId(alarmProfileId);
		}
		catch (Exception ignored) {

		}
		return alarmProfile;
	}

	private void broadcast(int alarmProfileId, String action) {
		Intent intent = new Intent(action).putExtra(sAlarmProfileIdKey, alarmProfileId);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	public boolean isPlayingAlarm() {
		// Unlike isPlayingAlarmProfile, this also asks the player whether it is actually playing.
		return mAlarmPlayer != null && mAlarmPlayer.isPlaying();
	}

	public boolean isAlarmSnoozed() {
		// Reflects only the PendingIntent held by this instance, which unscheduleSnooze clears.
		return mPendingSnooze != null;
	}

	public boolean isAlarmTriggered() {
		return isPlayingAlarm();
	}

	/**
	 * Request code for the activity PendingIntent passed to AlarmClockInfo in scheduleSnooze.
	 */
	public static final int sAlarmShowPendingIntent = 10;
}
