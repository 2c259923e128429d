/*
 * Singleton that forwards analytics events to the AppsFlyer library, always through the
 * application context. Callers send either verbatim names or channel-formatted patterns. After
 * injection it subscribes to the media player's status stream and reports "play" for each PLAYING
 * status and "end" for each STOPPED status. startTracking and trackAppLaunch both pass the same
 * dev key to the library.
 */
package nl.obleria.npo.radio1.services.analytics;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import nl.obrorex.mediaplayer.MediaInfo;
import nl.obrorex.mediaplayer.MediaPlayerService;
import nl.obrorex.mediaplayer.MediaStatus;
import nl.obleria.npo.radio1.Application;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.functions.Action1;

@EBean(scope = EBean.Scope.Singleton)
public class AppsFlyerService {

    private static final Logger sLogger = LoggerFactory.getLogger(AppsFlyerService.class);
    private static final String APPSFLYER_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";
    @RootContext
    protected Context mRootContext;
    @Bean
    protected MediaPlayerService mMediaPlayerService;

    /**
     * Runs only after injection, because it needs mMediaPlayerService. The subscription returned
     * by subscribe is not kept.
     */
    @AfterInject
    protected void initialize() {
        mMediaPlayerService.getMediaStatusObservable().subscribe(new Action1() {
            @Override
            public void call(Object mediaStatus) {
                onMediaStatusChanged((MediaStatus) mediaStatus);
            }
        });
    }

    /**
     * Sends the message without channel formatting, which suits fixed names such as "play" and
     * "end".
     */
    public void sendPreformatedEvent(String message) {
        AppsFlyerEvent appsFlyerEvent = AppsFlyerEvent.newEvent(message);
        sendEvent(appsFlyerEvent);
    }

    /**
     * Expects a "%s" pattern, such as a TrackEvents constant, which is expanded with the selected
     * channel's comScore name.
     */
    public void sendEvent(String message) {
        AppsFlyerEvent appsFlyerEvent = AppsFlyerEvent.formatEvent(mRootContext, message);
        sendEvent(appsFlyerEvent);
    }

    public void sendEvent(AppsFlyerEvent event) {
        AppsFlyerLib.getInstance().trackEvent(mRootContext.getApplicationContext(),
                event.name, event.values);
    }

    public void startTracking(Application application) {
        AppsFlyerLib.getInstance().startTracking(application, APPSFLYER_DEV_KEY);
    }

    public void trackAppLaunch() {
        AppsFlyerLib.getInstance().trackAppLaunch(mRootContext.getApplicationContext(),
                APPSFLYER_DEV_KEY);
    }

    /**
     * Does nothing while the player has no media info. LOADING, PAUSED and any other state send
     * nothing, and every PLAYING update sends "play" again.
     */
    final void onMediaStatusChanged(MediaStatus media_status) {
        MediaInfo media_info = mMediaPlayerService.getMediaInfo();
        if (media_info != null) {
            MediaStatus.PlayerState player_state = media_status.getPlayerState();

            if (MediaStatus.PlayerState.PLAYING.equals(player_state)) {
                sendPreformatedEvent("play");
            }
            else if (MediaStatus.PlayerState.STOPPED.equals(player_state)) {
                sendPreformatedEvent("end");
            }
        }
    }
}
