/*
 * Singleton service that keeps download rows in a database table, runs them on one background
 * worker thread and reports progress and completion as local broadcasts. create makes a local
 * file, then returns the existing row for the URL or stores a new one. start queues a download on
 * the worker; on success it marks the download finished, saves it and broadcasts final progress
 * and a finished event. cancel and delete both ask the worker to stop, then remove the local file
 * and the row. cancel reads the worker's progress map to decide whether a download is queued at
 * all.
 */
package nl.obleria.npo.radio1.services.data;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import bolts.Task;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import nl.obleria.npo.radio1.data.sqlite.DatabaseHelper;
import nl.obleria.npo.radio1.data.sqlite.models.Download;
import nl.obleria.npo.radio1.data.sqlite.models.LocalFile;
import nl.obleria.npo.radio1.services.web.NetworkConnectivityService;
import nl.obleria.npo.radio1.services.web.WebService;
import nl.obleria.npo.radio1.utils.StackTraceContinuation;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.OrmLiteDao;
import org.androidannotations.annotations.RootContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@EBean(scope = EBean.Scope.Singleton)
public class DownloadService extends WebService {

    private static final Logger sLogger = LoggerFactory.getLogger(DownloadService.class);

    /**
     * Action strings for local broadcast intents. Both carry a "download_id" extra; the progress
     * event also carries a "progress" Float.
     */
    public static final class Events {

        public static final String sProgress = "nl.obleria.npo.radio1.services.data.DownloadService.Events.sProgress";

        public static final String sFinished = "nl.obleria.npo.radio1.services.data.DownloadService.Events.sFinished";
    }

    @RootContext
    protected Context mContext;

    @OrmLiteDao(helper = DatabaseHelper.class)
    protected Dao<Download, String> mDownloadDao;

    @Bean
    protected NetworkConnectivityService mNetworkConnectivityService;

    @Bean
    protected FileService mFileService;

    private DownloadWorkerThread mDownloadWorkerThread;

    /**
     * The worker is built and started once, after injection, so the connectivity service passed to
     * it is already set. Its listener turns every progress change into a progress broadcast,
     * including null when an entry is cleared.
     */
    @AfterInject
    protected void onAfterInject() {
        mDownloadWorkerThread = new DownloadWorkerThread(this, mNetworkConnectivityService, (download, progress) -> {
            publishProgress(download, progress);
        });
        mDownloadWorkerThread.start();
    }

    @Override
    protected Context getContext() {
        return mContext;
    }

    /**
     * The file is created asynchronously first, and the row lookup and insert run only if that
     * succeeds. If file creation fails, the returned task is faulted.
     */
    public Task<Download> create(String url) {

        sLogger.debug("download {}", url);

        return mFileService.createAsync(mContext).onSuccess(task -> {
            return createDownloadSafely(url, task.getResult());
        });

    }

    /**
     * The onSuccess block runs only when the worker's task succeeds. A cancelled or faulted
     * download skips the finished flag and the broadcasts. An SQLException from createOrUpdate
     * faults the returned task. Progress 1.0 is sent explicitly because the worker only reports
     * chunk ratios, and none at all when the content length is unknown.
     */
    public Task<Download> start(Download download) {

        return mDownloadWorkerThread.add(download).onSuccess((task) -> {

            download.setFinished();
            mDownloadDao.createOrUpdate(download);

            publishProgress(download, 1.0f);
            publishFinished(download);

            return download;
        })
        .continueWithTask(new StackTraceContinuation());
    }

    /**
     * Runs on the Bolts background pool. The file reference is read before anything is removed.
     * The worker is asked to cancel before the file and row are deleted, and any SQLException from
     * the DAO faults the returned task.
     */
    public Task<Void> delete(Download download) {

        return Task.callInBackground(() -> {

            LocalFile local_file = download.getFile();

            mDownloadWorkerThread.remove(download);
            mFileService.delete(local_file);
            mDownloadDao.delete(download);

            return null;
        });
    }

    public Task<Download> getDownloadTask(Download download) {
        return mDownloadWorkerThread.getTask(download);
    }

    /**
     * A missing progress entry means the worker is not tracking this id, and the call returns
     * without touching file or row. Failed downloads keep a 0 entry, so they can still be
     * cancelled. A failing row delete is printed and swallowed, not rethrown.
     */
    public void cancel(Download download) {

        sLogger.debug("cancel {}", download);

        Float download_progress = getDownloadProgress(download.getId());
        if (download_progress == null) {
            sLogger.debug("cancel ignored: {} not queued", download);
            return;
        }

        mDownloadWorkerThread.remove(download);

        LocalFile local_file = download.getFile();
        if (local_file != null) {
            mFileService.delete(download.getFile());
        }

        try {
            mDownloadDao.delete(download);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null when the worker has no entry for the id, for example before add or after a cancel or
     * remove.
     */
    @Nullable
    public Float getDownloadProgress(long downloadId) {
        return mDownloadWorkerThread.getProgress(downloadId);
    }

    /**
     * Matches on the "url" column and takes the first row found. An existing row is returned as
     * is, so calling create twice for one URL yields the same download.
     */
    private Download createDownloadSafely(String url, LocalFile localFile) throws SQLException {

        Download download = mDownloadDao.queryBuilder()
                .where()
                .eq("url", url)
                .queryForFirst();

        if (download != null) {
            return download;
        }

        Download new_download = new Download(url, localFile);

        mDownloadDao.create(new_download);

        return new_download;
    }

    /**
     * Package-private and final because the worker's listener calls it from the worker thread as
     * well as from callers of add and remove; progress may be null.
     */
    final void publishProgress(Download download, Float progress) {

        Intent intent = new Intent(Events.sProgress);

        intent.putExtra("progress", progress);
        intent.putExtra("download_id", download.getId());

        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    private void publishFinished(Download download) {

        Intent intent = new Intent(Events.sFinished);

        intent.putExtra("download_id", download.getId());

        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }
}
