/*
 * Fetches a JSON data bundle from the configured URL and persists its channels, analytics
 * configurations, alarm profiles and actions into SQLite, handing each set of stored ids to the
 * service that owns it. updateAsync keeps one shared task, so overlapping calls join the running
 * update, and its cleanup step releases the database helper whatever the outcome. doUpdate makes
 * the request conditional only when earlier data exists and no full fetch is forced. After a
 * complete persist, processUpdate saves the Last-Modified date, clears the force flag, stores
 * version info on the main thread and sends a local broadcast.
 */
package nl.obleria.npo.radio1.services.data;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.content.LocalBroadcastManager;

import bolts.Continuation;
import bolts.Task;

import com.j256.ormlite.dao.Dao;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

import nl.obrorex.poetry.data.json.JsonPathException;
import nl.obrorex.poetry.data.json.JsonPathResolver;
import nl.obrorex.poetry.data.json.JsonPersister;
import nl.obleria.npo.radio1.Application;
import nl.obleria.npo.radio1.data.configuration.ConfigurationService;
import nl.obleria.npo.radio1.data.configuration.Preferences_;
import nl.obleria.npo.radio1.data.sqlite.DatabaseHelper;
import nl.obleria.npo.radio1.data.sqlite.models.AlarmProfile;
import nl.obleria.npo.radio1.data.sqlite.models.Channel;
import nl.obleria.npo.radio1.data.sqlite.models.action.Action;
import nl.obleria.npo.radio1.data.sqlite.models.analytics.ComScoreConfiguration;
import nl.obleria.npo.radio1.services.alarm.AlarmProfileService;
import nl.obleria.npo.radio1.services.analytics.ComScoreService;
import nl.obleria.npo.radio1.services.web.WebService;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.OrmLiteDao;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Singleton scope gives every caller the same instance, which is what lets mUpdateTask be shared
 * between overlapping update requests.
 */
@EBean(scope = EBean.Scope.Singleton)
public class UpdateService extends WebService {
    private static final Logger sLogger = LoggerFactory.getLogger(UpdateService.class);

    @RootContext
    protected Context mContext;

    @App
    protected Application mApplication;

    @Pref
    protected Preferences_ mPreferences;

    @Bean
    protected ActionService mActionService;

    @Bean
    protected ChannelService mChannelService;

    @Bean
    protected ComScoreService mComScoreService;

    @Bean
    protected ConfigurationService mConfigurationService;

    @Bean
    protected AlarmProfileService mAlarmProfileService;

    @OrmLiteDao(helper = DatabaseHelper.class)
    protected Dao<Channel, Integer> mChannelDao;

    /**
     * Action of the local broadcast sent once processUpdate has persisted a non-empty response;
     * receivers registered with LocalBroadcastManager can reload their data.
     */
    public static final String sUpdateFinished = UpdateService.class.getName() + ".UPDATE_FINISHED";

    /**
     * Last update chain started by updateAsync; it is null before the first call and is replaced
     * only after it has completed.
     */
    private Task<JSONObject> mUpdateTask;

    /**
     * Starts a data update, or returns the update task that is still running.
     *
     * @param context - used to obtain the database helper
     * @return the running or newly started update task
     */
    public Task<JSONObject> updateAsync(Context context) {
        sLogger.debug("updateAsync");

        // A new update starts only when none exists or the previous one has finished; otherwise
        // the running task is handed back, so there is never a second concurrent request.
        if (mUpdateTask == null || mUpdateTask.isCompleted()) {
            final DatabaseHelper helper = DatabaseHelper.getHelper(context);

            // continueWith runs after success, failure or cancellation alike, so the helper is
            // released in every case; because the continuation returns null, callers always
            // receive a null result rather than the update's error.
            mUpdateTask = doUpdate(context, helper.getWritableDatabase())
                    .continueWith(new Continuation<Void, JSONObject>() {
                        @Override
                        public JSONObject then(Task<Void> task) throws Exception {
                            sLogger.debug("updateAsync cleanup");

                            // Balances the getHelper call above, which had to stay open for the
                            // whole request and persist.
                            DatabaseHelper.releaseHelper();
                            return null;
                        }
                    });
        } else {
            sLogger.debug("updateAsync returning running task");
        }

        return mUpdateTask;
    }

