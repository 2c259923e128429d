/*
 * Lazily creates the single AppsFlyerService instance, bound to the application context, and wires
 * its media player dependency before running initialize.
 */
package nl.obleria.npo.radio1.services.analytics;

import android.content.Context;

import nl.obrorex.mediaplayer.MediaPlayerService_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppsFlyerService_ extends AppsFlyerService {
    private Context context_;
    private static AppsFlyerService_ instance_;

    private AppsFlyerService_(Context context) {
        context_ = context;
    }

    public static AppsFlyerService_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current view-change notifier is swapped for null while the instance is built and
            // restored afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new AppsFlyerService_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * mMediaPlayerService and mRootContext must both be set before initialize(), which subscribes
     * through the media player service.
     */
    private void init_() {
        mMediaPlayerService = MediaPlayerService_.getInstance_(context_);
        mRootContext = context_;
        initialize();
    }

}
