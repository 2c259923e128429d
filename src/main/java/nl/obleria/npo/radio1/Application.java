/*
 * Sets up process-wide state when the app starts and gives other code access to the bound local
 * services. onCreate runs a fixed sequence: it registers the update-finished receiver, sets the
 * background executor, Dutch locale and Amsterdam time zone, then the UUID, database, push, crash
 * reporting, service bindings, global subscription and tracking. Four Bolts completion sources are
 * resolved as their local services bind, so callers receive tasks that finish once binding is
 * done. The global app subscription finds the action tagged for the default channel, subscribes to
 * it and sets a shared-preference flag; it runs again after each data update until that flag is
 * set.
 */
package nl.obleria.npo.radio1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteException;
import android.support.multidex.MultiDexApplication;
import android.support.v4.content.LocalBroadcastManager;

import bolts.Task;

import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executors;

import nl.obrorex.codex.localization.LocalizationUtils;
import nl.obrorex.mediaplayer.mediaplayers.cast.CastDiscoveryService;
import nl.obrorex.poetry.core.services.LocalServiceProvider;
import nl.obrorex.poetry.data.database.DatabaseHelper;
import nl.obrorex.services.PushNotificationManager;
import nl.obleria.npo.radio1.data.configuration.ConfigurationService;
import nl.obleria.npo.radio1.data.configuration.Preferences_;
import nl.obleria.npo.radio1.data.sqlite.models.Channel;
import nl.obleria.npo.radio1.data.sqlite.models.action.Action;
import nl.obleria.npo.radio1.data.sqlite.models.action.PushNotificationFeature;
import nl.obleria.npo.radio1.services.alarm.AlarmService;
import nl.obleria.npo.radio1.services.alarm.AlarmService_;
import nl.obleria.npo.radio1.services.alarm.TimerService;
import nl.obleria.npo.radio1.services.alarm.TimerService_;
import nl.obleria.npo.radio1.services.analytics.AppsFlyerService;
import nl.obleria.npo.radio1.services.data.ActionService;
import nl.obleria.npo.radio1.services.data.ActionService_;
import nl.obleria.npo.radio1.services.data.ChannelService;
import nl.obleria.npo.radio1.services.data.ChannelService_;
import nl.obleria.npo.radio1.services.media.PlaylistService;
import nl.obleria.npo.radio1.services.media.PlaylistService_;
import nl.obleria.npo.radio1.services.notifications.LocalNotificationService;
import nl.obleria.npo.radio1.services.notifications.LocalNotificationService_;
import nl.obleria.npo.radio1.services.notifications.RemoteNotificationService;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EApplication;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.androidannotations.api.BackgroundExecutor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ReportsCrashes(
	mailTo = Application.CRASH_REPORT_MAILS,
	mode = ReportingInteractionMode.TOAST,
	resToastText = R.string.crash_toast_text)
@EApplication
public class Application extends MultiDexApplication {

	private static final Logger sLogger = LoggerFactory.getLogger(Application.class);

	/**
	 * Key under which GoogleAdIdGetter caches the hashed advertising id in the default shared
	 * preferences.
	 */
	public static final String GOOGLE_AD_ID_KEY = "GOOGLE_AD_ID";
	/**
	 * Name of the preferences file that holds only the once-only subscription flag stored under
	 * PREF_PARAM_ACTION_ENABLED.
	 */
	public static final String PREF_INIT_ACTIONS = "init_action";
	public static final String PREF_PARAM_ACTION_ENABLED = "app_subscription";
	public static final String CRASH_REPORT_MAILS = "developer.one@mail.example, developer.two@mail.example";

	/**
	 * Joined with the default channel's radiobox id to form the tag searched for, e.g. id 5 gives
	 * "nporadioapp_5".
	 */
	public static final String GLOBAL_TAG_ACTION_PREFIX = "nporadioapp_";

	/**
	 * These injected fields are filled by Application_.init_ before this class's onCreate runs, so
	 * onCreate can use them directly.
	 */
	@Pref
	protected Preferences_ mPreferences;

	@Bean
	protected CastDiscoveryService mCastDiscoveryService;

	@Bean
	protected ChannelService mChannelService;

	@Bean
	protected LifecycleHandler mLifecycleHandler;
    @Bean
    protected ConfigurationService mConfigurationService;

	@Bean
	protected AppsFlyerService mAppsFlyerService;

