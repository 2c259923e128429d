/*
 * Singleton bean that watches for media routes supporting the configured Cast application and
 * reports route changes as local broadcasts. Selecting a route creates a CastClient, and its media
 * player is passed to MediaPlayerService once the launch succeeds. Unselecting the route or
 * releasing the client clears that player again. initialize runs after injection, so mRootContext
 * and mMediaPlayerService are set before the router callback is registered. The route selector is
 * also handed to menu action providers.
 */
package nl.obrorex.mediaplayer.mediaplayers.cast;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ActionProvider;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.MediaRouteActionProvider;
import android.support.v7.media.MediaRouteSelector;
import android.support.v7.media.MediaRouter;
import android.view.MenuItem;

import bolts.Continuation;
import bolts.Task;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CastMediaControlIntent;

import java.util.List;

import nl.obrorex.mediaplayer.MediaPlayerService;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@EBean(scope = EBean.Scope.Singleton)
public class CastDiscoveryService {
    /**
     * This field and mMediaRouteSelector are set in initialize. Every method that uses them needs
     * initialize to have run first.
     */
    private MediaRouter mMediaRouter;
    private MediaRouteSelector mMediaRouteSelector;

    @RootContext protected Context mRootContext;

    @Bean protected MediaPlayerService mMediaPlayerService;

    /**
     * Non-null from route selection until unselection; isRouteSelected checks it.
     */
    private @Nullable CastDevice mCastDevice;
    private @Nullable CastClient mCastClient;

    private final static Logger sLogger = LoggerFactory.getLogger(CastDiscoveryService.class);

    /**
     * The broadcast intents carry only one of these actions and no extras, so receivers ask this
     * service for the current state.
     */
    public static class Events {
        /*
         * The discovery service broadcasts these events when routes are added,
         * removed, selected or unselected.
         */
        public final static String sRouteSelected = "nl.obleria.npo.radio1.services.media.mediaplayers.cast.CastDiscoveryService.Events.sRouteSelected";
        public final static String sRouteUnselected = "nl.obleria.npo.radio1.services.media.mediaplayers.cast.CastDiscoveryService.Events.sRouteUnselected";
        public final static String sRouteAdded = "nl.obleria.npo.radio1.services.media.mediaplayers.cast.CastDiscoveryService.Events.sRouteAdded";
        public final static String sRouteRemoved = "nl.obleria.npo.radio1.services.media.mediaplayers.cast.CastDiscoveryService.Events.sRouteRemoved";
    }

    @AfterInject
    protected void initialize() {
        sLogger.debug("initialize");

        mMediaRouter = MediaRouter.getInstance(mRootContext);
        mMediaRouteSelector = new MediaRouteSelector.Builder()
                .addControlCategory(CastMediaControlIntent.categoryForCast(CastSettings.getApplicationId(mRootContext)))
                .build();

        // The request-discovery flag keeps the router scanning for matching routes while this
        // callback is registered.
        mMediaRouter.addCallback(mMediaRouteSelector, mMediaRouterCallback, MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY);
    }

    /**
     * The menu item must already hold a MediaRouteActionProvider, for example from the menu XML;
     * otherwise this throws.
     */
    public void onCreateOptionsMenuItem(MenuItem mediaRouteMenuItem) {
        // Set the MediaRouteActionProvider for selecting a route.
        ActionProvider provider = MenuItemCompat.getActionProvider(mediaRouteMenuItem);
        // isAssignableFrom also accepts subclasses of MediaRouteActionProvider.
        if (provider != null && MediaRouteActionProvider.class.isAssignableFrom(provider.getClass())) {
            ((MediaRouteActionProvider)provider).setRouteSelector(mMediaRouteSelector);
        }
        else {
            throw new RuntimeException(String.format("MenuItem %d does not contain a MediaRouteActionProvider", mediaRouteMenuItem.getItemId()));
        }
    }

    /**
     * Used when a provider is created in code rather than taken from a menu item.
     */
    public MediaRouteActionProvider createMediaRouteActionProvider(Context context) {
        MediaRouteActionProvider mediaRouteActionProvider = new MediaRouteActionProvider(context);
        mediaRouteActionProvider.setRouteSelector(mMediaRouteSelector);
        return mediaRouteActionProvider;
    }

    public boolean isRouteSelected() {
        return mCastDevice != null;
    }

    /**
     * getRoutes lists every known route, including the device's default route, and is not filtered
     * by the selector. So more than one route means at least one other route exists.
     */
    public boolean isRouteAvailable() {
        List<MediaRouter.RouteInfo> routes = mMediaRouter.getRoutes();
        return routes.size() > 1;
    }

    private final MediaRouter.Callback mMediaRouterCallback = new MediaRouter.Callback() {
        @Override
        public void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo route) {
            broadcast(Events.sRouteAdded);
        }

        @Override
        public void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo route) {
            broadcast(Events.sRouteRemoved);
        }

        @Override
        public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo info) {
            mCastDevice = CastDevice.getFromBundle(info.getExtras());
            // mCastDevice is set before this broadcast, so receivers already see isRouteSelected
            // return true.
            broadcast(Events.sRouteSelected);

            String routeId = info.getId();
            sLogger.debug("onRouteSelected {}", routeId);

            /*
             * Choosing this object gets us connected to a CastDevice, and accessing the
             * methods of the API.
             */
            mCastClient = new CastClient(mRootContext, mCastDevice);

            // The continuation runs only on success. A failed connect or launch leaves the
            // service's cast player unchanged.
            mCastClient.getMediaPlayerAsync().onSuccess(new Continuation<CastMediaPlayer, Void>() {
                @Override
                public Void then(Task<CastMediaPlayer> task) throws Exception {
                    mMediaPlayerService.setCastMediaPlayer(task.getResult());
                    return null;
                }
            });

            mCastClient.setOnReleaseListener(new CastClient.OnReleaseListener() {
                @Override
                public void onRelease(CastClient client) {
                    // The identity check stops an older client from clearing state owned by a
                    // newer one. For example, if route A is selected and then route B, a late
                    // release of A's client does not clear B's player.
                    if (client == mCastClient) {
                        mCastClient = null;
                        mMediaPlayerService.setCastMediaPlayer(null);
                    }
                }
            });
        }

        @Override
        public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo info) {
            sLogger.debug("onRouteUnselected {}", mCastDevice);
            mCastDevice = null;

            // release calls the listener set in onRouteSelected, which already clears mCastClient
            // and the player. The assignments here also cover the case where that listener did not
            // match.
            if (mCastClient != null) {
                mCastClient.release();
                mCastClient = null;
            }

            // The player is cleared even when no client existed, for example when unselection
            // comes before any selection in this service.
            mMediaPlayerService.setCastMediaPlayer(null);

            // The broadcast comes last, so receivers see the device, client and player already
            // cleared.
            broadcast(Events.sRouteUnselected);
        }
    };

    /**
     * LocalBroadcastManager delivers only within this app's process, to receivers registered with
     * it.
     */
    private void broadcast(String eventType) {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(mRootContext);

        Intent intent = new Intent(eventType);
        manager.sendBroadcast(intent);
    }
}
