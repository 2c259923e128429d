/*
 * Drives the download of one offline content: a DownloadHelper prepared on its own handler thread,
 * a download manager whose listener callbacks feed a progress tracker, and a file store of saved
 * track states. Construction registers lifecycle, download and progress listeners, posts helper
 * preparation, then calls startInitialization. When preparation succeeds, finishInitialization
 * resets state, loads track states, replays indexed downloads through the same download listener
 * and marks the downloader completed. A read-write lock guards the released flag: callbacks take
 * the read lock and return once release, under the write lock, has detached the listeners and quit
 * the thread. Events leave only through the optional DownloaderListener.
 */
package com.bitmovin.player.core.download

import android.content.Context
import android.net.Uri
import android.os.HandlerThread
import com.bitmovin.player.api.deficiency.OfflineErrorCode
import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.core.datasource.RequestTypeDataSourceFactory
import com.bitmovin.player.core.downloadmanager.LifecycleListener
import com.bitmovin.player.core.download.OfflineDownloadManager
import com.bitmovin.player.core.offline5.OfflineSourceFactory
import com.bitmovin.player.core.offline.TRACK_STATE_DESERIALIZERS
import com.bitmovin.player.core.offline.getThumbnailData
import com.bitmovin.player.core.offline.toCacheKeyFunction
import com.bitmovin.player.core.offline2.OfflineSelectionInfo
import com.bitmovin.player.core.offline2.ThumbnailEntry
import com.bitmovin.player.core.storage.FileStorage
import com.bitmovin.player.core.storage.FileStorageFactory
import com.bitmovin.player.core.storage.TrackIdentity
import com.bitmovin.player.core.storage.TrackState
import com.bitmovin.player.core.util.StreamType
import com.bitmovin.player.core.util.toUri
import com.bitmovin.player.core.events.WarningCallback
import com.bitmovin.player.offline.OfflineContent
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import java.io.IOException
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

/**
 * Base downloader implementation for performing downloads.
 *
 * @param offlineContent The offline content object for the download.
 * @param userAgent The user agent to use.
 * @param context The context to use.
 */