	/**
	 * Each source is resolved from its service's bind callback in initServices; the matching
	 * get...Async method hands out its task.
	 */
	private Task<AlarmService>.TaskCompletionSource mAlarmServiceTcs = Task.create();
	private Task<TimerService>.TaskCompletionSource mTimerServiceTcs = Task.create();
	private Task<PlaylistService>.TaskCompletionSource mPlaylistServiceTcs = Task.create();
	private Task<LocalNotificationService>.TaskCompletionSource mLocalNotificationServiceTcs = Task.create();

	/**
	 * Reruns the subscription step after a data update, because at startup the channel or action
	 * it needs may not be stored yet.
	 */
	private final BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			initGlobalAppSubscription();
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();

		sLogger.debug("onCreate");

		// Registered before anything else so that an update finishing during the rest of startup
		// still triggers the subscription.
		registerToUpdateFinished();

		// Run Android Annotations background tasks on a cached thread pool
		BackgroundExecutor.setExecutor(Executors.newCachedThreadPool());

		// Locale and default time zone are set process-wide before the later steps run.
		LocalizationUtils.setLocale(this, "nl", "NL");
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Amsterdam"));

		initUuid();
		// The database is prepared before the service and subscription steps, which read channels
		// and actions.
		initDatabase();
		initPushNotifications();
		initCrashReporting();
		initServices();
		initGlobalAppSubscription();
		initAppsFlyer();

