/*
 * Computes a weighted completion percentage for a set of tracked download ids and hands it to a
 * listener on the main thread. Ids are registered with addTask, then start begins a loop:
 * updateProgress reposts itself onto a dedicated handler thread, computes progress there, posts
 * the result to the main looper, and reschedules itself every updateIntervalMillis while tracking
 * is on. stop and reset cancel the pending tick, and release quits the thread.
 */
package com.bitmovin.player.core.download

import android.os.Looper
import com.bitmovin.player.core.downloader.BitmovinDownloadManager
import com.bitmovin.player.core.internal.ThreadingUtil
import com.google.android.exoplayer2.offline.Download
import java.util.concurrent.CopyOnWriteArrayList

internal open class DownloadProgressTracker(private val downloadManager: BitmovinDownloadManager, private var updateIntervalMillis: Long): Runnable {

    private var progressListener: ((Float) -> Unit)? = null
    private var isTracking: Boolean = false
    /**
     * The thread is started here so its looper exists before progressHandler is built from it
     * below.
     */
    private val progressThread = ProgressTrackerFactory.createHandlerThread("ProgressHandlerThread").apply { start() }
    private val mainHandler = ProgressTrackerFactory.createHandler(Looper.getMainLooper())
    private val progressHandler = ProgressTrackerFactory.createHandler(progressThread.looper)
    private val taskIds = CopyOnWriteArrayList<String>()

    internal open fun setProgressListener(progressListener: ((Float) -> Unit)?) {
        this.progressListener = progressListener
    }

    internal open fun getProgressListener() = progressListener

    @Synchronized
    internal open fun isDownloading(): Boolean {
        val downloads =  downloadManager.currentDownloads.filter { taskIds.contains(it.request.id) }

        if (downloads.isEmpty())
            return false

        downloads.forEach {
            // Removing counts as activity, so a tracked download that is being deleted keeps this
            // true.
            if (it.state == Download.STATE_DOWNLOADING || it.state == Download.STATE_REMOVING)
                return true
        }

        return false
    }

    @Synchronized
    internal open fun hasTasks(): Boolean = taskIds.size > 0

    @Synchronized
    open fun release() {
        progressThread.quit()
    }

    @Synchronized
    internal open fun start() {
        isTracking = true
        updateProgress()
    }

    @Synchronized
    internal open fun stop() {
        isTracking = false
        progressHandler.removeCallbacks(this)
    }

    @Synchronized
    open fun updateProgress() {
        // Calls from any other thread only enqueue this runnable, so computing and rescheduling
        // happen on the progress thread.
        if (Looper.myLooper() != progressThread.looper) {
            progressHandler.post(this)
            return
        }
        notifyProgress(computeProgress().toFloat())

        if (isTracking) {
            // Clearing first keeps a single pending tick even when start or an outside call lands
            // between ticks.
            progressHandler.removeCallbacks(this)
            progressHandler.postDelayed(this, updateIntervalMillis)
        }
    }

    override fun run() {
        updateProgress()
    }

    @Synchronized
    internal open fun addTask(taskId: String) {
        if (taskIds.contains(taskId))
            return

        taskIds.add(taskId)
    }

    @Synchronized
    internal open fun removeTask(taskId: String) {
        if (!taskIds.contains(taskId))
            return

        taskIds.remove(taskId)
    }

    @Synchronized
    internal open fun computeProgress(): Double {
        // Each completed download counts as 100% with weight 1, and each tracked current download
        // adds its percentage times its weight. Example: one completed plus one at 50% with weight
        // 10 gives (100 + 500) / 11 ≈ 54.5; negative percentages are clamped to 0.
        var weightsTotal = downloadManager.completedDownloadCount
        var weightedTotal = weightsTotal * 100.0

        downloadManager.currentDownloads.filter { taskIds.contains(it.request.id) }.forEach {
            weightedTotal += (it.percentDownloaded.coerceAtLeast(0f) * ProgressTrackerFactory.getProgressWeight(it)).toDouble()
            weightsTotal += ProgressTrackerFactory.getProgressWeight(it)
        }

        return if (weightsTotal != 0) weightedTotal / weightsTotal else 0.toDouble()
    }

    @Synchronized
    open fun reset() {
        stop()
        taskIds.clear()
    }

    private fun notifyProgress(progress: Float) {
        ThreadingUtil.runOnMainThread(mainHandler) {
            getProgressListener()?.invoke(progress)
        }
    }

}
