/*
 * Looks up radio channels and their streams in the local database and starts playback through the
 * shared media player service. It is one singleton with these injected parts: the application
 * context, three database access objects, the update service and the media player service. It
 * keeps the selected channel id in memory, and this overrides the default id from resources. Async
 * methods wrap the blocking lookups in Bolts tasks, and their failures end in error dialogs shown
 * on the UI thread. LocalBroadcastManager intents tell listeners in the app process when the
 * selected channel or a developer URL override changes.
 */
package nl.obleria.npo.radio1.services.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import bolts.Task;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import nl.obrorex.bolts.Dialog;
import nl.obrorex.codex.views.dialogs.ErrorDialogs;
import nl.obrorex.mediaplayer.MediaInfo;
import nl.obrorex.mediaplayer.MediaInfoBuilder;
import nl.obrorex.mediaplayer.MediaPlayer;
import nl.obrorex.mediaplayer.MediaPlayerService;
import nl.obrorex.mediaplayer.MediaStatus;
import nl.obrorex.mediaplayer.exceptions.NotFoundException;
import nl.obrorex.mediaplayer.exceptions.StreamProtectedException;
import nl.obrorex.mediaplayer.mediainfo.MediaInfoFilter;
import nl.obrorex.mediaplayer.validators.AudioValidator;
import nl.obrorex.mediaplayer.validators.VideoValidator;
import nl.obrorex.poetry.core.annotations.Nullable;
import nl.obleria.npo.radio1.Application;
import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.data.configuration.Preferences_;
import nl.obleria.npo.radio1.data.sqlite.DatabaseHelper;
import nl.obleria.npo.radio1.data.sqlite.models.Channel;
import nl.obleria.npo.radio1.data.sqlite.models.ChannelMediaInfo;
import nl.obleria.npo.radio1.data.sqlite.models.ServerMediaInfo;
import nl.obleria.npo.radio1.utils.DaoUtils;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.OrmLiteDao;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@EBean(scope = EBean.Scope.Singleton)
public class ChannelService {

    /**
     * Intent action strings sent through LocalBroadcastManager, so only receivers in this app
     * process get them. The intents carry no extras, so receivers must call back into this service
     * to read the new state.
     */
    public static class Events {
        public static final String sChannelSelected = "nl.obleria.npo.radio1.services.data.Events.sChannelSelected";
        public static final String sOverrideUrl = "nl.obleria.npo.radio1.services.data.Events.sOverrideUrl";
    }

    private static final Logger sLogger = LoggerFactory.getLogger(ChannelService.class);

    @App
    protected Application mContext;

    @OrmLiteDao(helper = DatabaseHelper.class)
    protected Dao<Channel, Integer> mChannelDao;

    @OrmLiteDao(helper = DatabaseHelper.class)
    protected Dao<ServerMediaInfo, Integer> mServerMediaInfoDao;

    @OrmLiteDao(helper = DatabaseHelper.class)
    protected Dao<ChannelMediaInfo, Integer> mChannelMediaInfoDao;

    @Bean
    protected UpdateService mUpdateService;

    @Bean
    protected MediaPlayerService mMediaPlayerService;

    @Pref
    protected Preferences_ mPreferences;

    /**
     * Channel id picked at runtime by setSelectedChannel. It lives only in this singleton and is
     * never persisted, so each new process starts from the resource default again.
     */
    @Nullable
    private Integer mSelectedChannelOverride = null;