		// Registered last; until MainActivity starts, isUiVisibile reports false.
		registerActivityLifecycleCallbacks(mLifecycleHandler);
	}

	private void registerToUpdateFinished() {
		LocalBroadcastManager.getInstance(this)
				.registerReceiver(mUpdateReceiver,
						new IntentFilter("nl.obleria.npo.radio1.services.data.UpdateService.UPDATE_FINISHED"));
	}

	private void initCrashReporting() {
        // ACRA is initialized only when the configuration enables it; the version code and name
        // are attached as custom report data.
        if (mConfigurationService.getConfiguration().isAcraEnabled())
        {
            ACRA.init(this);

            try
            {
                PackageInfo package_info = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
                ACRA.getErrorReporter().putCustomData("APP_VERSION_CODE", Integer.toString(package_info.versionCode));
                ACRA.getErrorReporter().putCustomData("APP_VERSION_NAME", package_info.versionName);
            }
            catch (PackageManager.NameNotFoundException e)
            {
                // When the package lookup fails, crash reporting stays on, just without the
                // version fields.
                e.printStackTrace();
            }
        }
	}

	private void initPushNotifications() {
		String google_project_number = getString(R.string.gcm_project_id);
		String es_project_id = getString(R.string.obrorex_services_project_id);
		String es_api_key = getString(R.string.obrorex_services_api_key);

		// All three values from resources must be non-empty; if any one is empty, push setup is
		// skipped and only a warning is logged.
		if(google_project_number.isEmpty() || es_project_id.isEmpty() || es_api_key.isEmpty()) {
			sLogger.warn("push notifications not active (not all data was present in the branding.xml)");
		}
		else {
			PushNotificationManager.shared().initialize(this, google_project_number, es_project_id, es_api_key);

			String alias = RemoteNotificationService.getPersistedUniqueId(this);
			sLogger.info("The alias for receiving notifications is " + alias);
		}
	}

	/**
	 * subscribe to global app actions, this is useful to receive global app notification
	 * messages. a couple of conditions must be satisfied in order to perform this:
	 *  a) this particular subscription must not have been performed already
	 *  b) the global app notification action must be present in the data
	 */
	private void initGlobalAppSubscription() {
		// The flag is set only in tryToSubscribeToAction, so returning early on a missing channel
		// or action leaves it unset and a later update broadcast retries.
		if(!isGlobalNotificationSubscribedAtLeastOnce()) {
			long defaultChannelId = getDefaultChannelId();

			if(defaultChannelId == -1L)
				return;

			int actionId = getGlobalAppActionId(defaultChannelId);

			if(actionId == -1)
				return;

			tryToSubscribeToAction(actionId);
		}
	}

	private void initAppsFlyer() {
		mAppsFlyerService.startTracking(this);
	}

	private boolean isGlobalNotificationSubscribedAtLeastOnce() {
		SharedPreferences shp = getSharedPreferences(PREF_INIT_ACTIONS, 0);
		// Defaults to false when the flag has never been written.
		return shp.getBoolean(PREF_PARAM_ACTION_ENABLED, false);
	}

	private void globalNotificationSubscribedOnce() {
		SharedPreferences prefs = getSharedPreferences(PREF_INIT_ACTIONS, 0);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putBoolean(PREF_PARAM_ACTION_ENABLED, true);
		// apply writes to disk asynchronously; the in-memory value is visible to the next read at
		// once.
		edit.apply();
	}

	/**
	 * Returns the id of the first action whose push-notification tags contain prefix plus channel
	 * id, or -1 when the list is null or nothing matches. Actions with a null feature or null tag
	 * list are skipped.
	 */
	private int getGlobalAppActionId(long defaultChannelId) {
		int actionId = -1;
		ActionService actionService = getActionService();
		List<Action> actions = actionService.getAllActions();
		if(actions != null) {
			for (Action action : actions) {
				PushNotificationFeature pnf = action.getPushNotificationFeature();
				if (pnf == null)
					continue;
				List<String> pnActions = pnf.getTags();
				if (pnActions == null)
					continue;
				for (String pnAction : pnActions) {
					if ((GLOBAL_TAG_ACTION_PREFIX+defaultChannelId).equals(pnAction)) {
						actionId = action.id;
					}
				}
				// Stops at the first action that matched; later actions are not checked.
				if (actionId != -1)
					break;
			}
		}
		return actionId;
	}

	private ActionService getActionService() {
		return ActionService_.getInstance_(this);
	}

	private long getDefaultChannelId()
	{
		ChannelService channelService = ChannelService_.getInstance_(this);
		Channel defaultChannel = channelService.getDefaultChannel();
		// -1 tells the caller there is no default channel yet.
		return (defaultChannel != null) ? defaultChannel.getRadioboxId() : -1;
	}

	/**
	 * Subscribes only if the action is not already subscribed, but marks the flag either way, so
	 * this step runs at most once per install.
	 */
	private void tryToSubscribeToAction(int actionId) {
		ActionService actionService = getActionService();
		boolean isSubscribedToAppNotification = actionService.isSubscribed(actionId);

		if(!isSubscribedToAppNotification)
			actionService.subscribe(this, actionId, false);

		globalNotificationSubscribedOnce();
	}

	/**
	 * Each callback casts the bound service to its generated class and resolves the matching task;
	 * the unbinder argument is not kept.
	 */
	private void initServices() {
		LocalServiceProvider.bindService(this, AlarmService_.class,
				(service, serviceUnbinder) -> mAlarmServiceTcs.setResult((AlarmService_)service));
		LocalServiceProvider.bindService(this, TimerService_.class,
				(service, serviceUnbinder) -> mTimerServiceTcs.setResult((TimerService_)service));
		LocalServiceProvider.bindService(this, PlaylistService_.class,
				(service, serviceUnbinder) -> mPlaylistServiceTcs.setResult((PlaylistService_)service));
		LocalServiceProvider.bindService(this, LocalNotificationService_.class,
				(service, serviceUnbinder) -> mLocalNotificationServiceTcs.setResult((LocalNotificationService_)service));
	}

	private void initUuid() {
		// A random UUID is stored only when none exists yet, so the same value persists across
		// launches.
		if (mPreferences.uuid().get().isEmpty()) {
			UUID uuid = UUID.randomUUID();
			String uuid_string = uuid.toString();
			mPreferences.uuid().put(uuid_string);
			sLogger.debug("UUID set to {}", mPreferences.uuid().get());
		}
	}

	private void initDatabase() {
		// initialize the database
		DatabaseHelper helper = nl.obleria.npo.radio1.data.sqlite.DatabaseHelper.getHelper(this,
				nl.obleria.npo.radio1.data.sqlite.DatabaseHelper.class);

		// Opens the writable database once at startup; on an SQLiteException the helper recreates
		// the database.
		try {
			helper.getWritableDatabase();
		} catch (SQLiteException e) {
			e.printStackTrace();
			helper.recreateDatabase();
			sLogger.error("recreating database due to error");
		}

		// The helper is released after this check rather than held for the app's lifetime.
		nl.obleria.npo.radio1.data.sqlite.DatabaseHelper.releaseHelper();
	}

	/**
	 * The returned task completes once the service has bound; callers chain work with onSuccess,
	 * as LifecycleHandler does.
	 */
	public Task<AlarmService> getAlarmServiceAsync() {
		return mAlarmServiceTcs.getTask();
	}

	public Task<TimerService> getTimerServiceAsync() {
		return mTimerServiceTcs.getTask();
	}

	public Task<PlaylistService> getPlaylistServiceAsync() {
		return mPlaylistServiceTcs.getTask();
	}

	public Task<LocalNotificationService> getLocalNotificationServiceAsync() {
		return mLocalNotificationServiceTcs.getTask();
	}

	public ChannelService getChannelService() {
		return mChannelService;
	}

	/**
	 * Visibility as tracked by LifecycleHandler from MainActivity start and stop events.
	 */
	public boolean isUiVisibile() {
		return mLifecycleHandler.isUserinterfaceVisible();
	}
}
