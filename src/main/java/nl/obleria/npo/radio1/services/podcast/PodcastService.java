/*
 * Keeps a local table of subscribed podcasts in step with their REST metadata and feeds, and
 * tracks playback and download state for each podcast's newest episode. Subscribing fetches
 * metadata from the REST API and persists it. It then runs checkForUpdate, which fetches the feed,
 * refreshes the row and may start a Wi-Fi-only download of the newest item through
 * updatePodcastItem. Playback progress flows back the other way: media status updates are mapped
 * to a podcast id and position, throttled, and written by updateProgress. Changes are announced on
 * publish subjects that observers use for subscription, download-state, progress and new-count
 * updates.
 */
package nl.obleria.npo.radio1.services.podcast;

import android.content.Context;
import android.util.Pair;
import android.widget.Toast;

import bolts.Task;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.squareup.okhttp.Request;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import nl.obrorex.comscore.utils.ComScoreUtils;
import nl.obrorex.mediaplayer.MediaInfo;
import nl.obrorex.mediaplayer.MediaMetadata;
import nl.obrorex.mediaplayer.MediaPlayer;
import nl.obrorex.mediaplayer.MediaPlayerService;
import nl.obrorex.mediaplayer.mediainfo.MediaMetadataMapBuilder;
import nl.obrorex.mediaplayer.mediainfo.impl.LocalMediaInfo;
import nl.obrorex.poetry.data.json.JsonPersister;
import nl.obleria.npo.radio1.Application;
import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.data.configuration.ConfigurationService;
import nl.obleria.npo.radio1.data.configuration.Preferences_;
import nl.obleria.npo.radio1.data.sqlite.DatabaseHelper;
import nl.obleria.npo.radio1.data.sqlite.models.Download;
import nl.obleria.npo.radio1.data.sqlite.models.Podcast;
import nl.obleria.npo.radio1.data.utils.Podcasts;
import nl.obleria.npo.radio1.services.analytics.AppsFlyerService;
import nl.obleria.npo.radio1.services.analytics.ComScoreService;
import nl.obleria.npo.radio1.services.data.DownloadService;
import nl.obleria.npo.radio1.services.web.ParsedResponse;
import nl.obleria.npo.radio1.services.web.ResponseParser;
import nl.obleria.npo.radio1.services.web.WebService;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.OrmLiteDao;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Singleton scope gives one shared instance, so the subjects and the mUpdateSubscription guard are
 * the same for every caller in the app.
 */
@EBean(scope = EBean.Scope.Singleton)
public class PodcastService extends WebService {

    private static final Logger sLogger = LoggerFactory.getLogger(PodcastService.class);

    @App
    protected Application mContext;

    @Bean
    protected ComScoreService mComScoreService;

    @Bean
    protected AppsFlyerService mAppsFlyerService;

    @Bean
    protected MediaPlayerService mMediaPlayerService;

    @Bean
    protected ConfigurationService mConfigurationService;

    @Bean
    protected DownloadService mDownloadService;

    @Pref
    protected Preferences_ mPreferences;

    @OrmLiteDao(helper = DatabaseHelper.class)
    protected Dao<Podcast, Integer> mDao;

    /**
     * Emits null purely as a signal that the set of subscribed podcasts changed; as a
     * PublishSubject it only reaches observers already subscribed.
     */
    private final PublishSubject<Void> mSubscriptionPublishSubject = PublishSubject.create();
    /**
     * Emits the id of the podcast whose download state should be re-read through getPodcastState.
     */
    private final PublishSubject<Integer> mDownloadStatePublishSubject = PublishSubject.create();
    /**
     * Emits the podcast id and the stream position after the position has been written to the
     * database.
     */
    private final PublishSubject<Pair<Integer, Long>> mPodcastProgressPublishSubject = PublishSubject.create();
    /**
     * Signals a reset of the new count; getNewCountObservable merges it with the subscription
     * signal.
     */
    private final PublishSubject<Void> mNewCountResetPublishSubject = PublishSubject.create();

    /**
     * Non-null while a checkForUpdates pass is running; it doubles as the guard against starting a
     * second pass.
     */
    private Subscription mUpdateSubscription;
    private Subscription mMediaProgressSubscription;