    /**
     * Counts rows instead of loading them. A database error is printed and reported as false, the
     * same as an empty table.
     */
    public boolean hasChannels() {
        boolean result = false;

        try {
            result = mChannelDao.countOf() > 0;
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * OrmLite's queryForId returns null when no row has this id. Database errors are passed on to
     * the caller.
     */
    @Nullable
    public Channel getChannel(int channelId) throws SQLException {
        return mChannelDao.queryForId(channelId);
    }

    /**
     * Task.call runs the callable at once on the calling thread, so the query blocks the caller. A
     * missing channel becomes a faulted task with the message "channel not found" instead of a
     * null result.
     */
    public Task<Channel> getChannelAsync(final int channelId) {
        return Task.call(() -> {
            final Channel channel = getChannel(channelId);
            if (channel == null) {
                sLogger.warn("Channel is null");
                throw new Exception("channel not found");
            } else {
                sLogger.debug("Current channel: " + channel.getName());
            }
            return channel;
        });
    }

    /**
     * getChannelForRadioboxId turns database errors into null, so here they also end up as the
     * "channel not found" fault.
     */
    public Task<Channel> getChannelByRadioboxIdAsync(final int radioboxId) {
        return Task.call(() -> {
            final Channel channel = getChannelForRadioboxId(radioboxId);
            if (channel == null) {
                sLogger.warn("Channel is null");
                throw new Exception("channel not found");
            } else {
                sLogger.debug("Current channel: " + channel.getName());
            }
            return channel;
        });
    }


    /**
     * Passes the given channel ids, as an object array, to DaoUtils.deleteAllExceptIds together
     * with the "_id" column and the Channel table.
     */
    public void onUpdate(final Context context, final List<Integer> ids) {
        DaoUtils.deleteAllExceptIds(context, Channel.class, "_id", ids.toArray());
    }


    /**
     * Resolves the override id, or else the default id. If that row is missing, it tries the
     * default id once more. The result is null only when neither row exists or the query throws.
     */
    @Nullable
    public Channel getSelectedChannel() {
        Channel channel = null;

        try {
            final int channelId = getSelectedChannelId();
            channel = mChannelDao.queryForId(channelId);
            if (channel == null) {
                channel = getDefaultChannel();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return channel;
    }

    @Nullable
    public Channel getDefaultChannel() {
        Channel channel = null;

        try {
            final int channelId = getDefaultChannelId();
            channel = mChannelDao.queryForId(channelId);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return channel;
    }

    /**
     * Uses the streams in the order getStreams returns them, keeps those that AudioValidator
     * accepts, and wraps the first one with the channel name as "title" metadata. Returns null
     * when the channel has no streams or none pass the filter.
     */
    @Nullable
    public MediaInfo getMediaInfoForAudio(final Channel channel) {
        MediaInfo result = null;

        final List<ServerMediaInfo> streams = channel.getStreams(mContext);

        if (!streams.isEmpty()) {
            final MediaInfoFilter<ServerMediaInfo> filter = new MediaInfoFilter<>(streams, new AudioValidator());
            final List<ServerMediaInfo> filteredStreams = filter.doFilter();
            if (!filteredStreams.isEmpty()) {
                final ServerMediaInfo serverMediaInfo = filteredStreams.get(0);
                result = new MediaInfoBuilder(serverMediaInfo)
                        .setMetadata("title", channel.getName())
                        .build();
            }
        }

        return result;
    }

    /**
     * Same steps as the audio variant, but streams are filtered with VideoValidator.
     */
    @Nullable
    public MediaInfo getMediaInfoForVideo(final Channel channel) {
        MediaInfo result = null;

        final List<ServerMediaInfo> streams = channel.getStreams(mContext);

        if (!streams.isEmpty()) {
            final MediaInfoFilter<ServerMediaInfo> filter = new MediaInfoFilter<>(streams, new VideoValidator());
            final List<ServerMediaInfo> filteredStreams = filter.doFilter();
            if (!filteredStreams.isEmpty()) {
                final ServerMediaInfo serverMediaInfo = filteredStreams.get(0);
                result = new MediaInfoBuilder(serverMediaInfo)
                        .setMetadata("title", channel.getName())
                        .build();
            }
        }

        return result;
    }


    /**
     * Example: before any setSelectedChannel call this returns the R.integer.default_channel_id
     * resource value. After selecting channel 12 it returns 12 until the process ends.
     */
    public int getSelectedChannelId() {
        return mSelectedChannelOverride != null ? mSelectedChannelOverride : getDefaultChannelId();
    }

    public int getDefaultChannelId() {
        return mContext.getResources().getInteger(R.integer.default_channel_id);
    }


    /**
     * The override is stored before the broadcast, so receivers that call getSelectedChannel see
     * the new channel. Playback starts with the first audio stream that passes the filter.
     */
    public void setSelectedChannel(final Channel channel) {
        sLogger.info("setSelectedChannel {}", channel);
        mSelectedChannelOverride = channel.getId();
        sLogger.debug("Current channel id: " + channel.getId());

        final MediaInfo mediaInfo = getMediaInfoForAudio(channel);
        mMediaPlayerService.play(mediaInfo);

        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(Events.sChannelSelected));
    }

    /**
     * Reads only the comscore_configuration_id column of the first matching row, as raw strings.
     * No row gives null. A value that is not a decimal integer makes Integer.valueOf throw
     * NumberFormatException.
     */
    @Nullable
    public Integer getComscoreId(final int channelId) throws SQLException {
        final String[] result = mChannelDao.queryBuilder()
                .selectColumns("comscore_configuration_id")
                .where()
                .eq("_id", channelId)
                .queryRawFirst();

        return (result == null) ? null : Integer.valueOf(result[0]);
    }


    /**
     * The key is built per channel, so channel 5 uses "channel_override_5". Android treats
     * putString with a null value as removing the key, so passing null clears the override. apply
     * updates memory at once and writes to disk later. Listeners are then told through
     * sOverrideUrl.
     */
    public void overrideUrl(final int channelId, final @Nullable String url) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);

        final String prefsKey = "channel_override_" + Integer.toString(channelId);
        prefs.edit().putString(prefsKey, url).apply();
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(Events.sOverrideUrl));
    }

    @Nullable
    public String getUrlOverride(final int channelId) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        final String prefsKey = "channel_override_" + Integer.toString(channelId);
        // The contains check makes a missing key return null without reading a default.
        return prefs.contains(prefsKey) ? prefs.getString(prefsKey, null) : null;
    }

