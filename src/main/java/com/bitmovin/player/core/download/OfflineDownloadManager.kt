/*
 * Keeps one download manager per content folder and fans operations and queries out across all of
 * them, while also serving as the shared source of download requirements.
 * getOrCreateDownloadManager builds a manager for a folder on first use, wiring in storage, a
 * cache from SimpleCacheProvider and a segment executor shared by all managers, and attaches every
 * registered listener. Listeners added later are attached to all existing managers too.
 * Requirements are watched by a single watcher created on demand; its state changes go to every
 * watcher listener and the optional requirements listener, and new requirements replace the
 * watcher and make each manager re-evaluate.
 */
package com.bitmovin.player.core.download

import android.annotation.SuppressLint
import android.content.Context
import com.bitmovin.player.api.offline.OfflineContentManager
import com.bitmovin.player.core.content.OfflineContentUtils
import com.bitmovin.player.core.database.DatabaseProvider
import com.bitmovin.player.core.datasource.HttpsFallbackDataSourceFactory
import com.bitmovin.player.core.downloader.BitmovinDownloadManager
import com.bitmovin.player.core.downloader.DownloadManagerFactory
import com.bitmovin.player.core.downloader.DownloadStorage
import com.bitmovin.player.core.downloader.DownloadTaskFactory
import com.bitmovin.player.core.events.WarningCallback
import com.bitmovin.player.core.offline4.OfflineRequirementsListener
import com.bitmovin.player.core.requirements.RequirementsProvider
import com.bitmovin.player.core.requirements.RequirementsWatcherFactory
import com.bitmovin.player.core.watcher.RequirementsWatcherImpl
import com.bitmovin.player.offline.OfflineContent
import com.bitmovin.player.offline.service.BitmovinDownloadService
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.scheduler.Requirements
import com.google.android.exoplayer2.scheduler.RequirementsWatcher
import java.io.File
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

