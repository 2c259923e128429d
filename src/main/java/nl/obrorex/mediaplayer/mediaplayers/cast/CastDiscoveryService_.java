/*
 * Lazily builds one process-wide instance of the cast discovery service on the application
 * context, injecting its media player service and root context before initialization.
 */
package nl.obrorex.mediaplayer.mediaplayers.cast;

import android.content.Context;

import nl.obrorex.mediaplayer.MediaPlayerService_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CastDiscoveryService_
    extends CastDiscoveryService
{

    private Context context_;
    private static CastDiscoveryService_ instance_;

    private CastDiscoveryService_(Context context) {
        context_ = context;
    }

    public static CastDiscoveryService_ getInstance_(Context context) {
        if (instance_ == null) {
            // The previous view-change notifier is set aside during construction and restored
            // afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new CastDiscoveryService_(context.getApplicationContext());
            instance_ .init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        mMediaPlayerService = MediaPlayerService_.getInstance_(context_);
        mRootContext = context_;
        // Runs last, so both injected fields are already set when initialize() executes.
        initialize();
    }

}
