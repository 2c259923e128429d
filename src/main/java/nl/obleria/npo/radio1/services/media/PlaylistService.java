/*
 * Keeps two database-backed playlists, a play queue named CURRENT and a history named RECENT,
 * cached as fields and reloaded from the DAOs after each change. Items are added to the queue with
 * a size limit and a duplicate check. When played or deleted, an item is moved into RECENT, which
 * keeps only that one item. A completion subscription advances the queue: when a queued track
 * finishes, the first remaining item is played and moved out. Other helpers find the first, last
 * and newest items by order and date, and can compare the queue with a media player's loaded queue
 * or load it there.
 */
package nl.obleria.npo.radio1.services.media;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import bolts.Task;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nl.obrorex.mediaplayer.MediaInfo;
import nl.obrorex.mediaplayer.MediaPlayer;
import nl.obrorex.mediaplayer.MediaPlayerService;
import nl.obrorex.mediaplayer.MediaQueue;
import nl.obrorex.mediaplayer.MediaQueueItem;
import nl.obrorex.mediaplayer.MediaStatus;
import nl.obrorex.poetry.core.annotations.Nullable;
import nl.obrorex.poetry.core.services.LocalService;
import nl.obleria.npo.radio1.Application;
import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.data.configuration.Preferences_;
import nl.obleria.npo.radio1.data.sqlite.DatabaseHelper;
import nl.obleria.npo.radio1.data.sqlite.models.LocalMediaInfo;
import nl.obleria.npo.radio1.data.sqlite.models.Playlist;
import nl.obleria.npo.radio1.data.sqlite.models.PlaylistItem;
import nl.obleria.npo.radio1.fragments.MenuFragment;
import nl.obleria.npo.radio1.services.data.ChannelService;
import nl.obleria.npo.radio1.services.data.LocalMediaInfoService;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EService;
import org.androidannotations.annotations.OrmLiteDao;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

@EService
public class PlaylistService extends LocalService<PlaylistService> {

    private static final Logger sLogger = LoggerFactory.getLogger(PlaylistService.class);

    /**
     * Same names as the literals that updateCurrentPlaylist, updateRecentPlaylist and addToQueue
     * query by, so the cached rows and these constants refer to the same playlists.
     */
    public static final String sCurrentPlaylistName = "CURRENT";
    public static final String sRecentPlaylistName = "RECENT";

    /**
     * Cached rows, replaced by invalidatePlaylist after each write, so a reference held from
     * getCurrentPlaylist or getRecentPlaylist can go stale after a change.
     */
    private Playlist mCurrentPlaylist;
    private Playlist mRecentPlaylist;
    /**
     * Bound to the main looper so addToQueue can show its success toast on the UI thread, whatever
     * thread the Bolts continuation runs on.
     */
    private Handler mHandler;

    @App
    protected Application mApplication;

    @Bean
    protected MediaPlayerService mMediaPlayerService;

    @Bean
    protected LocalMediaInfoService mLocalMediaInfoService;

    @Bean
    protected ChannelService mChannelService;

    @Pref
    protected Preferences_ mPreferences;

    @OrmLiteDao(helper = DatabaseHelper.class)
    protected Dao<Playlist, Integer> mPlaylistDao;

    @OrmLiteDao(helper = DatabaseHelper.class)
    protected Dao<PlaylistItem, Integer> mPlaylistItemDao;

    @OrmLiteDao(helper = DatabaseHelper.class)
    protected Dao<LocalMediaInfo, Integer> mLocalMediaInfoDao;

    /**
     * The item last played or last moved to RECENT; deleteFromPlaylist also sets it, so it is not
     * only the item now playing.
     */
    private PlaylistItem mCurrentPlaylistItem;

    private Subscription mMediaCompletedSubscription = null;
    private Subscription mMediaStatusSubscription = null;

