/*
 * Builds and sends comScore events. Named and hidden events look up a ComScoreConfiguration in an
 * in-memory list loaded from the database. Stream events map media player states to StreamSense
 * types. The list is reloaded after injection and whenever the update-finished local broadcast
 * arrives. Player status updates drive the StreamSense events, and a seek is reported as a pause
 * that suppresses further events until the next PLAYING status. When a channel, configuration, id
 * or event type cannot be resolved, a dummy builder is returned instead of null. Every real event
 * gets an "nb_idfa" label holding the Google advertising ID.
 */
package nl.obleria.npo.radio1.services.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.comscore.analytics.comScore;
import com.comscore.streaming.StreamSenseEventType;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import nl.obrorex.comscore.event.ComScoreEventBuilder;
import nl.obrorex.comscore.event.ComScoreEventType;
import nl.obrorex.comscore.event.StreamSenseEventBuilder;
import nl.obrorex.comscore.services.NpoComScoreService;
import nl.obrorex.mediaplayer.MediaInfo;
import nl.obrorex.mediaplayer.MediaPlayer;
import nl.obrorex.mediaplayer.MediaPlayerService;
import nl.obrorex.mediaplayer.MediaStatus;
import nl.obrorex.poetry.core.annotations.Nullable;
import nl.obleria.npo.radio1.DeviceIdListener;
import nl.obleria.npo.radio1.GoogleAdIdGetter;
import nl.obleria.npo.radio1.data.sqlite.DatabaseHelper;
import nl.obleria.npo.radio1.data.sqlite.models.Channel;
import nl.obleria.npo.radio1.data.sqlite.models.analytics.ComScoreConfiguration;
import nl.obleria.npo.radio1.data.sqlite.models.analytics.DummyComScoreEventBuilder;
import nl.obleria.npo.radio1.data.sqlite.models.analytics.DummyStreamSenseEventBuilder;
import nl.obleria.npo.radio1.services.data.ChannelService;
import nl.obleria.npo.radio1.services.data.ChannelService_;
import nl.obleria.npo.radio1.utils.DaoUtils;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.OrmLiteDao;
import org.androidannotations.annotations.RootContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.functions.Action1;

@EBean(scope = EBean.Scope.Singleton)
public class ComScoreService {

    private static final Logger sLogger = LoggerFactory.getLogger(ComScoreService.class);

    @RootContext
    protected Context mRootContext;

    @Bean
    protected ChannelService mChannelService;

    @OrmLiteDao(helper = DatabaseHelper.class)
    protected Dao<ComScoreConfiguration, Integer> mComScoreConfigurationDao;

    @Bean
    protected MediaPlayerService mMediaPlayerService;

    @Bean
    protected NpoComScoreService mComScoreService;

    /**
     * Content ID of the last media handled by onMediaStatusChanged; when it changes, the
     * StreamSense playlist is reset.
     */
    @Nullable
    private String mLastMediaInfoId = null;
    /**
     * Set by notifySeek and cleared by the next PLAYING status. While it is set,
     * onMediaStatusChanged sends nothing.
     */
    private boolean mIsSeeking = false;

    /**
     * Also re-run by mUpdateReceiver. On SQLException the list becomes empty, so every lookup
     * misses and dummy builders are returned until a later reload succeeds.
     */
    @AfterInject
    public void updateConfigurations() {
        comScore.setSecure(true);

        try {
            mConfigurations = mComScoreConfigurationDao.queryForAll();
            mVariableProvider = new VariableProvider(mRootContext);

        } catch (SQLException e) {
            e.printStackTrace();
            mConfigurations = new ArrayList<>(0);
        }
    }

    /**
     * Starts empty, so a lookup before the first load returns null rather than failing.
     */
    private List<ComScoreConfiguration> mConfigurations = new ArrayList<>(0);
    private VariableProvider mVariableProvider;