    @AfterInject
    protected void onAfterInject() {
        // Maps each media status to a (position, podcast id) pair. Media without metadata becomes
        // (0, 0), and media lacking podcast_id gets id -1; the filter drops both. throttleLast
        // then keeps only the latest pair per second, so status ticks every 200 ms produce one
        // database write per second.
        mMediaProgressSubscription = mMediaPlayerService.getMediaStatusObservable()
                .map(mediaStatus -> {
                    MediaInfo media_info = mediaStatus.getMediaInfo();

                    if (media_info != null &&
                            media_info.getMetadata() != null) {

                        // The -1 default marks a stream that was not started by play in this
                        // class, so it never overwrites a podcast's progress.
                        final int podcast_id = media_info.getMetadata()
                                .getInt("podcast_id", -1);

                        return Pair.create(mediaStatus.getStreamPosition(), podcast_id);
                    } else {
                        return Pair.create(0L, 0);
                    }
                })
                .filter(positionAndPodcastId -> positionAndPodcastId.first > 0 && positionAndPodcastId.second != -1)
                .throttleLast(1, TimeUnit.SECONDS)
                .subscribe(positionAndPodcastId -> updateProgress(positionAndPodcastId.second, positionAndPodcastId.first));
    }

    /**
     * Writes the position into item_progress for the row with this _id and then broadcasts it. On
     * SQLException the stack trace is printed and nothing is broadcast, because onNext comes after
     * the update.
     */
    public void updateProgress(int id, long position) {
        try {
            UpdateBuilder<Podcast, Integer> updateBuilder = mDao.updateBuilder();
            updateBuilder.updateColumnValue("item_progress", position).where().eq("_id", id);
            updateBuilder.update();
            mPodcastProgressPublishSubject.onNext(Pair.create(id, position));
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike updateProgress, this write emits no event, so observers learn of the new duration
     * only when they re-read the row.
     */
    public void updateDuration(int id, long duration) {
        sLogger.warn("updated duration from MediaPlayer for Podcast {}", id);
        try {
            UpdateBuilder<Podcast, Integer> updateBuilder = mDao.updateBuilder();
            updateBuilder.updateColumnValue("item_duration", duration).where().eq("_id", id);
            updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * An already stored podcast is re-emitted as is, with no network request, analytics or toast.
     * Only unknown ids go through subscribeInternal.
     */
    public Observable<Podcast> subscribe(int id) {
        return getPodcastObservable(id)
                .flatMap(podcast -> podcast != null ? Observable.just(podcast) : subscribeInternal(id));
    }

    private Observable<Podcast> subscribeInternal(int id) {
        sLogger.debug("subscribe {}", id);

        // The URL is the configured REST base followed by "podcast/" and the id, for example
        // "podcast/42" for id 42.
        Request request = requestBuilder()
                .url(mConfigurationService.getConfiguration().getRestApiUrl() + "podcast/" + String.valueOf(id))
                .get()
                .build();

        return executeObservable(request)
                .map(ResponseParser::toJSONObjectResponse)
                .map(response -> {
                    // Any persist failure is swallowed here. The null result is then turned into
                    // one RuntimeException, so the observable errors rather than emitting null.
                    Podcast result = null;
                    try {
                        result = persist((JSONObject) response.getParsedResponse());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (result == null) {
                        throw new RuntimeException("Error retrieving podcast metadata");
                    }
                    return result;
                })
                .flatMap(this::checkForUpdate)
                .filter(podcast -> podcast != null)
                .doOnNext(podcast -> {
                    // These side effects run only after the feed check has emitted a non-null
                    // podcast, so a failed metadata or feed request reports no subscription.
                    String cleanEventName = ComScoreUtils.cleanEventName(mContext, podcast.getTitle());
                    comScoreEvent("%s.app.podcast.subscribe." + cleanEventName);
                    mAppsFlyerService.sendEvent("%s.app.podcast.subscribe." + cleanEventName);
                    mSubscriptionPublishSubject.onNext(null);
                    mDownloadStatePublishSubject.onNext(podcast.getId());
                    // showToast is dispatched to the UI thread, so it can be called from this
                    // I/O-thread callback.
                    showToast(mContext.getString(R.string.podcast_subscribed_toast, podcast.getTitle()), Toast.LENGTH_LONG);
                });
    }

    /**
     * For an unknown id the filter drops the null, and the observable completes without emitting.
     * The download is deleted before the row. Events and the toast fire only when the podcast has
     * a title. A SQLException is only printed, and the chain still emits.
     */
    public Observable<Void> unsubscribe(int id) {
        sLogger.debug("unsubscribe {}", id);
        return getPodcastObservable(id)
                .filter(podcast -> podcast != null)
                .doOnNext(podcast -> {
                    if (podcast.getItemDownload() != null) mDownloadService.delete(podcast.getItemDownload());

                    try {
                        mDao.delete(podcast);
                        if (podcast.getTitle() != null) {
                            sLogger.debug("unsubscribe {} completed", id);
                            String cleanEventName = ComScoreUtils.cleanEventName(mContext, podcast.getTitle());
                            comScoreEvent("%s.app.podcast.unsubscribe." + cleanEventName);
                            mSubscriptionPublishSubject.onNext(null);
                            mDownloadStatePublishSubject.onNext(id);
                            showToast(mContext.getString(R.string.podcast_unsubscribed_toast, podcast.getTitle()), Toast.LENGTH_LONG);
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                })
                .map(podcast -> null);
    }

    /**
     * getPodcast returns null on any query error, so an error reads as "not subscribed".
     */
    public Observable<Boolean> isSubscribed(int id) {
        return getPodcastObservable(id).map(podcast -> podcast != null);
    }

    /**
     * At most one update pass runs at a time; a call while a pass is running returns immediately
     * without queuing.
     */
    public void checkForUpdates() {
        if (mUpdateSubscription != null) {
            sLogger.debug("checkForUpdates ignored because it is already running");
            return;
        }

        Subscriber<Podcast> subscriber = new Subscriber<Podcast>() {
                    @Override
                    public void onCompleted() {
                        // Clearing the field lets the next checkForUpdates call start a new pass.
                        if (mUpdateSubscription != null) {
                            mUpdateSubscription.unsubscribe();
                            mUpdateSubscription = null;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // flatMap passes an error from any single feed to this subscriber, so one
                        // failing feed ends the whole pass and frees the guard.
                        if (mUpdateSubscription != null) {
                            mUpdateSubscription.unsubscribe();
                            mUpdateSubscription = null;
                        }
                    }

                    // Items are ignored because checkForUpdate already saved each podcast as a
                    // side effect.
                    @Override
                    public void onNext(Podcast podcast) {

                    }
                };
        // The field is set before subscribing so that a pass finishing quickly cannot have its
        // cleared value overwritten, which would block every later pass.
        mUpdateSubscription = subscriber;
        getAllPodcastsOrEmptyObservable()
                .flatMap(this::checkForUpdate)
                .subscribe(subscriber);
    }

    /**
     * Builds a conditional GET. If-Modified-Since is sent only when a Last-Modified value is
     * stored and Podcasts.mustDownloadMp3 returns false for the podcast, so a pending download
     * always gets the full feed.
     */
    public Observable<Podcast> checkForUpdate(Podcast podcast) {
        sLogger.debug("checkForUpdate {}", podcast);
        Request.Builder request = requestBuilder()
                .url(podcast.getFeedUrl())
                .get();

        if (!Podcasts.mustDownloadMp3(podcast) && podcast.getFeedModifiedDate() != null) {
            request.addHeader("If-Modified-Since", podcast.getFeedModifiedDate());
        }

        return executeObservable(request.build())
                .map(response -> ResponseParser.toXMLDocumentResponse(response, true))
                .flatMap(response -> getPodcastFromXmlResponse(response, podcast));
    }

    /**
     * A null parsed document is treated as an unchanged feed, and the podcast is emitted
     * untouched. Otherwise the title, description, image and Last-Modified value are copied from
     * the feed and saved, and the newest item may be downloaded. The returned podcast is emitted
     * without waiting for that download task.
     */
    private Observable<Podcast> getPodcastFromXmlResponse(ParsedResponse<Document> response, Podcast podcast) {
        if (response.getParsedResponse() == null) {
            sLogger.debug("checkForUpdate {} not modified", podcast);
            return Observable.just(podcast);
        }
        PodcastXmlParser.ParsedFeed feed = PodcastXmlParser.parse(response.getParsedResponse());
        podcast.setTitle(feed.getTitle());
        podcast.setDescription(feed.getDescription());
        podcast.setImageUrl(feed.getImageUrl());
        // Stored verbatim and sent back on the next check. A missing header stores null, which
        // makes the next request unconditional.
        podcast.setFeedModifiedDate(response.getResponse().header("Last-Modified"));

        if (podcast.getFeedModifiedDate() == null) {
            sLogger.warn("feed server for {} doesn't provide Last-Modified field", podcast);
        }

        try {
            mDao.update(podcast);
        } catch (SQLException e) {
            // The database error becomes an error observable, which in checkForUpdates ends the
            // pass.
            return Observable.error(e);
        }

        // Whether the newest item is fetched is decided by Podcasts.mustDownloadMp3 from the
        // podcast and the newest item's publication date.
        if (Podcasts.mustDownloadMp3(podcast, feed.getNewestItem().getPublicationDate())) {
            updatePodcastItem(podcast, feed);
        }

        sLogger.debug("checkForUpdate {} finished", podcast);

        return Observable.just(podcast);
    }

    /**
     * Creates a download record for the newest mp3 URL, then copies the newest item's fields onto
     * the podcast, swaps in the new download, saves and announces it. Next it marks the download
     * Wi-Fi-only and starts it. continueWith runs on every outcome. On fault or cancellation it
     * detaches the download and saves. It always announces the final state and resolves to null.
     */
    public Task<Object> updatePodcastItem(Podcast podcast, PodcastXmlParser.ParsedFeed feed) {
        sLogger.debug("updatePodcastItem {}", podcast);
        return mDownloadService.create(feed.getNewestItem().getMp3Url())
                .onSuccess(task -> {
                    podcast.setItemTitle(feed.getNewestItem().getTitle());
                    podcast.setItemDescription(feed.getNewestItem().getDescription());
                    podcast.setItemPublicationDate(feed.getNewestItem().getPublicationDate());
                    podcast.setItemMp3Url(feed.getNewestItem().getMp3Url());
                    podcast.setItemDuration(feed.getNewestItem().getDuration());
                    // last_updated takes the current epoch milliseconds; getNewCount compares it
                    // with the time the podcast list was last opened.
                    podcast.setLastUpdated(new Date().getTime());
                    // The old download is deleted only after the new one was created, so a failed
                    // create leaves the previous episode's download attached.
                    Download old_download = podcast.getItemDownload();
                    podcast.setItemDownload(task.getResult());
                    if (old_download != null) {
                        mDownloadService.delete(old_download);
                    }
                    // A SQLException thrown here faults the task, which skips onSuccessTask and
                    // reaches the failure branch of continueWith.
                    mDao.update(podcast);
                    mDownloadStatePublishSubject.onNext(podcast.getId());
                    sLogger.debug("updatePodcastItem {} download started", podcast);
                    return task.getResult();
                }).onSuccessTask(task -> {
                    task.getResult().setWifiOnly(true);
                    return mDownloadService.start(task.getResult());
                }).continueWith(task -> {
                    // The cancellation check comes first because a cancelled task has no error, so
                    // getError would return null.
                    if (task.isFaulted() || task.isCancelled()) {
                        // Detaching the download makes getPodcastState report IDLE; a failure to
                        // save this is ignored.
                        podcast.setItemDownload(null);
                        try {
                            mDao.update(podcast);
                        } catch (SQLException ignore) {
                        }
                        sLogger.warn("updatePodcastItem {} download failed: {}", podcast, task.isCancelled() ? "cancelled" : task.getError().getMessage());
                    } else {
                        sLogger.debug("updatePodcastItem {} download finished", podcast);
                    }
                    mDownloadStatePublishSubject.onNext(podcast.getId());
                    return null;
                });
    }

    /**
     * The generated subclass runs this on the main thread, where Toast must be shown.
     */
    @UiThread
    protected void showToast(String message, int duration) {
        Toast.makeText(mContext, message, duration).show();
    }

    /**
     * Writes the JSON straight into the writable database and takes back the new row's id, then
     * re-reads the row through the DAO. The helper obtained here is released in finally, even when
     * parsing or writing throws.
     */
    private Podcast persist(JSONObject json) throws JSONException, SQLException {
        DatabaseHelper helper = DatabaseHelper.getHelper(mContext);
        try {
            JsonPersister poetryParser = new JsonPersister(helper.getWritableDatabase(), 2);
            int id = (Integer) poetryParser.persistObject(Podcast.class, json);
            sLogger.debug("persisted {}", id);
            return getPodcast(id);
        } finally {
            DatabaseHelper.releaseHelper();
        }
    }

    /**
     * Any exception, like a missing row, yields null, which callers treat as "not subscribed".
     */
    public Podcast getPodcast(int id) {
        Podcast podcast = null;
        try {
            podcast = mDao.queryForId(id);
        } catch (Exception ignore) {
        }
        return podcast;
    }

    /**
     * The lookup runs on the I/O scheduler when the observable is subscribed, not when this method
     * is called.
     */
    public Observable<Podcast> getPodcastObservable(final int id) {
        return Observable.just(id)
                .subscribeOn(Schedulers.io())
                .map(this::getPodcast);
    }

    public List<Podcast> getAllPodcasts() throws SQLException {
        return mDao.queryForAll();
    }

    /**
     * Sorts by the newest item's publication date in descending order, so the most recent episode
     * comes first.
     */
    public PreparedQuery<Podcast> getAllPodcastsQuery() throws Exception {
        return mDao.queryBuilder()
                .orderBy("item_publication_date", false)
                .prepare();
    }

    /**
     * On SQLException an empty list is returned, so a checkForUpdates pass simply completes with
     * nothing to do.
     */
    public List<Podcast> getAllPodcastsOrEmpty() {
        List<Podcast> allPodcasts;
        try {
            allPodcasts = getAllPodcasts();
        } catch (SQLException e) {
            allPodcasts = Collections.emptyList();
        }
        return allPodcasts;
    }

    /**
     * fromCallable defers the query until subscription. flatMapIterable then emits each podcast on
     * its own, so checkForUpdate runs once per podcast.
     */
    public Observable<Podcast> getAllPodcastsOrEmptyObservable() {
        return Observable.fromCallable(this::getAllPodcastsOrEmpty)
                .subscribeOn(Schedulers.io())
                .flatMapIterable(p -> p);
    }

    /**
     * Returns 0 on error, which looks the same as having no subscriptions.
     */
    public long getSubscriptionCount() {
        long count = 0;
        try {
            count = mDao.countOf();
        } catch (SQLException ignore) {
        }
        return count;
    }

    public Observable<Void> getSubscriptionObservable() {
        return mSubscriptionPublishSubject;
    }

    public Dao<Podcast, Integer> getDao() {
        return mDao;
    }

    /**
     * Checked in order: no download gives IDLE, and a finished one gives DOWNLOADED. An unfinished
     * download with a progress entry in DownloadService gives DOWNLOADING. An unfinished one
     * without such an entry gives DOWNLOADING_IDLE.
     */
    public DownloadState getPodcastState(Podcast podcast) {
        Download download = podcast.getItemDownload();
        if (download == null) {
            return DownloadState.IDLE;
        } else if (download.isFinished()) {
            return DownloadState.DOWNLOADED;
        } else if (mDownloadService.getDownloadProgress(download.getId()) != null) {
            return DownloadState.DOWNLOADING;
        } else {
            return DownloadState.DOWNLOADING_IDLE;
        }
    }

    /**
     * One state per row, in queryForAll order; on SQLException an empty list is returned.
     */
    public List<DownloadState> getAllPodcastDownloadStates() {
        List<DownloadState> result;
        try {
            result = StreamSupport.stream(mDao.queryForAll())
                    .map(this::getPodcastState)
                    .collect(Collectors.toList());
        } catch (SQLException e) {
            e.printStackTrace();
            result = Collections.emptyList();
        }
        return result;
    }

    public Observable<Integer> getDownloadStateObservable() {
        return mDownloadStatePublishSubject;
    }

    public Observable<Pair<Integer, Long>> getPodcastProgressObservable() {
        return mPodcastProgressPublishSubject;
    }

    /**
     * Runs on a background thread, so the synchronous database read and the player call stay off
     * the main thread.
     */
    @Background
    public void play(int id) {
        final Podcast podcast = getPodcast(id);
        MediaInfo media_info = createMediaInfo(podcast);
        Task<MediaPlayer> play_task = mMediaPlayerService.play(media_info);
        // Progress and duration are read before playback starts, so the resume point is the one
        // saved by earlier progress updates.
        final long stream_position = podcast.getItemProgress();
        final long stream_duration = podcast.getItemDuration();

        // track play event on analytics
        play_task.onSuccess(task -> {
            String cleanEventName = ComScoreUtils.cleanEventName(mContext, podcast.getTitle());
            comScoreEvent("%s.app.podcast.streamstart." + cleanEventName);
            mAppsFlyerService.sendEvent("%s.app.podcast.streamstart." + cleanEventName);
            return null;
        });

        // Resumes only if a position is saved and it is more than 5000 from the duration. With
        // duration 1800000 and position 1797000 the gap is 3000, so playback starts from the
        // beginning. Position 600000 seeks there.
        if (stream_position > 0 && Math.abs(stream_duration - stream_position) > 5000) {
            play_task.onSuccessTask(task -> task.getResult().seek(stream_position));
        }
    }

    /**
     * The podcast_id stored here is what onAfterInject reads back to route progress to this row.
     */
    private MediaInfo createMediaInfo(Podcast podcast) {
        MediaMetadata media_metadata = new MediaMetadataMapBuilder()
                .setString("title", podcast.getItemTitle())
                .setString("image", getContext().getString(R.string.media_info_image_default))
                .setString("audio.codec", "mp3")
                .setString("contenttype", "audio/mpeg")
                .setInt("podcast_id", podcast.getId())
                .build();
        String content_id = getMediaInfoContentId(podcast);
        return new LocalMediaInfo(content_id, MediaInfo.StreamType.BUFFERED, podcast.getItemDuration(), media_metadata);
    }

    /**
     * A finished download plays from the local file. Otherwise, even during a download, the item
     * streams from its mp3 URL.
     */
    private String getMediaInfoContentId(Podcast podcast) {
        Download download = podcast.getItemDownload();
        if (download != null && download.isFinished()) {
            return "file://" + download.getFile().getLocalPath();
        } else {
            return podcast.getItemMp3Url();
        }
    }

    /**
     * Counts podcasts whose newest item was fetched after the stored list open time. On
     * SQLException the count is 0.
     */
    public int getNewCount() {
        QueryBuilder<Podcast, Integer> qb = mDao.queryBuilder();
        int result;
        try {
            result = (int) qb.where().gt("last_updated", mPreferences.podcastListOpenTime().get()).countOf();
        } catch (SQLException e) {
            e.printStackTrace();
            result = 0;
        }
        return result;
    }

    /**
     * Storing the current time makes every podcast updated until now drop out of the count; the
     * signal then prompts a recount.
     */
    public void resetNewCount() {
        mPreferences.podcastListOpenTime().put(new Date().getTime());
        mNewCountResetPublishSubject.onNext(null);
    }

    /**
     * Each subscription change or reset is delayed by 500 ms and then turned into a fresh count,
     * on the scheduler that delay uses.
     */
    public Observable<Integer> getNewCountObservable() {
        return Observable.merge(getSubscriptionObservable(), mNewCountResetPublishSubject)
                .delay(500, TimeUnit.MILLISECONDS)
                .map(v -> getNewCount());
    }

    /**
     * Every podcast event carries the label potag2 with the value "podcast".
     */
    private void comScoreEvent(String name) {
        mComScoreService.hiddenEvent(name).addLabel("potag2", "podcast").send();
    }

    @Override
    protected Context getContext() {
        return mContext;
    }

    /**
     * The values are assigned by getPodcastState from the podcast's download record and
     * DownloadService's progress.
     */
    public enum DownloadState {
        IDLE,
        DOWNLOADING,
        DOWNLOADING_IDLE,
        DOWNLOADED
    }
}