    /**
     * The developer flag is read from a new Preferences_ instance on each call. A stored override
     * replaces the channel URL only when that flag is set. Otherwise the override is ignored even
     * if it exists.
     */
    public String getUrl(final Channel channel) {
        String result;

        final Preferences_ preferences = new Preferences_(mContext);
        if (preferences.isDeveloper().get()) {
            final String override = getUrlOverride(channel.getId());
            result = (override == null) ? channel.getUrl() : override;
        } else {
            result = channel.getUrl();
        }

        return result;
    }


    /**
     * The channel's own radiobox id is checked first, for two special icons. After that the parent
     * radiobox id is used if present, otherwise the own id. Example: a channel with own id 120 and
     * parent 3 gets the radio3fm icon. Own id 37 returns the sterrennl icon whatever the parent
     * is. Ids with no match keep the generic icon.
     */
    public int getIconResource(Channel channel) {
        int result = R.drawable.ic_channel_npo;

        Long radiobox_id = channel.getRadioboxId();
        if (radiobox_id != null) {
            if (radiobox_id == 37L) {           // "Sterren.nl"
                return R.drawable.ic_channel_sterrennl;
            }
            if (radiobox_id == 53L) {           // "Nieuwsevenementen"
                return R.drawable.ic_channel_nieuwsevenementen;
            }
        }

        final Long id = (channel.getRadioboxParentId() != null) ? channel.getRadioboxParentId() : channel.getRadioboxId();
        if (id != null) {
            switch (id.intValue()) {
                case 1:
                    result = R.drawable.ic_channel_radio1;
                    break;

                case 2:
                    result = R.drawable.ic_channel_radio2;
                    break;

                case 3:
                    result = R.drawable.ic_channel_radio3fm;
                    break;

                case 4:
                    result = R.drawable.ic_channel_radio4;
                    break;

                case 5:
                    result = R.drawable.ic_channel_radio5;
                    break;

                case 6:
                    result = R.drawable.ic_channel_radio6;
                    break;

                case 7:
                    result = R.drawable.ic_channel_radiofunx;
                    break;

                case 55:
                    result = R.drawable.ic_channel_radiozapp;
                    break;
            }
        }

        return result;
    }


