/*
 * Subclass that builds the single UpdateService instance, fills its injected fields by hand and
 * routes processVersionInfo onto the main thread. getInstance_ creates the instance on the first
 * call only and reuses it afterwards.
 */
package nl.obleria.npo.radio1.services.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;

import nl.obleria.npo.radio1.Application_;
import nl.obleria.npo.radio1.data.configuration.ConfigurationService_;
import nl.obleria.npo.radio1.data.configuration.Preferences_;
import nl.obleria.npo.radio1.data.sqlite.DatabaseHelper;
import nl.obleria.npo.radio1.data.sqlite.models.Channel;
import nl.obleria.npo.radio1.services.alarm.AlarmProfileService_;
import nl.obleria.npo.radio1.services.analytics.ComScoreService_;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.json.JSONObject;

public final class UpdateService_ extends UpdateService
{
    private Context context_;
    /**
     * Bound to the main looper, so posted work runs on the main thread whichever thread posts it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());
    private static UpdateService_ instance_;
    private DatabaseHelper databaseHelper_;

    private UpdateService_(Context context) {
        context_ = context;
    }

    public static UpdateService_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current view notifier is swapped out while the instance is built and restored
            // afterwards, leaving the caller's notifier unchanged.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Keeps the application context rather than the caller's context.
            instance_ = new UpdateService_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        mPreferences = new Preferences_(context_);
        mApplication = Application_.getInstance();
        mActionService = ActionService_.getInstance_(context_);
        mChannelService = ChannelService_.getInstance_(context_);
        mComScoreService = ComScoreService_.getInstance_(context_);
        mConfigurationService = ConfigurationService_.getInstance_(context_);
        mAlarmProfileService = AlarmProfileService_.getInstance_(context_);
        // If creating the channel DAO fails, the error is only logged and mChannelDao stays null.
        databaseHelper_ = OpenHelperManager.getHelper(context_, DatabaseHelper.class);
        try {
            mChannelDao = databaseHelper_.getDao(Channel.class);
        } catch (SQLException e) {
            Log.e("UpdateService_", "Could not create DAO mChannelDao", e);
        }
        mContext = context_;
    }

    @Override
    public void processVersionInfo(final Context context,final JSONObject info) {
        // Posting means the call returns at once and the preferences are written later on the main
        // thread.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                UpdateService_.super.processVersionInfo(context, info);
            }

        });
    }

}