    @AfterInject
    protected void onAfterInject() {
        // Both playlists are loaded or created before the subscription is made, because the
        // completion handler reads them straight away.
        mHandler = new Handler(Looper.getMainLooper());
        updateCurrentPlaylist();
        updateRecentPlaylist();

        mMediaCompletedSubscription = mMediaPlayerService.getMediaCompletionObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mediaStatus -> {
                    try {
                        String contentId = mediaStatus.getMediaInfo().getContentId();

                        // Any exception in this block, such as a null playlist or media info, is
                        // caught below and only printed, so one bad status does not end the
                        // subscription.
                        String currentPlayListName = getCurrentPlaylist().getName();
                        PlaylistItem currentPlaylistItem = getCurrentPlaylistItem();

                        boolean isInCurrentPlaylist = isInPlaylist(contentId, currentPlayListName);
                        boolean activePlaylist = (currentPlaylistItem != null);
                        // True when the finished content is the item last played or last moved to
                        // RECENT, even though that item may no longer be in CURRENT.
                        boolean isLastItem = (currentPlaylistItem != null && contentId.equals(currentPlaylistItem.getLocalMediaInfo().getContentId()));
                        boolean isInRecentPlaylist = (getRecentPlaylist() != null && isInPlaylist(contentId, getRecentPlaylist().getName()));

                        // Advances only when something was queued or the track is in RECENT, and
                        // the finished track belongs to the queue; e.g. a live channel stream in
                        // neither playlist does not pop the queue.
                        if ((activePlaylist || isInRecentPlaylist) &&
                                (isInCurrentPlaylist || isLastItem)) {
                            playAndRemoveItemFromPlaylist(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both subscriptions are released so the player service no longer calls back into this
        // service after it is destroyed.
        if (mMediaStatusSubscription != null) {
            mMediaStatusSubscription.unsubscribe();
        }
        if (mMediaCompletedSubscription != null) {
            mMediaCompletedSubscription.unsubscribe();
        }
    }

    /**
     * Plays the item at position positionToPlayFrom in the playlist and remove it from the playlist.
     *
     * @param positionToPlayFrom The index to play and remove
     */
    private void playAndRemoveItemFromPlaylist(int positionToPlayFrom) {
        try {
            // On an empty queue get(0) throws, which the catch below prints, so nothing is played
            // and nothing is moved.
            PlaylistItem item = getCurrentPlaylist().getItems().get(positionToPlayFrom);
            playItemInQueue(item);

            // The item is moved to RECENT only after playback is started, so mCurrentPlaylistItem
            // ends up holding the same item both calls set.
            MenuFragment.getMenuFragment().getQueuedMediaInfoView().enableListenLater(true);

            sLogger.debug("playAndRemoveItemFromPlaylist(beforeDelete) - recentPL: " + getRecentPlaylist().getItems());
            deleteFromPlaylist(item);
            sLogger.debug("playAndRemoveItemFromPlaylist(afterDelete) - recentPL: " + getRecentPlaylist().getItems());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Playlist getCurrentPlaylist() {
        return mCurrentPlaylist;
    }

    public Playlist getRecentPlaylist() {
        return mRecentPlaylist;
    }

    public Task<PlaylistItem> addToQueue(final LocalMediaInfo mediaInfo, final boolean isReadding) {

        // Check if list is too big
        if (getCurrentPlaylist().getItems().size() <= 499) {

            // Check if this item is not already in the list
            List<PlaylistItem> items = getCurrentPlaylist().getItems();
            // Duplicates are found by content id, so the same media can't appear twice in the
            // queue; the user sees a toast and the task fails with "Item already added".
            for (PlaylistItem item : items) {
                if (item.getLocalMediaInfo().getContentId().equals(mediaInfo.getContentId())) {
                    Task.forError(new Exception("List max size reached"));
                    Toast.makeText(
                            mApplication.getApplicationContext(),
                            getResources().getString(R.string.item_already_added),
                            Toast.LENGTH_LONG
                            ).show();
                    return Task.forError(new Exception("Item already added"));
                }
            }
        } else {
            Task.forError(new Exception("List max size reached"));
            Toast.makeText(
                    mApplication.getApplicationContext(),
                    getResources().getString(R.string.list_too_big),
                    Toast.LENGTH_LONG
            ).show();
            return Task.forError(new Exception("Max size reached"));
        }

        sLogger.debug("addToQueue {} ({} items in queue)", mediaInfo, mCurrentPlaylist.getItems().size());

        // Reuses any stored item for this media, including one now in RECENT, then moves it into
        // CURRENT, marks it recently added and stamps the current date.
        return getPlaylistItem(mediaInfo)
                .onSuccess(task -> {
                    PlaylistItem mediaInfo1 = task.getResult();

                    sLogger.debug("addToQueue item {}", mediaInfo1);

                    if (mediaInfo1.getPlaylist().getId() != mCurrentPlaylist.getId()) {
                        mediaInfo1.setPlaylist(mCurrentPlaylist);
                    }
                    mediaInfo1.setAdded(new Date());

                    // Set the recently added flag
                    mediaInfo1.setRecentlyAdded(true);

                    // The new order is one past the last item's order; e.g. if the last item has
                    // order 4, this one gets 5, and an empty queue gives 0.
                    PlaylistItem item = getLastPlaylistItem("CURRENT");
                    if (item != null) {
                        mediaInfo1.setOrder(item.getOrder() + 1);
                    } else {
                        mediaInfo1.setOrder(0);
                    }
                    try {
                        // The row is written before the cache is reloaded, so the reloaded CURRENT
                        // list already holds this item; a SQL error is rethrown and fails the
                        // returned task.
                        mPlaylistItemDao.update(mediaInfo1);
                        invalidatePlaylist(mediaInfo1.getPlaylist());
                    } catch (SQLException e) {
                        e.printStackTrace();
                        throw e;
                    }

                    // A re-add, flagged by isReadding, skips the success toast; the duplicate and
                    // size toasts above are shown in either case.
                    if (!isReadding) {
                        mHandler.post(
                                () -> Toast.makeText(
                                        mApplication.getApplicationContext(),
                                        getString(R.string.item_successfully_added),
                                        Toast.LENGTH_SHORT
                                ).show());
                    }

                    return mediaInfo1;
                });
    }

    /**
     * Runs on a background thread. The for-each keeps iterating the list it started with, even
     * though each deleteFromPlaylist call reloads mCurrentPlaylist.
     */
    @Background
    public void clearQueue() {
        sLogger.debug("clearQueue (removing {} items)", mCurrentPlaylist.getItems().size());

        for (PlaylistItem item : mCurrentPlaylist.getItems()) {
            // Each call empties RECENT of all other items, so after the loop RECENT holds only the
            // last item moved.
            deleteFromPlaylist(item);
        }

        // Check whether the given item is currently playing
        if (mCurrentPlaylistItem != null && mMediaPlayerService.getMediaPlayer().getMediaStatus().isActive()) {
            mMediaPlayerService.getMediaPlayer().stop();
            mCurrentPlaylistItem = null;
        }

        // Switch to the audio of the selected channel
        int channelId = mChannelService.getSelectedChannelId();
        mChannelService.setMediaInfoChannelAudio(channelId);
    }

    @Background
    public void playItemInQueue(final PlaylistItem playlistItem) {
        mCurrentPlaylistItem = playlistItem;
        Log.d("test", "ITEM: " + playlistItem.getId());
        mMediaPlayerService.play(playlistItem.getLocalMediaInfo());
    }

    @Nullable
    private PlaylistItem getFromPlaylist(String mediaInfoId, String playlistName) {
        try {
            LocalMediaInfo localMediaInfo = mLocalMediaInfoService.find(mediaInfoId);
            if (localMediaInfo != null) {
                PlaylistItem playlistItem = mPlaylistItemDao.queryBuilder().where().eq("localMediaInfo_id", localMediaInfo.getId()).queryForFirst();
                if (playlistItem != null) {
                    Playlist playlist = mPlaylistDao.queryForId(playlistItem.getPlaylist().getId());
                    if (playlist == null || !playlistName.equals(playlist.getName())) {
                        playlistItem = null;
                    }
                }
                return playlistItem;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean isInPlaylist(String mediaInfoId, String playlistName) {
        PlaylistItem playlistItem = getFromPlaylist(mediaInfoId, playlistName);
        return playlistItem != null;
    }

    @Nullable
    private PlaylistItem findInPlaylist(Playlist playlist, MediaInfo mediaInfo) {
        for (PlaylistItem item : playlist.getItems()) {
            if (item.getLocalMediaInfo().getContentId().equals(mediaInfo.getContentId())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Removes the item row and then its media row; if the second delete fails, the first has
     * already run and false is returned. Both caches are reloaded because the item could have been
     * in either playlist.
     */
    public boolean deletePermanently(PlaylistItem playlistItem) {
        sLogger.debug("deletePermanently {}", playlistItem);
        boolean result = true;

        try {
            mPlaylistItemDao.delete(playlistItem);
            mLocalMediaInfoDao.delete(playlistItem.getLocalMediaInfo());

            invalidatePlaylist(mRecentPlaylist);
            invalidatePlaylist(mCurrentPlaylist);

        } catch (SQLException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Moves the item into RECENT rather than deleting it, and makes it the current item. Returns
     * false on a SQL error, after the in-memory playlist and mCurrentPlaylistItem have already
     * been changed.
     */
    public boolean deleteFromPlaylist(PlaylistItem playlistItem) {
        sLogger.debug("deleteFromPlaylist {}", playlistItem);
        boolean result = true;

        // The old playlist is saved before the reassignment so its cache can be reloaded after the
        // move.
        Playlist oldPlaylist = playlistItem.getPlaylist();

        playlistItem.setPlaylist(mRecentPlaylist);

        mCurrentPlaylistItem = playlistItem;

        try {
            // Keep only this item in the recent playlist
            DeleteBuilder<PlaylistItem, Integer> db = mPlaylistItemDao.deleteBuilder();
            // Deletes every RECENT row except this item's, so RECENT holds at most this one item;
            // the item's own row is kept even if it was already in RECENT.
            db.where().eq("playlist_id", mRecentPlaylist.getId())
                .and().not().eq("_id", playlistItem.getId());
            db.delete();

            // Only this update writes the new playlist to the database; before it the move exists
            // only in memory.
            mPlaylistItemDao.update(playlistItem);

            invalidatePlaylist(oldPlaylist);
            invalidatePlaylist(mRecentPlaylist);
        } catch (SQLException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    public void refreshPlayList() {
        invalidatePlaylist(getCurrentPlaylist());
    }

    /**
     * Returns false without changing anything when the media is not found in the given playlist
     * object.
     */
    public boolean deleteFromPlaylist(Playlist playlist, MediaInfo mediaInfo) {
        sLogger.debug("deleteFromPlaylist {} {}", playlist, mediaInfo);

        PlaylistItem playlistItem = findInPlaylist(playlist, mediaInfo);
        return playlistItem != null && deleteFromPlaylist(playlistItem);
    }

    private Task<PlaylistItem> getPlaylistItem(final MediaInfo mediaInfo) {
        // Finds or creates the stored media, then reuses the first item linked to it; a new item
        // is created in CURRENT only when none exists, so one media maps to at most one item made
        // here.
        return mLocalMediaInfoService.findOrCreateAsync(mediaInfo)
                .onSuccess(task1 -> {
                    LocalMediaInfo localMediaInfo = task1.getResult();
                    PlaylistItem playlistItem;
                    try {
                        playlistItem = mPlaylistItemDao.queryBuilder().where().eq("localMediaInfo_id", localMediaInfo.getId()).queryForFirst();
                        if (playlistItem == null) {
                            playlistItem = new PlaylistItem(mCurrentPlaylist, localMediaInfo);
                            mPlaylistItemDao.createIfNotExists(playlistItem);
                        }
                    } catch (SQLException e) {
                        // On a database error the task fails, so the add does not continue.
                        throw e;
                    }
                    return playlistItem;
                });
    }

    /**
     * Get the current playable playlistItem
     *
     * @return The current playlistItem or null.
     */
    public PlaylistItem getCurrentPlaylistItem() {
        return mCurrentPlaylistItem;
    }

    /**
     * Lowest order first and, among equal orders, the newest added; null when there is no playlist
     * with that name or it is empty.
     */
    public PlaylistItem getFirstPlaylistItem(String playlistName) throws SQLException {
        PlaylistItem result = null;

        Playlist playlist = mPlaylistDao.queryBuilder().where().eq("name", playlistName).queryForFirst();
        if (playlist != null) {
            result = mPlaylistItemDao.queryBuilder()
                    .orderBy("order", true)
                    .orderBy("added", false)
                    .where().eq("playlist_id", playlist.getId()).queryForFirst();
        }

        return result;
    }

    public PlaylistItem getLastPlaylistItem(String playlistName) throws SQLException {
        PlaylistItem result = null;

        Playlist playlist = mPlaylistDao.queryBuilder().where().eq("name", playlistName).queryForFirst();
        if (playlist != null) {
            // Sorted by order ascending and then added descending, so the last element has the
            // highest order and, among ties, the oldest date; e.g. orders 0, 1, 1 give the older
            // of the two 1s.
            List<PlaylistItem> items = mPlaylistItemDao.queryBuilder()
                    .orderBy("order", true)
                    .orderBy("added", false)
                    .where().eq("playlist_id", playlist.getId()).query();
            if (!items.isEmpty()) {
                result = items.get(items.size() - 1);
            }
        }

        return result;
    }


    /**
     * Newest by date whatever the order; null if the playlist is missing or empty.
     */
    public PlaylistItem getLastItemByDate(String playlistName) throws SQLException {
        PlaylistItem result = null;

        Playlist playlist = mPlaylistDao.queryBuilder().where().eq("name", playlistName).queryForFirst();
        if (playlist != null) result = mPlaylistItemDao.queryBuilder().orderBy("added", false)
                .where().eq("playlist_id", playlist.getId()).queryForFirst();

        return result;
    }


    /**
     * True only when both lists have the same length and the same content ids in the same
     * positions; e.g. [a, b] against [b, a] is false, and two empty lists are true.
     */
    public boolean isPlaylistLoadedInMediaPlayer(Playlist playlist, MediaPlayer mediaPlayer) {

        boolean result = false;

        ArrayList<String> contentIdInPlaylistArray = getContentIdArrayFromPlaylist(playlist);
        ArrayList<String> contentIdInMediaPlayerArray = getContentIdArrayFromMediaPlayer(mediaPlayer);

        if (contentIdInPlaylistArray.size() == contentIdInMediaPlayerArray.size()) {
            result = true;

            for (int i = 0; i < contentIdInMediaPlayerArray.size(); i++) {
                String contentIdOfMediaPlayer = contentIdInMediaPlayerArray.get(i);
                String contentIdOfPlaylist = contentIdInPlaylistArray.get(i);

                if (!contentIdOfMediaPlayer.equals(contentIdOfPlaylist)) {
                    result = false;
                    break;
                }
            }
        }

        return result;
    }

    public Task<MediaQueueItem[]> loadPlaylistInMediaPlayer(final Playlist playlist,
            final MediaPlayer mediaPlayer) {
        // Runs in the background; the player's queue is emptied first, so a failure after that
        // leaves it empty.
        return Task.callInBackground(() -> {

            mediaPlayer.getMediaQueue()
                    .removeAllItems();

            // The array follows the playlist's in-memory item order, and each item's stored media
            // info is used directly as the queue entry's media.
            MediaQueueItem[] mediaQueueItems = new MediaQueueItem[playlist.getItems().size()];
            int i = 0;

            for (PlaylistItem playlistItem : playlist.getItems()) {
                MediaInfo mediaInfo = playlistItem.getLocalMediaInfo();
                mediaQueueItems[i] = new MediaQueueItem(mediaInfo);
                i++;
            }

            mediaPlayer.getMediaQueue()
                    .load(mediaQueueItems, MediaQueue.PlaybackMode.NORMAL);

            return mediaQueueItems;
        });
    }

    /**
     * Logs the item count and each content id at info level as a side effect.
     */
    private ArrayList<String> getContentIdArrayFromPlaylist(Playlist playlist) {
        ArrayList<String> contentIdFromPlaylistArray = new ArrayList<>();
        List<PlaylistItem> playlistItems = playlist.getItems();
        int count = playlistItems.size();
        sLogger.info("Items in playlist: " + Integer.toString(count));
        for (PlaylistItem playlistItem : playlistItems) {
            LocalMediaInfo localMediaInfo = playlistItem.getLocalMediaInfo();
            String contentId = localMediaInfo.getContentId();
            sLogger.info("Content ID: " + contentId);
            contentIdFromPlaylistArray.add(contentId);
        }
        return contentIdFromPlaylistArray;
    }

    private ArrayList<String> getContentIdArrayFromMediaPlayer(MediaPlayer mediaPlayer) {
        ArrayList<String> contentIdFromMediaPlayerArray = new ArrayList<>();

        MediaStatus mediaStatus = mediaPlayer.getMediaStatus();
        // Reads the queue from the player's current status, so it reflects what the player last
        // reported, not the database.
        List<MediaQueueItem> mediaQueueItems = mediaStatus.getQueueItems();

        for (MediaQueueItem mediaQueueItem : mediaQueueItems) {
            MediaInfo mediainfo = mediaQueueItem.getMediaInfo();
            String contentId = mediainfo.getContentId();

            contentIdFromMediaPlayerArray.add(contentId);
        }
        return contentIdFromMediaPlayerArray;
    }

    /**
     * Matches by id against the two cached playlists and reloads that one; any other playlist is
     * ignored. Both caches must already be non-null.
     */
    private void invalidatePlaylist(Playlist playlist) {
        if (playlist.getId() == mCurrentPlaylist.getId()) {
            updateCurrentPlaylist();
        } else if (playlist.getId() == mRecentPlaylist.getId()) {
            updateRecentPlaylist();
        }
    }

    private void updateCurrentPlaylist() {
        try {
            // On a SQL error the assignment is skipped and the old value is kept; creation below
            // happens only if it is null.
            mCurrentPlaylist = mPlaylistDao.queryBuilder().where().eq("name", "CURRENT").queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        if (mCurrentPlaylist == null) {
            Playlist currentPlaylist = new Playlist("CURRENT");
            try {
                mPlaylistDao.create(currentPlaylist);
                // Re-read by id after create so the cached instance is the DAO's loaded row, not
                // the object built here.
                mCurrentPlaylist = mPlaylistDao.queryForId(currentPlaylist.getId());
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    private void updateRecentPlaylist() {
        try {
            String recentsPlaylistName = "RECENT";
            // One try covers both query and create, so a failed query skips creation and keeps the
            // previous cached value.
            mRecentPlaylist = mPlaylistDao.queryBuilder().where().eq("name", recentsPlaylistName).queryForFirst();

            if (mRecentPlaylist == null) {
                Playlist recentPlaylist = new Playlist(recentsPlaylistName);
                mPlaylistDao.create(recentPlaylist);
                mRecentPlaylist = mPlaylistDao.queryForId(recentPlaylist.getId());
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
