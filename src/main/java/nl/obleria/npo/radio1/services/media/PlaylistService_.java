/*
 * Sets up a playlist service's collaborators and database access when the service is created, and
 * runs queue clearing and item playback on a background executor. onCreate calls init_ before the
 * parent's onCreate, so the preferences, the application, the channel, local-media and
 * media-player services and three DAOs are assigned, and onAfterInject has run, before the
 * parent's creation logic starts. The database helper taken from OpenHelperManager is released
 * again in onDestroy. If a DAO cannot be created, the error is logged and that field is not
 * assigned.
 */
package nl.obleria.npo.radio1.services.media;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;

import nl.obrorex.mediaplayer.MediaPlayerService_;
import nl.obleria.npo.radio1.Application_;
import nl.obleria.npo.radio1.data.configuration.Preferences_;
import nl.obleria.npo.radio1.data.sqlite.DatabaseHelper;
import nl.obleria.npo.radio1.data.sqlite.models.LocalMediaInfo;
import nl.obleria.npo.radio1.data.sqlite.models.Playlist;
import nl.obleria.npo.radio1.data.sqlite.models.PlaylistItem;
import nl.obleria.npo.radio1.services.data.ChannelService_;
import nl.obleria.npo.radio1.services.data.LocalMediaInfoService_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class PlaylistService_
    extends PlaylistService
{

    private DatabaseHelper databaseHelper_;

    public PlaylistService_() {
    }

    public static PlaylistService_.IntentBuilder_ intent(Context context) {
        return new PlaylistService_.IntentBuilder_(context);
    }

    private void init_() {
        mPreferences = new Preferences_(this);
        mApplication = Application_.getInstance();
        mChannelService = ChannelService_.getInstance_(this);
        mLocalMediaInfoService = LocalMediaInfoService_.getInstance_(this);
        mMediaPlayerService = MediaPlayerService_.getInstance_(this);
        // OpenHelperManager counts acquisitions, so this getHelper call must be matched by exactly
        // one releaseHelper, which onDestroy performs.
        databaseHelper_ = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        try {
            mPlaylistDao = databaseHelper_.getDao(Playlist.class);
        } catch (SQLException e) {
            Log.e("PlaylistService_", "Could not create DAO mPlaylistDao", e);
        }
        try {
            mPlaylistItemDao = databaseHelper_.getDao(PlaylistItem.class);
        } catch (SQLException e) {
            Log.e("PlaylistService_", "Could not create DAO mPlaylistItemDao", e);
        }
        try {
            mLocalMediaInfoDao = databaseHelper_.getDao(LocalMediaInfo.class);
        } catch (SQLException e) {
            Log.e("PlaylistService_", "Could not create DAO mLocalMediaInfoDao", e);
        }
        // This runs last so that the hook sees every injected field, including any DAO that was
        // created successfully.
        onAfterInject();
    }

    @Override
    public void onCreate() {
        // Injection must happen before super.onCreate, because the parent's creation logic may use
        // the fields assigned in init_.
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
    public void clearQueue() {
        // This returns at once and the parent's clearQueue runs later on a background thread, so a
        // caller cannot assume the queue is already empty when the call returns.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PlaylistService_.super.clearQueue();
                } catch (Throwable e) {
                    // Any failure inside the task is handed to the default uncaught-exception
                    // handler instead of being swallowed by the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void playItemInQueue(final PlaylistItem playlistItem) {
        // The item is captured by the task and passed unchanged to the parent's playItemInQueue on
        // the background thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PlaylistService_.super.playItemInQueue(playlistItem);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * The builder creates intents that target this subclass rather than the parent, so a service
     * started through it gets the injection done in onCreate.
     */
    public static class IntentBuilder_
        extends ServiceIntentBuilder<PlaylistService_.IntentBuilder_> {


        public IntentBuilder_(Context context) {
            super(context, PlaylistService_.class);
        }

    }

}
