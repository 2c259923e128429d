/*
 * Lazily builds the single ComScoreService, bound to the application context. It fetches the media
 * player, channel and comScore singletons and opens the DatabaseHelper with its
 * ComScoreConfiguration DAO. It then loads the configurations and registers the receiver and the
 * status subscription.
 */
package nl.obleria.npo.radio1.services.analytics;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;

import nl.obrorex.comscore.services.NpoComScoreService_;
import nl.obrorex.mediaplayer.MediaPlayerService_;
import nl.obleria.npo.radio1.data.sqlite.DatabaseHelper;
import nl.obleria.npo.radio1.data.sqlite.models.analytics.ComScoreConfiguration;
import nl.obleria.npo.radio1.services.data.ChannelService_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ComScoreService_ extends ComScoreService {
    private Context context_;
    private static ComScoreService_ instance_;
    private DatabaseHelper databaseHelper_;

    private ComScoreService_(Context context) {
        context_ = context;
    }

    /**
     * Only the first caller's context matters; later calls return the existing instance and ignore
     * their context.
     */
    public static ComScoreService_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ComScoreService_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        mMediaPlayerService = MediaPlayerService_.getInstance_(context_);
        mChannelService = ChannelService_.getInstance_(context_);
        mComScoreService = NpoComScoreService_.getInstance_(context_);
        // OpenHelperManager counts this as one use of the shared helper, which is kept in
        // databaseHelper_.
        databaseHelper_ = OpenHelperManager.getHelper(context_, DatabaseHelper.class);
        try {
            mComScoreConfigurationDao = databaseHelper_.getDao(ComScoreConfiguration.class);
        } catch (SQLException e) {
            Log.e("ComScoreService_", "Could not create DAO mComScoreConfigurationDao", e);
        }
        mRootContext = context_;
        // Configurations are loaded before initialize registers the receiver and the status
        // subscription, both of which lead into code that reads mConfigurations.
        updateConfigurations();
        initialize();
    }

}
