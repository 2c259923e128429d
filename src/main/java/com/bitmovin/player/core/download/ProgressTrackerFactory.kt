package com.bitmovin.player.core.download

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.bitmovin.player.core.offline5.StreamKeyInfo
import com.bitmovin.player.core.downloader.BitmovinDownloadManager
import com.bitmovin.player.core.media.StreamType
import com.google.android.exoplayer2.offline.Download

/**
 * Creates progress trackers and the threading helpers they use.
 */
object ProgressTrackerFactory {

    /**
     * Creates a progress tracker for the given download manager with the specified update interval.
     */
    internal fun createProgressTracker(
        downloadManager: BitmovinDownloadManager,
        updateIntervalMs: Long
    ): DownloadProgressTracker = DownloadProgressTracker(downloadManager, updateIntervalMs)

    internal fun createHandlerThread(name: String): HandlerThread = HandlerThread(name)

    internal fun createHandler(looper: Looper): Handler = Handler(looper)

    /**
     * This is the relative weight of a download in the combined progress. WebVTT text always
     * weighs 1, whatever its stream keys.
     */
    internal fun getProgressWeight(download: Download): Int {
        if (download.request.mimeType == StreamType.TextStreamType.WebVtt.value)
            return 1

        // Otherwise the type of the first stream key decides: 2 gives 10, 1 gives 4, 3 gives 1,
        // and any other type gives 5. No keys, or a key that is not a StreamKeyInfo, also gives 5.
        return when(download.request.streamKeys.firstOrNull()) {
            is StreamKeyInfo -> {
                // weight by the type of the first stream key
                when((download.request.streamKeys.firstOrNull() as StreamKeyInfo).type) {
                    2 -> 10
                    1 -> 4
                    3 -> 1
                    else -> 5
                }
            }
            else -> 5
        }
    }
}