    private final BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateConfigurations();
        }
    };

    @AfterInject
    protected void initialize() {
        // register for updates of data model
        LocalBroadcastManager.getInstance(mRootContext).registerReceiver(
                mUpdateReceiver, new IntentFilter("nl.obleria.npo.radio1.services.data.UpdateService.UPDATE_FINISHED")
        );

        mMediaPlayerService.getMediaStatusObservable().subscribe(new Action1() {
            @Override
            public void call(Object mediaStatus) {
                onMediaStatusChanged((MediaStatus) mediaStatus);
            }
        });
    }

    // only remove ComScore configurations
    public void onUpdate(Context context, List<Integer> all_channel_ids) {
        // Deletes every ComScoreConfiguration row whose id is not in the given list.
        // mConfigurations in memory stays unchanged until updateConfigurations runs again.
        DaoUtils.deleteAllExceptIds(context, ComScoreConfiguration.class, "id", all_channel_ids.toArray());
    }

    /**
     * Notify the ComScore service of a seek (jump to different part of the file) in the media info
     * that the media player is currently playing. Sends a PAUSE event now; the next PLAY status
     * ends the seek.
     */
    public void notifySeek(MediaPlayer mediaPlayer) {
        // Without current media info or an "npo.prid" metadata value, nothing is sent and
        // mIsSeeking is left as it was.
        MediaInfo mediaInfo = mMediaPlayerService.getMediaInfo();

        if (mediaInfo != null) {
            String prid = mediaInfo.getMetadata().getString("npo.prid");

            if (prid != null) {
                // Set before the PAUSE is sent, so status updates that arrive during the seek are
                // dropped by onMediaStatusChanged.
                mIsSeeking = true;
                MediaStatus mediaStatus = mediaPlayer.getMediaStatus();
                // Media info and position come from the given player's status, while the prid
                // check above uses mMediaPlayerService's media info.
                event(mediaStatus.getMediaInfo(), MediaStatus.PlayerState.PAUSED, prid, mediaStatus.getStreamPosition()).send();
            }
        }
    }

    /**
     * Creates a ComScore event for the given configuration ID
     *
     * @param comscoreId Configuration ID to use
     * @param type       Event type
     * @return A {@link ComScoreEventBuilder} instance
     */
    public ComScoreEventBuilder event(int comscoreId, ComScoreEventType type) {
        ComScoreConfiguration configuration = getConfiguration(comscoreId);

        ComScoreEventBuilder event;

        if (configuration == null) {
            sLogger.debug("configuration with ID {} not found", comscoreId);

            event = new DummyComScoreEventBuilder();

        } else {
            // Unlike the channel-based variant, this sets no event name.
            event = mComScoreService.event(configuration, type)
                    .setVariableProvider(mVariableProvider)
                    .addLabel("nb_idfa", getGoogleAdID());
        }

        return event;
    }

    /**
     * Creates a ComScore event for the current channel
     *
     * @param eventName Event name to use. May contain format specifiers (%s) that will be expanded to the current channel name.
     * @return A {@link ComScoreEventBuilder} instance
     */
    public ComScoreEventBuilder event(ComScoreEventType type, String eventName) {
        ComScoreEventBuilder event;

        // Uses the selected channel, whereas the VariableProvider's CHANNEL_NAME variable is taken
        // from the default channel.
        Channel channel = ChannelService_.getInstance_(mRootContext).getSelectedChannel();

        if (channel == null) {
            sLogger.error("default channel not found for comscore event");

            event = new DummyComScoreEventBuilder();

        } else {
            ComScoreConfiguration configuration = getConfiguration(channel.getComScoreConfigurationId());

            if (configuration == null) {
                sLogger.debug("configuration with ID {} not found",
                        channel.getComScoreConfigurationId()
                );

                event = new DummyComScoreEventBuilder();

            } else {
                // For example, TrackEvents.MENU_OPEN with comScore name "c" gives the event name
                // "c.mobiel.app.menu.open".
                event = mComScoreService.event(configuration, type)
                        .setVariableProvider(mVariableProvider)
                        .setName(String.format(
                                eventName,
                                channel.getComScoreName(mRootContext)
                        ))
                        .addLabel("nb_idfa", getGoogleAdID());
            }
        }

        return event;
    }

    /**
     * @see #event(ComScoreEventType, String)
     */
    public ComScoreEventBuilder hiddenEvent(String eventName) {
        return event(ComScoreEventType.HIDDEN, eventName);
    }

    /**
     * Logs the event name expanded with the channel name and creates a hidden event.
     *
     * @see #hiddenEvent(String)
     * @see TrackEvents
     */
    @Deprecated
    public ComScoreEventBuilder channelAwareEvent(String eventName) {
        // The formatted name is only logged; eventName is passed on unformatted, and event(...)
        // then formats it with the selected channel.
        String channelizedEventName = String.format(eventName, mVariableProvider.getVariable(VariableProvider.CHANNEL_NAME));
        Log.i(getClass().getSimpleName(), "Tracking with ComScore event: " + channelizedEventName);

        return event(ComScoreEventType.HIDDEN, eventName);
    }

    @Nullable
    private ComScoreConfiguration getConfiguration(int id) {
        // Linear scan that returns the first match, so when ids are duplicated the earliest loaded
        // configuration wins.
        for (ComScoreConfiguration configuration : mConfigurations) {
            if (configuration.getId() == id) {
                return configuration;
            }
        }

        return null;
    }

    @Nullable
    private StreamSenseEventType getStreamSenseEventType(MediaStatus.PlayerState state) {
        // Any state not listed here maps to null, which event(MediaInfo, ...) turns into a dummy
        // builder.
        switch (state) {
            case LOADING:
                return StreamSenseEventType.BUFFER;
            case PLAYING:
                return StreamSenseEventType.PLAY;
            case PAUSED:
                return StreamSenseEventType.PAUSE;
            case STOPPED:
                return StreamSenseEventType.END;
            default:
                return null;
        }
    }

    /**
     * Returns a StreamSense event, given a MediaInfo instance and a player state
     *
     * @return an StreamSense event
     */
    public StreamSenseEventBuilder event(MediaInfo mediaInfo, MediaStatus.PlayerState state, String prid, long streamPosition) {
        StreamSenseEventType type = getStreamSenseEventType(state);

        StreamSenseEventBuilder event;

        if (type == null) {
            // state was invalid or type wasn't found

            event = new DummyStreamSenseEventBuilder();

        } else {
            // -1 means no channel matches the media info, so the selected channel is used instead.
            int channelId = mChannelService.getChannelIdForMediaInfo(mediaInfo);
            if (channelId == -1) {
                channelId = mChannelService.getSelectedChannelId();
            }

            Integer comscoreId;
            try {
                // A null id and an SQLException are both handled by returning a dummy builder
                // early, skipping the rest of the method.
                comscoreId = mChannelService.getComscoreId(channelId);

                if (comscoreId == null) {
                    sLogger.warn("ignored event: no comScore configuration ID");
                    return new DummyStreamSenseEventBuilder();
                }
            } catch (SQLException e) {
                sLogger.warn("ignored event: SQLException when finding ComScore configuration ID");
                return new DummyStreamSenseEventBuilder();
            }

            ComScoreConfiguration configuration = getConfiguration(comscoreId);

            if (configuration == null) {
                sLogger.warn("ignored event: configuration with ID {} not found", comscoreId);

                event = new DummyStreamSenseEventBuilder();

            } else {
                boolean isLive = MediaInfo.StreamType.LIVE.equals(mediaInfo.getStreamType());

                // negative stream positions are clamped to zero
                long safeStreamPosition = Math.max(0L, streamPosition);

                // With streamPosition -500 the event is built with 0; with 1200 it keeps 1200.
                event = mComScoreService.event(configuration, type, prid, safeStreamPosition, null, isLive)
                        .setVariableProvider(mVariableProvider)
                        .addLabel("nb_idfa", getGoogleAdID());
            }
        }

        return event;
    }

    /**
     * Called each time a real event is built, and creates a new GoogleAdIdGetter on every call. If
     * Google Play services are unavailable the label value is an empty string; failures reported
     * through the listener are only logged.
     */
    private String getGoogleAdID() {
        String google_ad_id;

        GoogleAdIdGetter googleAdIdGetter = new GoogleAdIdGetter(mRootContext, new DeviceIdListener() {
            @Override
            public void onDeviceIdNotAvailable(Exception e) {
                e.printStackTrace();
                sLogger.debug("unique device identifier is not available");
            }
        });

        try {
            google_ad_id = googleAdIdGetter.getGoogleAdID();

        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
            google_ad_id = "";
        }

        return google_ad_id;
    }

    /**
     * Returns early without media info or prid. Otherwise it resets the playlist when the content
     * changes. During a seek it drops every state except PLAYING, which ends the seek and sends
     * one event.
     */
    final void onMediaStatusChanged(MediaStatus media_status) {
        MediaInfo media_info = mMediaPlayerService.getMediaInfo();
        if (media_info != null) {
            String prid = media_info.getMetadata().getString("npo.prid");
            if (prid != null) {
                // mLastMediaInfoId starts null, so the first media with a prid always triggers a
                // playlist reset.
                if (!media_info.getContentId().equals(mLastMediaInfoId)) {
                    mLastMediaInfoId = media_info.getContentId();

                    // Reset the StreamSense playlist when the media changes.
                    NpoComScoreService npoComScoreService = mComScoreService;
                    npoComScoreService.getStreamSense().setPlaylist(null);
                }

                MediaStatus.PlayerState player_state = media_status.getPlayerState();

                if (mIsSeeking) {
                    if (MediaStatus.PlayerState.PLAYING.equals(player_state)) {
                        mIsSeeking = false;
                        event(media_info, player_state, prid, media_status.getStreamPosition()).send();
                    }
                } else {
                    // Sends an event for every status update. States without a StreamSense type
                    // produce a dummy builder.
                    event(media_info, player_state, prid, media_status.getStreamPosition()).send();
                }
            }
        }
    }
}
