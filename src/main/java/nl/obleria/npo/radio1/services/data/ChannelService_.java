/*
 * Provides the single shared ChannelService, wired with its preferences, the application instance,
 * the update and media player services and three OrmLite DAOs. getInstance_ builds it on the first
 * call and returns that same object afterwards, so contexts passed in later calls are ignored. The
 * view-change notifier is set to null while init_ runs and put back afterwards.
 */
package nl.obleria.npo.radio1.services.data;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import nl.obrorex.mediaplayer.MediaPlayerService_;
import nl.obleria.npo.radio1.Application_;
import nl.obleria.npo.radio1.data.sqlite.DatabaseHelper;
import nl.obleria.npo.radio1.data.sqlite.models.Channel;
import nl.obleria.npo.radio1.data.sqlite.models.ChannelMediaInfo;
import nl.obleria.npo.radio1.data.sqlite.models.ServerMediaInfo;

public final class ChannelService_
    extends nl.obleria.npo.radio1.services.data.ChannelService
{

    private android.content.Context context_;
    private static ChannelService_ instance_;

    private ChannelService_(android.content.Context context) {
        context_ = context;
    }

    public static ChannelService_ getInstance_(android.content.Context context) {
        if (instance_ == null) {
            org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(null);
            // The application context is kept rather than the caller's, so the shared instance
            // does not hold on to an activity.
            instance_ = new ChannelService_(context.getApplicationContext());
            instance_.init_();
            org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private DatabaseHelper databaseHelper_;

    private void init_() {
        mPreferences = new nl.obleria.npo.radio1.data.configuration.Preferences_(context_);
        mContext = Application_.getInstance();
        mUpdateService = UpdateService_.getInstance_(context_);
        mMediaPlayerService = MediaPlayerService_.getInstance_(context_);
        // The database helper comes from OpenHelperManager, and each DAO is requested from it.
        databaseHelper_ = OpenHelperManager.getHelper(context_, DatabaseHelper.class);
        // Each DAO is created in its own try block, so one failure is logged and leaves only that
        // field null while the others are still set.
        try {
            mChannelDao = databaseHelper_.getDao(Channel.class);
        } catch (java.sql.SQLException e) {
            android.util.Log.e("ChannelService_", "Could not create DAO mChannelDao", e);
        }
        try {
            mServerMediaInfoDao = databaseHelper_.getDao(ServerMediaInfo.class);
        } catch (java.sql.SQLException e) {
            android.util.Log.e("ChannelService_", "Could not create DAO mServerMediaInfoDao", e);
        }
        try {
            mChannelMediaInfoDao = databaseHelper_.getDao(ChannelMediaInfo.class);
        } catch (java.sql.SQLException e) {
            android.util.Log.e("ChannelService_", "Could not create DAO mChannelMediaInfoDao", e);
        }
    }

}