internal abstract class BaseOfflineDownloader(
    private val offlineContent: OfflineContent,
    userAgent: String,
    context: Context,
    private val downloadType: String,
    warningCallback: WarningCallback,
) : OfflineDownloader {
    
    /**
     * Network source that the cache below falls back to when data is not cached.
     */
    private val dataSourceFactory: RequestTypeDataSourceFactory =
        RequestTypeDataSourceFactory(context, userAgent, null, warningCallback)
    /**
     * Cache-backed factory handed to createDownloadHelper; its cache comes from the folder derived
     * from this offline content.
     */
    private val cache: CacheDataSource.Factory = CacheDataSource.Factory().apply {
        setCache(OfflineCacheProvider.getCache(OfflineSourceFactory.getCacheFolder(offlineContent)))
        setUpstreamDataSourceFactory(this@BaseOfflineDownloader.dataSourceFactory)
        // Cache keys are replaced only when a resource identifier callback is set; otherwise the
        // factory's default key is kept.
        offlineContent.resourceIdentifierCallback?.let { callback ->
            val cacheKeyFunction = callback.toCacheKeyFunction()
            setCacheKeyFactory(cacheKeyFunction::invoke)
        }
    }
    private val offlineUri: Uri = offlineContent.sourceConfig.url.toUri()
    /**
     * createDownloadHelper runs here, inside the base constructor, so a subclass override must not
     * rely on its own class's properties, which are not yet initialized; the cache above must be
     * declared before this line.
     */
    private val downloadHelper: DownloadHelper = createDownloadHelper(cache, context)

    /**
     * File store in the content's download folder holding the serialized track states read by
     * loadTrackStates.
     */
    private val trackStateStore: FileStorage = FileStorageFactory.createFileStorage(OfflineSourceFactory.getDownloadFolder(offlineContent))
    /**
     * Only release takes the write lock; every callback path takes the read lock, so callbacks
     * never overlap with release.
     */
    private val lock = ReentrantReadWriteLock()
    /**
     * Single option state for this content: reset by hasStateChanged, overwritten by
     * updateFromTrackState and updateOptionState, and reported by getThumbnailEntry.
     */
    protected var offlineOptionState: OfflineOptionEntryState = OfflineOptionEntryState.NotDownloaded

    // Stateful properties
    private var listener: DownloaderListener? = null
    /**
     * Comes from a get-or-create provider keyed on the content, so this class only adds its own
     * listeners and removes them again in release.
     */
    private val downloadManager: OfflineDownloadManager = DownloadManagerProvider.getOrCreateDownloadManager(
        offlineContent,
        context,
        userAgent,
        warningCallback
    )
    private val progressTracker: DownloadProgressTracker = ProgressTrackerFactory.createProgressTracker(
        downloadManager,
        1000L
    )
    /**
     * Started by the handler initializer and quit in release.
     */
    private val handlerThread: HandlerThread = HandlerThread("trackStateIOHandler")
    /**
     * Lets notifyNetworkAvailable and notifyNetworkUnavailable forward only transitions, so
     * repeated identical lifecycle events reach the listener once.
     */
    private var networkUnavailable: Boolean = false
    private var released: Boolean = false
    /**
     * Set by finishInitialization and cleared by handleError; exposed through isCompleted and
     * isFailed.
     */
    private var completed: Boolean = false
    private var failed: Boolean = false

    
    private val lifecycleListener: LifecycleListener = object : LifecycleListener {
        override fun onNetworkAvailable() {
            notifyNetworkAvailable()
        }

        override fun onNetworkUnavailable() {
            notifyNetworkUnavailable()
        }
    }


    /**
     * Failed downloads take the error path; every other state, including completed, goes to
     * progress tracking. restoreDownloads also calls this directly, with a null exception.
     */
    private val downloadListener: DownloadManager.Listener = object : DownloadManager.Listener {
        override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {
            when (download.state) {
                Download.STATE_FAILED -> handleDownloadErrorLocked(download, finalException)
                else -> handleDownloadChanged(download)
            }
        }

        override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
            handleDownloadRemovedLocked(download)
        }

        // Covers the case where preparation finished before the manager loaded its index;
        // finishInitialization covers the opposite order through isInitialized.
        override fun onInitialized(downloadManager: DownloadManager) {
            refreshIfCompleted()
        }
    }

    /**
     * At 100 or above, onStopped follows the progress value and the tracker is reset.
     */
    private val progressListener: (Float) -> Unit = { progress ->
        notifyProgress(progress)
        if (progress >= 100f) {
            notifyStopped()
            getProgressTracker().reset()
        }
    }

    /**
     * Callback for the prepare call posted in init: success runs finishInitialization, and an
     * IOException marks the downloader failed.
     */
    private val prepareCallback: DownloadHelper.Callback = object : DownloadHelper.Callback {
        override fun onPrepared(helper: DownloadHelper) {
            finishInitialization()
        }

        override fun onPrepareError(helper: DownloadHelper, e: IOException) {
            handleError(e)
        }
    }
    
    // Initialization
    private val handler = handlerThread.apply { start() }.createHandler()

    /**
     * Preparation is posted to the handler thread, so it proceeds alongside startInitialization
     * rather than before it.
     */
    init {
        downloadManager.addLifecycleListener(lifecycleListener)
        downloadManager.addListener(downloadListener)
        progressTracker.setProgressListener(progressListener)
        handler.post { downloadHelper.prepare(prepareCallback) }
        startInitialization()
    }

    /**
     * On IOException a FileAccessDenied error names the store's file and onTrackStatesLoaded is
     * skipped, leaving the option state unchanged.
     */
    private fun loadTrackStates() {
        val states = try {
            trackStateStore.load(*TRACK_STATE_DESERIALIZERS)
        } catch (e: IOException) {
            sendError(
                OfflineErrorCode.FileAccessDenied,
                trackStateStore.file.absolutePath,
            )
            return
        }

        onTrackStatesLoaded(states)
    }

    /**
     * Replays every download in the manager's index through downloadListener, so stored progress
     * and failures are reported as if they had just changed; index read errors are only printed.
     */
    private fun restoreDownloads() {
        try {
            downloadManager.downloadIndex.getDownloads().use { cursor ->
                if (cursor.moveToFirst()) {
                    do {
                        downloadListener.onDownloadChanged(downloadManager, cursor.download, null)
                    } while (cursor.moveToNext())
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Runs on the handler thread and refreshes only if the tracker already reports progress above
     * zero; a tracker still at 0.0 skips the refresh.
     */
    private fun scheduleUpdate() {
        handler.post { 
            if (progressTracker.progress > 0.0) {
                refreshProgress()
            }
        }
    }

    /**
     * Called as the last step of the constructor.
     */
    protected abstract fun startInitialization()

    protected abstract fun onTrackStatesLoaded(states: Array<TrackState>)

    /**
     * Receives the cache-backed factory, not the bare network source.
     */
    protected abstract fun createDownloadHelper(dataSourceFactory: DataSource.Factory, context: Context): DownloadHelper

    /**
     * Order matters: onReset clears subclass state, then saved track states and then indexed
     * downloads are applied on top. completed becomes true even if loading track states failed.
     */
    private fun finishInitialization() {
        lock.read {
            if (released) return

            onReset()
            loadTrackStates()
            restoreDownloads()

            completed = true
            failed = false

            // If the manager is not initialized yet, onInitialized later schedules the update
            // through refreshIfCompleted.
            if (downloadManager.isInitialized) {
                scheduleUpdate()
            }
        }
    }

    private fun refreshIfCompleted() {
        lock.read {
            if (released || !isCompleted()) return

            scheduleUpdate()
        }
    }

    protected open fun onReset() {
    }

    fun getDownloadType(): String = downloadType

    fun getThumbnailEntry(): OfflineSelectionInfo? =
        offlineContent.sourceConfig.thumbnailTrack?.let {
            ThumbnailEntry(it.id, state = offlineOptionState)
        }

    /**
     * Reports whether the state was anything other than NotDownloaded and resets it in the same
     * call; Downloaded returns true, and a second call then returns false.
     */
    protected fun hasStateChanged(): Boolean {
        val state = offlineOptionState
        offlineOptionState = OfflineOptionEntryState.NotDownloaded

        return state != offlineOptionState
    }

    open fun refreshProgress() {
        progressTracker.start()
    }

    protected fun notifyStarted() {
        listener?.onStarted()
    }

    protected fun notifyStopped() {
        listener?.onStopped()
    }

    /**
     * A second call does nothing. The write lock waits for any callback holding the read lock, and
     * pending posted updates are dropped before the thread quits.
     */
    override fun release() {
        lock.write {
            if (released) {
                return
            }

            released = true
            listener = null

            downloadManager.removeListener(downloadListener)
            downloadManager.removeLifecycleListener(lifecycleListener)

            progressTracker.setProgressListener(null)
            progressTracker.reset()
            progressTracker.release()

            handler.removeCallbacksAndMessages(null)
            handlerThread.quit()
        }
    }

    protected fun notifyNetworkAvailable() {
        if (!networkUnavailable) return

        networkUnavailable = false
        listener?.onNetworkAvailable()
    }

    protected fun notifyNetworkUnavailable() {
        if (networkUnavailable) return

        networkUnavailable = true
        listener?.onNetworkUnavailable()
    }

    protected fun getDownloadHelper(): DownloadHelper = downloadHelper

    protected fun getOfflineContent(): OfflineContent = offlineContent

    protected fun getProgressTracker(): DownloadProgressTracker = progressTracker

    fun getUri(): Uri = offlineUri

    /**
     * The handle methods share one pattern: take the read lock and return without action once
     * released.
     */
    private fun handleDownloadChanged(download: Download) {
        lock.read {
            if (released) return@read

            updateDownloadState(download)
        }
    }

    private fun handleDownloadRemovedLocked(download: Download) {
        lock.read {
            if (released) return@read

            onDownloadRemoved(download)
        }
    }

    private fun handleDownloadErrorLocked(download: Download, finalException: Exception?) {
        lock.read {
            if (released) return@read

            handleDownloadError(download, finalException)
        }
    }

    private fun handleError(e: Exception) {
        lock.read {
            if (released) return@read

            completed = false
            failed = true
            sendError(OfflineErrorCode.General, e.localizedMessage, e)
        }
    }

    /**
     * Queued, downloading and removing requests are added to the tracker by id, while other states
     * add nothing. While something is downloading, progress is pushed at once; otherwise the
     * tracker is restarted with stop then start.
     */
    protected open fun updateDownloadState(download: Download) {
        when (download.state) {
            Download.STATE_QUEUED,
            Download.STATE_DOWNLOADING,
            Download.STATE_REMOVING -> {
                progressTracker.addTask(download.request.id)
            }
        }

        if (progressTracker.isDownloading) {
            progressTracker.notifyProgress()
        } else {
            progressTracker.stop()
            progressTracker.start()
        }
    }

    /**
     * The tracker is stopped only when no tracked task is still downloading.
     */
    protected open fun onDownloadRemoved(download: Download) {
        progressTracker.removeTask(download.request.id)

        if (!progressTracker.isDownloading) {
            progressTracker.stop()
        }
    }

    protected open fun handleDownloadError(download: Download, finalException: Exception?) {
        // Failure reason 1001 is reported when the storage is full
        if (download.failureReason == 1001) {
            sendError(OfflineErrorCode.InsufficientStorage)
            return
        }

        // Other failures pass the final exception and its message, either of which may be null.
        sendError(OfflineErrorCode.DownloadFailed, finalException?.message, finalException)
    }

    override fun isFailed(): Boolean = failed

    override fun isCompleted(): Boolean = completed

    /**
     * Returns an empty list when the source has no thumbnail track, there is no thumbnail option,
     * or it has no action. Only Delete yields the prefixed id getId("thumb").
     */
    override fun getThumbnailRemovalIds(offlineContentOptions: OfflineContentOptions): List<String> {
        val sourceThumbnail = offlineContent.sourceConfig.thumbnailTrack
        // takeIf yields null when the source has no thumbnail track, so a thumbnail option without
        // a track also returns an empty list.
        val thumbOptionEntry = offlineContentOptions.thumbnailOption.takeIf { sourceThumbnail != null }
            ?: return emptyList()
        val action = thumbOptionEntry.action ?: return emptyList()
        val requests = mutableListOf<String>()

        if (action == OfflineOptionEntryAction.Delete) {
            requests += getId("thumb")
        }

        return requests
    }

    /**
     * Yields at most one request, and only for Download: id getId("thumb"), the same id used for
     * removal, with the track URL, WebVTT mime type and thumbnail data as payload.
     */
    override fun getThumbnailDownloadRequests(offlineContentOptions: OfflineContentOptions): List<DownloadRequest> {
        val sourceThumbnail = offlineContent.sourceConfig.thumbnailTrack
        val requests = mutableListOf<DownloadRequest>()
        val thumbOptionEntry = offlineContentOptions.thumbnailOption
        if (sourceThumbnail == null || thumbOptionEntry == null) return requests
        val thumbnailData = getThumbnailData(offlineContent)
        val action = thumbOptionEntry.action ?: return requests

        if (action == OfflineOptionEntryAction.Download) {
            // TODO ThumbnailTrack#url is a String not a Uri.
            val downloadRequest = DownloadRequest.Builder(
                getId("thumb"),
                Uri.parse(sourceThumbnail.url)
            ).setMimeType(StreamType.TextStreamType.WebVtt.value())
                .setData(thumbnailData)
                .build()

            requests.add(downloadRequest)
        }

        return requests
    }

    override fun setListener(listener: DownloaderListener?) {
        this.listener = listener
    }

    /**
     * Only TrackIdentity states set the option state, from the stored task state; any other
     * identity returns false and leaves the state untouched.
     */
    protected fun updateFromTrackState(state: TrackState): Boolean {
        return when (state.identity) {
            is TrackIdentity -> {
                offlineOptionState = state.taskState.toOfflineState()
                true
            }

            else -> false
        }
    }

    /**
     * Maps the download's state through mapTaskState and reports any change; a Failed state with a
     * queued download stays Failed and returns false.
     */
    protected fun updateOptionState(download: Download): Boolean {
        val state = offlineOptionState
        offlineOptionState = state.mapTaskState(download.state)

        return state != offlineOptionState
    }

    protected fun notifyProgress(progress: Float) {
        listener?.onProgress(progress)
    }

    protected fun sendError(code: OfflineErrorCode, file: String? = null, e: Exception? = null) {
        listener?.onError(code, file, e)
    }

    /**
     * The stream id is the content id followed by "period:group:stream", for example "…0:1:2".
     */
    protected fun getStreamId(key: StreamKey): String = getId(key.getId())

    private fun getId(postfix: String) = this.offlineContent.getIdWithPrefix(postfix)

}