    /**
     * If the default channel is already stored, this returns a completed task without running an
     * update. Otherwise it runs an update and checks the database again. The continuation runs on
     * the UI thread because the retry path shows a dialog.
     */
    public Task<Channel> assureDefaultChannel(final Activity activity) {
        final Channel current = getDefaultChannel();
        return (current != null) ? Task.forResult(current) : mUpdateService.updateAsync(activity)
                .continueWithTask(task -> {
                    final Task<Channel> result;

                    final Channel channel = getDefaultChannel();
                    // A finished update can still leave the default row missing. In that case
                    // getError is null and the message falls back to "channel not found".
                    if (task.isFaulted() || channel == null) {   // the update failed or the current channel could not be retrieved
                        final Exception error = task.getError();
                        final boolean hasError = (error != null);

                        final String errorMessage = hasError ? error.getMessage() : "channel not found";
                        if (hasError) {
                            error.printStackTrace();
                        }

                        sLogger.error(String.format("update failed: %s", errorMessage));
                        result = retryDefaultChannel(activity);
                    } else {
                        result = Task.forResult(channel);
                    }

                    return result;
                }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Each retry calls assureDefaultChannel again, so another update runs. The cycle repeats until
     * a default channel exists or the user closes the dialog. Both closing the dialog and a
     * faulted dialog finish the activity before returning a faulted task.
     */
    private Task<Channel> retryDefaultChannel(final Activity activity) {
        return new Dialog.Builder(activity)
                .setTitle(R.string.error_title)
                .setMessage(R.string.error_update_failed)
                .setPositiveButton(R.string.button_retry)
                .setNegativeButton(R.string.button_close)
                .show()
                .continueWithTask(task -> {
                    final Task<Channel> result;

                    if (task.isFaulted()) {
                        activity.finish();
                        result = Task.forError(task.getError());
                    } else {
                        final int button = task.getResult();
                        if (button == -1) {   // positive (retry) button
                            result = assureDefaultChannel(activity);
                        } else {
                            activity.finish();
                            result = Task.forError(new Exception("channel not found"));
                        }
                    }

                    return result;
                });
    }


    /**
     * Two lookups: first the stream row whose content_id matches the player's content id, then the
     * link row pointing at that stream, then its channel id. It returns -1 when either row is
     * missing or a query fails. Callers check for -1.
     */
    public int getChannelIdForMediaInfo(final MediaInfo mediaInfo) {
        final String contentId = mediaInfo.getContentId();

        ServerMediaInfo serverMediaInfo = null;
        try {
            serverMediaInfo = mServerMediaInfoDao.queryBuilder()
                    .where()
                    .eq("content_id", contentId)
                    .queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        if (serverMediaInfo == null) {
            return -1;
        }

        ChannelMediaInfo channelMediaInfo = null;
        try {
            channelMediaInfo = mChannelMediaInfoDao.queryBuilder()
                    .where()
                    .eq("mediainfo_id", serverMediaInfo.getId())
                    .queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return (channelMediaInfo == null) ? -1 : channelMediaInfo.getChannel().getId();
    }


    /**
     * Returns null for the -1 sentinel and for database errors, so callers only need to check for
     * null.
     */
    @Nullable
    public Channel getChannelForMediaInfo(final MediaInfo mediaInfo) {
        Channel result = null;

        try {
            final int channelId = getChannelIdForMediaInfo(mediaInfo);
            if (channelId != -1) {
                result = getChannel(channelId);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Only the first row with this radiobox id is returned. If several channels share it, the
     * others are never reached this way.
     */
    @Nullable
    public Channel getChannelForRadioboxId(final int radioboxId) {
        Channel result = null;

        try {
            result = mChannelDao.queryBuilder().where().eq("radiobox_id", radioboxId).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * Returns null in three cases: no such channel, no stream passes AudioValidator, or a database
     * error. The raw MediaInfoFilter is why the result needs an unchecked cast.
     */
    @Nullable
    public ServerMediaInfo getPreferredAudioStream(final int channelId) {
        ServerMediaInfo result = null;

        try {
            final Channel channel = getChannel(channelId);
            if (channel == null) {
                result = null;
            } else {
                final List<ServerMediaInfo> mediaInfos = channel.getStreams(mContext);
                final MediaInfoFilter mediaInfoFilter = new MediaInfoFilter<>(mediaInfos, new AudioValidator());

                final List<ServerMediaInfo> streams = (List<ServerMediaInfo>) mediaInfoFilter.doFilter();
                result = streams.isEmpty() ? null : streams.get(0);
            }
        } catch (SQLException ignore) {
            result = null;
        }

        return result;
    }

    /**
     * Same as getPreferredAudioStream, but with VideoValidator.
     */
    @Nullable
    public ServerMediaInfo getPreferredVideoStream(final int channelId) {
        ServerMediaInfo result = null;

        try {
            final Channel channel = getChannel(channelId);
            if (channel == null) {
                result = null;
            } else {
                final List<ServerMediaInfo> mediaInfos = channel.getStreams(mContext);
                final MediaInfoFilter mediaInfoFilter = new MediaInfoFilter<>(mediaInfos, new VideoValidator());

                final List<ServerMediaInfo> streams = (List<ServerMediaInfo>) mediaInfoFilter.doFilter();
                result = streams.isEmpty() ? null : streams.get(0);
            }
        } catch (SQLException ignore) {
            result = null;
        }

        return result;
    }


    /**
     * Runs the blocking lookup on the Bolts background executor. A null result becomes a
     * NotFoundException fault, so onSuccessTask continuations are skipped.
     */
    public Task<ServerMediaInfo> getPreferredAudioStreamAsync(final int channelId) {
        return Task.callInBackground(() -> {
            final ServerMediaInfo result = getPreferredAudioStream(channelId);
            if (result == null) {
                throw new NotFoundException();
            }
            return result;
        });
    }

    public Task<ServerMediaInfo> getPreferredVideoStreamAsync(final int channelId) {
        return Task.callInBackground(() -> {
            final ServerMediaInfo result = getPreferredVideoStream(channelId);
            if (result == null) {
                throw new NotFoundException();
            }
            return result;
        });
    }


    /**
     * onSuccessTask is skipped if the channel lookup faults, so a missing channel gives a faulted
     * task and nothing is loaded.
     */
    public Task<MediaPlayerService> setMediaInfoChannelAudio(final int channelId) {
        return getChannelAsync(channelId)
                .onSuccessTask(task -> {
                    setMediaInfoChannelAudio(task.getResult());
                    return Task.forResult(mMediaPlayerService);
                });
    }

    /**
     * Gives the stream to the player's load method rather than starting playback through the
     * service's play.
     */
    public void setMediaInfoChannelAudio(final Channel channel) {
        sLogger.debug("setMediaInfoChannelAudio {}", channel);
        final MediaInfo mediaInfo = getMediaInfoForAudio(channel);
        mMediaPlayerService.getMediaPlayer().load(mediaInfo);
    }


    /**
     * A missing channel faults getChannelAsync. onSuccessTask then skips the overload below, so
     * its error dialog is not shown for that case.
     */
    public Task<MediaPlayer> playChannelAudio(final Context context, final int channelId) {
        return getChannelAsync(channelId)
                .onSuccessTask(task -> playChannelAudio(context, task.getResult()));
    }

    /**
     * The stream lookup runs in the background, and play is called from its continuation. The
     * final continuation runs on the UI thread so onPlayError can show a dialog. It returns the
     * same task, so callers still see the fault or the player.
     */
    public Task<MediaPlayer> playChannelAudio(final Context context, final Channel channel) {
        return getPreferredAudioStreamAsync(channel.getId())
                .onSuccessTask(task -> {
                    final ServerMediaInfo serverMediaInfo = task.getResult();

                    final MediaInfo mediaInfo = new MediaInfoBuilder(serverMediaInfo)
                            .setMetadata("title", channel.getName())
                            .build();

                    return mMediaPlayerService.play(mediaInfo);
                })
                .continueWithTask(task -> {
                            if (task.isFaulted()) {
                                sLogger.error("playChannelAudio failed {}", task.getError());
                                onPlayError(context, task.getError());
                            }
                            return task;
                        },
                        Task.UI_THREAD_EXECUTOR
                );
    }

    /**
     * Same chain as playChannelAudio, using the preferred video stream.
     */
    public Task<MediaPlayer> playChannelVideo(final Context context, final Channel channel) {
        return getPreferredVideoStreamAsync(channel.getId())
                .onSuccessTask(task -> {
                    final ServerMediaInfo serverMediaInfo = task.getResult();

                    final MediaInfo mediaInfo = new MediaInfoBuilder(serverMediaInfo)
                            .setMetadata("title", channel.getName())
                            .build();

                    return mMediaPlayerService.play(mediaInfo);
                })
                .continueWithTask(task -> {
                            if (task.isFaulted()) {
                                sLogger.error("playChannelAudio failed {}", task.getError());
                                onPlayError(context, task.getError());
                            }
                            return task;
                        },
                        Task.UI_THREAD_EXECUTOR
                );
    }


    /**
     * Returns a channel only if all of these hold: a player exists, it has a status, the state is
     * PLAYING, media info is present, and its "npo.source.type" metadata equals
     * "radiobox2.audiostream". The content id is then mapped to a channel through the same two
     * lookups as getChannelIdForMediaInfo. Every other case gives null.
     */
    @Nullable
    public Channel getPlayingChannel() {
        Channel result = null;
        final MediaPlayer mp = mMediaPlayerService.getMediaPlayer();

        if (mp == null) {
            sLogger.info("Mediaplayer is null");
        } else {

            final MediaStatus mediaStatus = mp.getMediaStatus();
            if (mediaStatus == null) {
                sLogger.info("MediaStatus is null");
            } else {
                final MediaStatus.PlayerState playerState = mediaStatus.getPlayerState();
                if (!MediaStatus.PlayerState.PLAYING.equals(playerState)) {
                    sLogger.info("Media is not playing");
                } else {

                    final MediaInfo mediaInfo = mediaStatus.getMediaInfo();
                    if (mediaInfo == null) {
                        sLogger.debug("getPlayingChannel: no MediaInfo");
                    } else {

                        final String sourceType = mediaInfo.getMetadata().getString("npo.source.type");
                        if (!"radiobox2.audiostream".equals(sourceType)) {
                            sLogger.debug("getPlayingChannel: no Radiobox AudioStream");
                        } else {

                            try {
                                final ServerMediaInfo serverMediaInfo = mServerMediaInfoDao.queryBuilder()
                                        .where()
                                        .eq("content_id", mediaInfo.getContentId())
                                        .queryForFirst();

                                if (serverMediaInfo != null) {
                                    final ChannelMediaInfo channelMediaInfo = mChannelMediaInfoDao.queryBuilder()
                                            .where()
                                            .eq("mediainfo_id", serverMediaInfo.getId())
                                            .queryForFirst();

                                    if (channelMediaInfo != null) {
                                        final int channelId = channelMediaInfo.getChannel().getId();
                                        result = getChannel(channelId);
                                    }
                                }
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        return result;
    }


    /**
     * Rethrows the error so the catch clauses can pick the message by exception type.
     * StreamProtectedException gets its own message. Any other exception gets the generic playback
     * message with the error attached. It is called from continuations on the UI thread.
     */
    private void onPlayError(final Context context, final Exception error) {
        try {
            throw error;
        } catch (StreamProtectedException ignore) {
            ErrorDialogs.show(context, R.string.error_video_drm_protection);
        } catch (Exception ignore) {
            ErrorDialogs.show(context, R.string.error_playing_media, error);
        }
    }


}
