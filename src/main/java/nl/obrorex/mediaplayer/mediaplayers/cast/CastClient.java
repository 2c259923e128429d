/*
 * Manages one Cast session. Construction connects a GoogleApiClient to the device. onConnected
 * launches the receiver application, and a successful launch completes a Bolts task with a
 * CastMediaPlayer. A failed connection, a failed launch or an application disconnect calls
 * release. release stops the application, disconnects, clears the session state and notifies the
 * release listener. The task is created once per client, and mApiClient is null after release, so
 * a released client cannot be reconnected.
 */
package nl.obrorex.mediaplayer.mediaplayers.cast;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import bolts.Task;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.RemoteMediaPlayer;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CastClient implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
    public interface OnReleaseListener {
        void onRelease(CastClient client);
    }

    private final Context mContext;
    private GoogleApiClient mApiClient;
    /**
     * Set while the connection is suspended, so the next onConnected reconnects instead of
     * launching the application again.
     */
    private boolean mWaitingForReconnect = false;
    private @Nullable RemoteMediaPlayer mRemoteMediaPlayer;

    private boolean mApplicationStarted = false;
    private @Nullable OnReleaseListener mOnReleaseListener;
    /**
     * Completed once: with the media player after a successful launch, or with an error when
     * connecting or launching fails.
     */
    private Task<CastMediaPlayer>.TaskCompletionSource mMediaPlayerTask = Task.create();
    /**
     * Filled by a successful launch and passed to stopApplication in release.
     */
    private @Nullable String mSessionId;

    private final static Logger sLogger = LoggerFactory.getLogger(CastClient.class);

    public CastClient(Context context, CastDevice castDevice) {
        sLogger.debug("CastMediaPlayer");

        mContext = context;

        Cast.CastOptions.Builder apiOptionsBuilder = Cast.CastOptions.builder(castDevice, mCastListener);
        mApiClient = new GoogleApiClient.Builder(context)
                .addApi(Cast.API, apiOptionsBuilder.build())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        // Connecting starts right away. The callbacks arrive later, and they use the release
        // listener only if it has been set by then.
        mApiClient.connect();
    }

    /**
     * Returns the same task on every call, so all callers see one shared result.
     */
    public Task<CastMediaPlayer> getMediaPlayerAsync() {
        return mMediaPlayerTask.getTask();
    }

    @Override
    public void onConnected(Bundle bundle) {
        sLogger.debug("onConnected");

        // After a suspension the application is treated as still running, so it is not launched
        // again. The flag is cleared first so a later normal connect would launch.
        if (mWaitingForReconnect) {
            mWaitingForReconnect = false;
            reconnectChannels();
        }
        else {
            // An exception thrown while starting the launch is only logged, and the task is left
            // uncompleted.
            try {
                launchApplication();

            } catch (Exception e) {
                sLogger.error("failed to launch application {}", e);
            }
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        sLogger.debug("onConnectionSuspended {}", i);
        mWaitingForReconnect = true;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        sLogger.debug("onConnectionFailed");
        release();
        // release runs before the error is set, so the release listener fires before error
        // continuations. trySetError does not throw if the task is already completed.
        mMediaPlayerTask.trySetError(new Exception("failed to connect"));
    }

    private void launchApplication() {
        // The false argument means a receiver application that is already running is joined rather
        // than restarted.
        Cast.CastApi.launchApplication(mApiClient, CastSettings.getApplicationId(mContext), false)
                .setResultCallback(new ResultCallback<Cast.ApplicationConnectionResult>() {
                    @Override
                    public void onResult(Cast.ApplicationConnectionResult result) {
                        Status status = result.getStatus();
                        if (status.isSuccess()) {
                            ApplicationMetadata applicationMetadata =
                                    result.getApplicationMetadata();
                            String applicationStatus = result.getApplicationStatus();
                            boolean wasLaunched = result.getWasLaunched();
                            // The session id is stored before the result is published, so release
                            // can stop this session.
                            mSessionId = result.getSessionId();
                            mApplicationStarted = true;
                            CastMediaPlayer mediaPlayer = new CastMediaPlayer(mApiClient);
                            mMediaPlayerTask.setResult(mediaPlayer);
                        } else {
                            // Cleanup and the listener run before the task fails, as in
                            // onConnectionFailed.
                            release();
                            mMediaPlayerTask.setError(new Exception("failed to launch application"));
                        }
                    }
                });
    }

    /**
     * Calling release again skips the Cast calls, because mApiClient is already null. It still
     * resets the fields and notifies the listener again.
     */
    public void release() {
        sLogger.debug("release");
        // The Cast API is only called while the client is connected or connecting.
        if (mApiClient != null && (mApiClient.isConnected() || mApiClient.isConnecting())) {
            try {
                if (mApplicationStarted) {
                    // An IllegalStateException here is logged, and cleanup continues.
                    Cast.CastApi.stopApplication(mApiClient, mSessionId);
                }
            }
            catch (IllegalStateException e) {
                sLogger.error("Exception while removing channel {}", e);
            }
            try {
                if (mRemoteMediaPlayer != null) {
                    Cast.CastApi.removeMessageReceivedCallbacks(mApiClient, mRemoteMediaPlayer.getNamespace());
                }
            } catch (IOException e) {
                sLogger.error("Exception while removing channel {}", e);
            }
            finally {
                mRemoteMediaPlayer = null;
            }
            // The client is disconnected last, because stopping the application and removing
            // callbacks both go through it.
            mApiClient.disconnect();
        }

        mApplicationStarted = false;
        mApiClient = null;
        mWaitingForReconnect = false;
        mSessionId = null;

        // The listener receives this client so its owner can tell whether the released client is
        // the current one.
        if (mOnReleaseListener != null) {
            mOnReleaseListener.onRelease(this);
        }
    }

    /*
     * Called when the connection is restored after it was suspended.
     */
    private void reconnectChannels() {
        sLogger.debug("reconnectChannels");
    }

    /**
     * An application disconnect tears down the whole client through release.
     */
    private final Cast.Listener mCastListener = new Cast.Listener() {
        @Override
        public void onApplicationStatusChanged() {
            sLogger.debug("onApplicationStatusChanged");
        }

        @Override
        public void onApplicationDisconnected(int statusCode) {
            sLogger.debug("onApplicationDisconnected with error code {}", statusCode);
            release();
        }
    };

    public void setOnReleaseListener(OnReleaseListener listener) {
        this.mOnReleaseListener = listener;
    }
}