internal object OfflineDownloadManager : RequirementsProvider, DownloadManager.Listener,
    RequirementsWatcherFactory {

    /**
     * Keyed by absolute folder so differently written paths to one directory share a manager; the
     * map also serves as the lock for the manager and listener operations below.
     */
    private val downloadManagers = HashMap<File, BitmovinDownloadManager>()
    /**
     * Seeded with this object in init, so every manager created later also reports to it.
     */
    private val listeners = HashSet<DownloadManager.Listener>()
    /**
     * Core and maximum sizes are equal, and the unbounded deque makes extra segment tasks wait in
     * the queue instead of adding threads.
     */
    private val executor = OfflineContentManager.offlineConfig.maxSimultaneousSegmentDownloads.let { maxSimultaneousSegmentDownloads ->
        ThreadPoolExecutor(maxSimultaneousSegmentDownloads, maxSimultaneousSegmentDownloads, 5L, TimeUnit.SECONDS, LinkedBlockingDeque())
    }
    private var enabled = false
    private val lock = ReentrantLock()
    private val requirementsWatcherListeners = HashSet<RequirementsWatcher.Listener>()
    private val internalRequirementsListener: RequirementsWatcher.Listener

    @SuppressLint("StaticFieldLeak")
    private var requirementsWatcher: RequirementsWatcher? = null

    @SuppressLint("StaticFieldLeak")
    private var requirementsListener: OfflineRequirementsListener? = null

    init {
        listeners.add(this)

        // Register this object as requirements provider and requirements watcher factory
        BitmovinDownloadManager.registerRequirementsProvider(this)
        BitmovinDownloadManager.registerRequirementsWatcherFactory(this)
        internalRequirementsListener =  RequirementsWatcher.Listener { watcher, state ->
            notifyRequirementsStateChanged(watcher, state)
        }
    }

    fun pauseAll() {
        synchronized(downloadManagers) { downloadManagers.forEach { it.value.pauseAll() } }
    }

    fun resumeAll() {
        synchronized(downloadManagers) { downloadManagers.forEach { it.value.resumeAll() } }
    }

    fun getRequirementsListener(): OfflineRequirementsListener? = requirementsListener

    fun setRequirementsListener(listener: OfflineRequirementsListener?) {
        requirementsListener = listener
    }

    fun isWaitingForRequirements2(): Boolean {
        synchronized(downloadManagers) { return downloadManagers.any { it.value.isWaitingForRequirements } }
    }

    /**
     * With no managers, isIdle2 returns true and isWaitingForRequirements2 returns false, since
     * all and any behave so on an empty map.
     */
    fun isIdle2(): Boolean {
        synchronized(downloadManagers) { return downloadManagers.all { it.value.isIdle } }
    }

    fun getCurrentDownloads2(): MutableList<Download> {
        val result = mutableListOf<Download>()
        // Lock to read a consistent state of the downloadManagers at once
        synchronized(downloadManagers) {
            downloadManagers.forEach { result.addAll(it.value.currentDownloads) }
        }

        return result
    }

    fun hasCurrentDownloads(): Boolean {
        synchronized(downloadManagers) { return downloadManagers.any { it.value.currentDownloads.isNotEmpty() } }
    }

    fun getOrCreateDownloadManager(offlineContent: OfflineContent, context: Context, userAgent: String, warningCallback: WarningCallback = WarningCallback { _, _ -> }): BitmovinDownloadManager {
        val folder = getDownloadFolder(offlineContent)

        synchronized(downloadManagers) {
            // The check and the creation both run under the map lock, so concurrent callers for
            // one folder end up with a single manager; createDownloadManager takes no map lock
            // itself and relies on this.
            if (!downloadManagers.containsKey(folder))
                createDownloadManager(offlineContent, context.applicationContext, userAgent, warningCallback)

            return downloadManagers[folder]!!
        }
    }

    private fun getDownloadFolder(offlineContent: OfflineContent): File =
        File(OfflineContentUtils.getFolder(offlineContent)).absoluteFile

    fun getTotalDownloadCount(): Int {
        var result = 0

        synchronized(downloadManagers) {
            downloadManagers.forEach { result += it.value.downloadCount }
        }

        return result
    }

    fun addListener2(downloadManagerListener: DownloadManager.Listener) {
        synchronized(downloadManagers) {
            listeners.add(downloadManagerListener)
            downloadManagers.forEach { it.value.addListener(downloadManagerListener) }
        }
    }

    fun removeListener2(downloadManagerListener: DownloadManager.Listener) {
        synchronized(downloadManagers) {
            listeners.remove(downloadManagerListener)
            downloadManagers.forEach { it.value.removeListener(downloadManagerListener) }
        }
    }

    private fun createDownloadManager(offlineContent: OfflineContent, context: Context, userAgent: String, warningCallback: WarningCallback) {
        val databaseProvider = DatabaseProvider(context)
        val cache = SimpleCacheProvider.getCache(OfflineContentUtils.getCacheFolder(offlineContent))
        val dataSourceFactory = HttpsFallbackDataSourceFactory(userAgent, null, warningCallback)
        val downloadStorage = DownloadStorage(databaseProvider, OfflineContentUtils.getFolder(offlineContent))
        val downloadTaskFactory = DownloadTaskFactory(offlineContent, cache, dataSourceFactory, executor)
        val downloadManager = DownloadManagerFactory.create(context, downloadStorage, downloadTaskFactory, OfflineContentUtils.getDownloadOptions(offlineContent), OfflineContentUtils.getRetryCount(offlineContent), OfflineContentUtils.getTimeoutMillis(offlineContent))

        // Stored under the same absolute folder key that getOrCreateDownloadManager reads, which
        // is why its non-null assertion holds.
        downloadManagers[getDownloadFolder(offlineContent)] = downloadManager

        // This locks on listeners while addListener2 and removeListener2 lock on downloadManagers;
        // here both are held because the caller already owns the map lock.
        synchronized(listeners) {
            listeners.forEach {
                downloadManager.addListener(it)
            }
        }
    }

    override fun getRequirementsWatcher(context: Context, requirementsWatcherListener: RequirementsWatcher.Listener): RequirementsWatcher {
        // Each caller's listener is recorded even when the existing watcher is returned, so all of
        // them receive forwarded state changes.
        requirementsWatcherListeners.add(requirementsWatcherListener)

        return try {
            lock.lock()
            // Only the first call builds the watcher, using the current requirements, which are
            // the service defaults until setRequirements has run; later calls get the same
            // instance.
            requirementsWatcher ?: RequirementsWatcherImpl(context.applicationContext, internalRequirementsListener, getRequirements()).also {
                this.requirementsWatcher = it
            }
        } finally {
            lock.unlock()
        }
    }

    /**
     * Forwards the state change to all registered requirements watcher listeners and to the requirements listener.
     */
    private fun notifyRequirementsStateChanged(watcher: RequirementsWatcher, state: Int) {
        requirementsWatcherListeners.forEach {
            it.onRequirementsStateChanged(watcher, state)
        }
        requirementsListener?.onRequirementsStateChanged(watcher, state)
    }

    /**
     * Falls back to the service defaults until a watcher exists.
     */
    override fun getRequirements(): Requirements = requirementsWatcher?.requirements ?: BitmovinDownloadService.DEFAULT_REQUIREMENTS

    override fun setRequirements(requirements: Requirements, context: Context) {
        var requirementsChanged = false
        try {
            lock.lock()
            // set new requirement watcher if the requirements have changed and update active downloads
            if (requirements != requirementsWatcher?.requirements) {
                requirementsWatcher?.stop()
                requirementsWatcher = RequirementsWatcherImpl(context.applicationContext, internalRequirementsListener, requirements)
                requirementsChanged = true
            }

            val maxSimultaneousSegmentDownloads = OfflineContentManager.offlineConfig.maxSimultaneousSegmentDownloads
            // ThreadPoolExecutor can reject a maximum below the core size and a core above the
            // maximum, so shrinking lowers the core first and growing raises the maximum first;
            // for example, going from 4 to 2 sets core 2, then max 2.
            if (maxSimultaneousSegmentDownloads < executor.corePoolSize) {
                executor.corePoolSize = maxSimultaneousSegmentDownloads
                executor.maximumPoolSize = maxSimultaneousSegmentDownloads
            } else {
                executor.maximumPoolSize = maxSimultaneousSegmentDownloads
                executor.corePoolSize = maxSimultaneousSegmentDownloads
            }
        } finally {
            lock.unlock()
        }
        // Managers are updated after the requirements lock is released, so that lock is never held
        // while the map lock is taken here.
        if (requirementsChanged) {
            synchronized(downloadManagers) { downloadManagers.forEach { it.value.updateRequirements() } }
        }
    }

    override fun isEnabled(): Boolean = enabled

    /**
     * The download events this object gets as a listener are ignored.
     */
    override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) { }

    override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) { }

    override fun onIdle(downloadManager: DownloadManager) { }

    fun getNotMetRequirements(): Int {
        synchronized(downloadManagers) {
            // Bitwise OR of every manager's unmet-requirement flags, 0 when there are no managers;
            // for example, flags 1 and 4 combine to 5.
            return downloadManagers.map { it.value.notMetRequirements }.fold(0) { acc, it -> acc.or(it) }
        }
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

}
