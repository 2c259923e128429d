/*
 * Wires the dependencies of AlarmService when the service is created and moves two of its methods
 * onto other threads. init_ fills the fields, ends in onAfterInject and runs before the parent's
 * onCreate. onDestroy gives back the database helper taken there. onAlarmSetFailure is posted to
 * the main looper and setAlarmProfile runs on a background executor, while IntentBuilder_ produces
 * intents that target this service.
 */
package nl.obleria.npo.radio1.services.alarm;

import android.app.AlarmManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;

import nl.obleria.npo.radio1.Application_;
import nl.obleria.npo.radio1.data.configuration.Preferences_;
import nl.obleria.npo.radio1.data.sqlite.DatabaseHelper;
import nl.obleria.npo.radio1.data.sqlite.models.AlarmProfile;
import nl.obleria.npo.radio1.services.analytics.ComScoreService_;
import nl.obleria.npo.radio1.services.data.ChannelService_;
import nl.obleria.npo.radio1.services.data.DownloadService_;
import nl.obleria.npo.radio1.services.data.FileService_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class AlarmService_ extends AlarmService {
    private Handler handler_ = new Handler(Looper.getMainLooper());
    private DatabaseHelper databaseHelper_;

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    private void init_() {
        mPreferences = new Preferences_(this);
        // The strings "audio" and "alarm" are the values of Context.AUDIO_SERVICE and
        // Context.ALARM_SERVICE.
        mAudioManager = (AudioManager) getSystemService("audio");
        mAlarmManager = (AlarmManager) getSystemService("alarm");
        mApplication = Application_.getInstance();
        mFileService = FileService_.getInstance_(this);
        mChannelService = ChannelService_.getInstance_(this);
        mComScoreService = ComScoreService_.getInstance_(this);
        // mDataService and mChannelService both receive the same ChannelService_ instance.
        mDataService = ChannelService_.getInstance_(this);
        mDownloadService = DownloadService_.getInstance_(this);
        // This getHelper is balanced by the releaseHelper in onDestroy, because OpenHelperManager
        // counts the users of the shared helper.
        databaseHelper_ = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        try {
            mAlarmProfileDao = databaseHelper_.getDao(AlarmProfile.class);
        } catch (SQLException e) {
            Log.e("AlarmService_", "Could not create DAO mAlarmProfileDao", e);
        }
        onAfterInject();
    }

    @Override
    public void onCreate() {
        // init_ runs first, so the parent's onCreate already sees every injected field.
        init_();
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        OpenHelperManager.releaseHelper();
        databaseHelper_ = null;
        super.onDestroy();
    }

    @Override
    public void onAlarmSetFailure(final Context context, final Throwable caught) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                // The parent method runs on the main thread, whatever thread reported the failure.
                AlarmService_.super.onAlarmSetFailure(context, caught);
            }
        });
    }

    @Override
    public void setAlarmProfile(final Context context, final AlarmProfile alarmProfile) {
        // The caller returns at once, and the parent method runs later on a background thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    AlarmService_.super.setAlarmProfile(context, alarmProfile);
                } catch (Throwable e) {
                    // Anything thrown is handed to the default uncaught-exception handler instead
                    // of being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class IntentBuilder_ extends ServiceIntentBuilder<IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, AlarmService_.class);
        }
    }
}
