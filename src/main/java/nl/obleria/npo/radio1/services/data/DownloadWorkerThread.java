/*
 * Single background thread that runs downloads one at a time from a FIFO queue, streaming each
 * HTTP response body into the download's local file. add puts a task on the queue, each with its
 * own completion source and cancellation token, and wakes the thread. run waits while the queue is
 * empty, moves the head into mCurrentDownloadTask and passes it to handle. remove and getTask
 * search both the queue and the current task while holding the queue's monitor. Cancellation is
 * cooperative: handle checks the token at several points and then resolves the task as cancelled.
 * Per-download progress lives in mProgressMap, and every change is forwarded to the listener.
 */
package nl.obleria.npo.radio1.services.data;

import android.support.annotation.Nullable;

import bolts.Task;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import nl.obleria.npo.radio1.data.sqlite.models.Download;
import nl.obleria.npo.radio1.data.sqlite.models.LocalFile;
import nl.obleria.npo.radio1.services.web.NetworkConnectivityService;
import nl.obleria.npo.radio1.services.web.WebService;
import nl.obleria.npo.radio1.utils.CancellationToken;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class DownloadWorkerThread extends Thread {

    private static final Logger sLogger = LoggerFactory.getLogger(DownloadWorkerThread.class);

    public interface ProgressListener {

        void onProgress(Download download, Float progress);
    }

    /**
     * The queue's monitor also guards mCurrentDownloadTask and is used for wait and notify between
     * add and run.
     */
    private final ConcurrentLinkedQueue<DownloadTask> mDownloadQueue = new ConcurrentLinkedQueue<>();

    /**
     * Keyed by download id with ratios from 0 to 1. An absent key means the download is not being
     * tracked.
     */
    private final ConcurrentHashMap<Long, Float> mProgressMap = new ConcurrentHashMap<>();

    private final WebService mWebService;

    private final NetworkConnectivityService mNetworkConnectivityService;

    private final ProgressListener mProgressListener;

    /**
     * One 4096-byte buffer is reused for every read, and only handle on this thread touches it.
     */
    private final byte[] mBuffer = new byte[1024 * 4];

    /**
     * The task being handled, or null between tasks. It is written under the queue lock so remove
     * and getTask see a consistent value.
     */
    @Nullable
    private DownloadTask mCurrentDownloadTask;

    public DownloadWorkerThread(WebService downloadService, NetworkConnectivityService networkConnectivityService, ProgressListener progressListener) {
        mWebService = downloadService;
        mNetworkConnectivityService = networkConnectivityService;
        mProgressListener = progressListener;
        setName("DownloadThread");
    }

    @Override
    public void run() {

        // An InterruptedException caught during wait clears the interrupt flag, so the inner loop
        // keeps waiting. The outer loop ends only if the flag is still set when it is checked.
        while (!Thread.currentThread().isInterrupted()) {

            synchronized (mDownloadQueue) {
                while (mDownloadQueue.isEmpty()) {
                    try {
                        mDownloadQueue.wait();
                    } catch (InterruptedException ignored) {
                        sLogger.info("wait interrupted");
                    }
                }

                // Taken under the lock so a task is never missing from both the queue and
                // mCurrentDownloadTask at once.
                mCurrentDownloadTask = mDownloadQueue.poll();
            }

            if (mCurrentDownloadTask != null) {

                handle(mCurrentDownloadTask);

                synchronized (mDownloadQueue) {
                    mCurrentDownloadTask = null;
                }
            }
        }

        sLogger.info("exit");
    }

    private void handle(DownloadTask downloadTask) {

        Download download = downloadTask.getDownload();

        // A Wi-Fi-only download without Wi-Fi is cancelled without changing progress, so its 0
        // entry from add stays in the map.
        if (!isAllowed(download)) {
            downloadTask.getTaskCompletionSource().trySetCancelled();
            return;
        }

        CancellationToken cancellation_token = downloadTask.getCancellationToken();

        if (cancellation_token.isCancellationRequested()) {

            sLogger.debug("handle cancelled {}", download);

            downloadTask.getTaskCompletionSource().trySetCancelled();
            setProgress(download, null);
            return;
        }

        sLogger.debug("handle {}", download);

        // Request.Builder.url throws IllegalArgumentException for a malformed URL, which is
        // reported as a failure.
        Request request = null;
        try {
            request = mWebService.requestBuilder()
                    .url(download.getUrl())
                    .build();
        } catch (IllegalArgumentException e) {
            handleFailure(downloadTask, e);
            return;
        }

        try {

            Task<Response> http_task = mWebService.execute(request);

            // Blocks this thread until the HTTP task ends. An interruption here surfaces as
            // InterruptedException and is handled as a failure below.
            http_task.waitForCompletion();

            sLogger.debug("handle http request completed for {}", download);

            if (cancellation_token.isCancellationRequested()) {

                sLogger.debug("handle cancelled {}", download);

                setProgress(download, null);

                downloadTask.getTaskCompletionSource().trySetCancelled();

                return;
            }

            // A null result without a fault also counts as a failure. In that case a generic
            // error is passed on.
            if (http_task.isFaulted() || http_task.getResult() == null) {

                Exception error = http_task.getError();
                handleFailure(downloadTask, error != null ? error : new Exception("no response"));
                return;
            }

            Response response = http_task.getResult();

            ResponseBody body = response.body();
            // contentLength is -1 when the server sends no length. In that case the loop writes
            // the file but never reports a ratio.
            long content_length = body.contentLength();

            if (cancellation_token.isCancellationRequested()) {

                sLogger.debug("handle cancelled {}", download);

                setProgress(download, null);

                downloadTask.getTaskCompletionSource().trySetCancelled();

                body.close();

                return;
            }

            LocalFile file = download.getFile();

            // The download's file may have been cleared while the request ran. That case is
            // reported as an error, and the progress entry is left as it was.
            if (file == null) {

                sLogger.warn("ignoring {} because file was removed", download);

                downloadTask.getTaskCompletionSource().trySetError(new Exception("file was removed during download"));

                body.close();

                return;
            }

            InputStream input_stream = body.byteStream();

            String output_file_path = file.getLocalPath();
            File output_file = new File(output_file_path);
            OutputStream output_stream = null;
            long total = 0;

            try {
                output_stream = new FileOutputStream(output_file);

                sLogger.debug("handle processing data for {}", download);

                for (; ;) {

                    int count = input_stream.read(mBuffer);
                    if (count == -1) {
                        break;
                    }

                    // The check comes after a read but before the write, so on cancel the chunk
                    // just read is dropped and the partial file is deleted.
                    if (cancellation_token.isCancellationRequested()) {

                        sLogger.debug("handle cancelled {}", download);

                        input_stream.close();
                        output_stream.close();

                        output_file.delete();

                        setProgress(download, null);

                        downloadTask.getTaskCompletionSource().trySetCancelled();

                        return;
                    }

                    output_stream.write(mBuffer, 0, count);

                    total += count;

                    // Progress is the bytes written divided by content length: 8192 of 16384 bytes
                    // gives 0.5. When the length is known, each 4 KB chunk also triggers a broadcast.
                    if (content_length > 0) {
                        setProgress(download, 1.f * total / content_length);
                    }
                }

                // The normal path closes both streams here, and the finally block closes the body
                // and output stream again even when an exception escapes. FileOutputStream.close
                // is harmless when called twice.
                input_stream.close();
                output_stream.close();
            } finally {
                body.close();
                if (output_stream != null) {
                    output_stream.close();
                }
            }

            sLogger.debug("handle processed data for {}", download);

            // A cancel that arrives after the last chunk still deletes the complete file and ends
            // the task as cancelled.
            if (cancellation_token.isCancellationRequested()) {

                sLogger.debug("handle cancelled {}", download);

                output_file.delete();

                setProgress(download, null);

                downloadTask.getTaskCompletionSource().trySetCancelled();
            } else {

                // Progress is left at the last ratio, and DownloadService.start sends 1.0 after
                // this result.
                downloadTask.getTaskCompletionSource().trySetResult(download);
            }

        } catch (IOException | InterruptedException e) {

            handleFailure(downloadTask, e);
        }

        sLogger.debug("handle finished for {}", download);
    }

    /**
     * True unless the download is Wi-Fi-only and Wi-Fi is not connected.
     */
    private boolean isAllowed(Download download) {

        return !download.isWifiOnly() || mNetworkConnectivityService.isWifiConnected();
    }

    /**
     * The map update is locked, but the listener is called outside the lock, on the caller's
     * thread. That is this worker inside handle, and the calling thread for add and remove. A null
     * progress removes the entry.
     */
    private void setProgress(Download download, @Nullable Float progress) {
        synchronized (mProgressMap) {
            if (progress != null) {
                mProgressMap.put(download.getId(), progress);
            } else {
                mProgressMap.remove(download.getId());
            }
        }

        mProgressListener.onProgress(download, progress);
    }

    @Nullable
    public Float getProgress(long downloadId) {
        synchronized (mProgressMap) {
            return mProgressMap.get(downloadId);
        }
    }

    /**
     * Progress is reset to 0 rather than removed, so a failed download still counts as tracked for
     * DownloadService.cancel.
     */
    private void handleFailure(DownloadTask downloadTask, @Nullable Exception e) {

        sLogger.debug("handleFailure with exception: {}", downloadTask.getDownload(), e != null ? e.getMessage() : null);

        setProgress(downloadTask.getDownload(), 0.f);

        downloadTask.getTaskCompletionSource().trySetError(e);
    }

    /**
     * Progress 0 is recorded before queuing, so getProgress reports the download straight away.
     * notify must be called while holding the queue's monitor and wakes run if it is waiting.
     */
    public Task<Download> add(Download download) {

        sLogger.debug("add {}", download);

        setProgress(download, 0.f);

        Task<Download>.TaskCompletionSource tcs = Task.create();

        synchronized (mDownloadQueue) {
            DownloadTask download_task = new DownloadTask(tcs, download, new CancellationToken());
            mDownloadQueue.add(download_task);
            mDownloadQueue.notify();
        }

        return tcs.getTask();
    }

    /**
     * Only the tokens are marked. Matching tasks stay in the queue and are resolved as cancelled
     * when handle reaches them. Progress is cleared at once, before the active download stops.
     */
    public void remove(Download download) {

        sLogger.debug("remove {}", download);

        synchronized (mDownloadQueue) {

            for (DownloadTask download_task : mDownloadQueue) {
                if (download_task.getDownload().equals(download)) {

                    sLogger.debug("remove: requested cancellation for {}", download);

                    download_task.getCancellationToken().requestCancel();
                }
            }

            if (mCurrentDownloadTask != null && mCurrentDownloadTask.getDownload().equals(download)) {

                sLogger.debug("remove: requested cancellation for active {}", download);

                mCurrentDownloadTask.getCancellationToken().requestCancel();
            }

        }

        setProgress(download, null);
    }

    /**
     * A finished download gets an already completed task. Otherwise an existing queued or active
     * task is reused, matched by equals, even if it has a pending cancel. Failing that, the
     * download is queued anew.
     */
    public Task<Download> getTask(Download download) {

        if (download.isFinished()) {
            return Task.forResult(download);
        }

        synchronized (mDownloadQueue) {

            for (DownloadTask download_task : mDownloadQueue) {
                if (download_task.getDownload().equals(download)) {

                    sLogger.debug("getTask for {}", download);

                    return download_task.getTaskCompletionSource().getTask();
                }
            }

            if (mCurrentDownloadTask != null && mCurrentDownloadTask.getDownload().equals(download)) {

                sLogger.debug("getTask for active {}", download);

                return mCurrentDownloadTask.getTaskCompletionSource().getTask();
            }
        }

        // add to the queue by default

        return add(download);
    }

    /**
     * Pairs a download with the completion source behind the task returned by add, and with a
     * fresh cancellation token for each enqueue.
     */
    private class DownloadTask {

        private final Task<Download>.TaskCompletionSource mTaskCompletionSource;

        private final Download mDownload;

        private final CancellationToken mCancellationToken;

        public DownloadTask(Task<Download>.TaskCompletionSource tcs, Download download, CancellationToken token) {
            mTaskCompletionSource = tcs;
            mDownload = download;
            mCancellationToken = token;
        }

        public Task<Download>.TaskCompletionSource getTaskCompletionSource() {
            return mTaskCompletionSource;
        }

        public Download getDownload() {
            return mDownload;
        }

        public CancellationToken getCancellationToken() {
            return mCancellationToken;
        }
    }
}