    private Task<Void> doUpdate(final Context context, final SQLiteDatabase database) {
        String url = mConfigurationService.getConfiguration().getConfigurationUrl();
        Request.Builder builder = requestBuilder().get().header("Connection", "close").url(url);

        final String modificationDate = mPreferences.updateModificationDate().get();
        // True whenever the stored index is anything but 1; since a successful update stores 1,
        // putting any other value forces the next request to be unconditional.
        final boolean forceUpdate = mPreferences.dataForceIndex().get() != 1;
        final boolean noChannels = !mChannelService.hasChannels();

        // Example: with a saved date, existing channels and index 1, the header is added; if any
        // one fails, such as an empty channel table, the full bundle is requested.
        if (modificationDate != null && !noChannels && !forceUpdate) {
            builder.addHeader("If-Modified-Since", modificationDate);
        }

        // onSuccess runs only when the HTTP task succeeded; a failed or cancelled request skips
        // processing and goes straight to the cleanup in updateAsync.
        return execute(builder.build()).onSuccess(
                new Continuation<Response, Void>() {
                    @Override
                    public Void then(Task<Response> task) throws Exception {
                        Response response = task.getResult();
                        // The finally block closes the response body even when parsing or
                        // persisting throws.
                        try {
                            processUpdate(context, database, response);
                        } finally {
                            response.body().close();
                        }
                        return null;
                    }
                });
    }

    private void processUpdate(Context context, SQLiteDatabase database, Response response) throws IOException, JSONException, JsonPathException {
        // A body with no bytes is treated as having nothing to update, so no preferences are
        // touched and no broadcast is sent.
        if (response.body().source().exhausted()) {
            sLogger.debug("nothing to update");
        } else {
            sLogger.debug("starting update");

            String data = response.body().source().readString(Charset.forName("UTF-8"));
            // Saved at the end of a successful run and sent back later as If-Modified-Since.
            String modificationDate = response.header("Last-Modified");
            JSONObject object = new JSONObject(data);
            JSONArray channels = JsonPathResolver.resolveArray(object, "channels");
            JSONArray configurations = JsonPathResolver.resolveArray(object, "comscore_configurations");
            JSONArray alarmProfiles = JsonPathResolver.resolveArray(object, "alarm_profiles");
            JSONArray actions = JsonPathResolver.resolveArray(object, "actions");

            JsonPersister persister = new JsonPersister(database, 2);

            // Each array is persisted and its resulting ids are passed to the owning service
            // before the next array is handled.
            List<Integer> channelRefsIds = persister.persistArray(Channel.class, channels);
            mChannelService.onUpdate(context, channelRefsIds);

            List<Integer> configurationIds = persister.persistArray(ComScoreConfiguration.class, configurations);
            mComScoreService.onUpdate(context, configurationIds);

            List<Integer> alarmIds = persister.persistArray(AlarmProfile.class, alarmProfiles);
            mAlarmProfileService.onUpdate(alarmIds);

            // The action callback is told about both outcomes; rethrowing keeps the failure on the
            // task, so the date, force index, version info and broadcast below are skipped.
            try {
                List<Integer> actionIds = persister.persistArray(Action.class, actions);
                mActionService.getPostUpdateCallback(context).onSuccess(actionIds.toArray());
            } catch (Exception ex) {
                mActionService.getPostUpdateCallback(context).onFailure(ex);
                throw ex;
            }

            // optJSONObject yields null when "info" is missing or not an object, which the check
            // below relies on.
            JSONObject info = object.optJSONObject("info");
            // Written only after all four arrays were persisted, so a run that failed earlier
            // keeps the previous date.
            mPreferences.updateModificationDate().put(modificationDate);
            mPreferences.dataForceIndex().put(1);

            if (info != null) {
                processVersionInfo(context, info);
            }

            LocalBroadcastManager.getInstance(mApplication).sendBroadcast(new Intent(sUpdateFinished));
        }
    }

    /**
     * Marked to run on the main thread; the subclass below posts the call to the main looper.
     */
    @UiThread
    protected void processVersionInfo(Context context, JSONObject info) {
        // Either value becomes -1 when its key is absent or not a number.
        int latestVersion = info.optInt("android_version", -1);
        int latestVersionApiLevel = info.optInt("android_version_api_level", -1);

        // One editor writes both values in a single apply.
        mPreferences.edit().latestVersion().put(latestVersion).latestVersionApiLevel().put(latestVersionApiLevel).apply();
    }

    /**
     * Supplies the injected root context to WebService.
     */
    @Override
    protected Context getContext() {
        return mContext;
    }
}
