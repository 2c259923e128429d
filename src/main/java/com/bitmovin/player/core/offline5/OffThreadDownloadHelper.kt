/*
 * Runs ExoPlayer's DownloadHelper creation and preparation on a dedicated HandlerThread and lets
 * callers block until preparation settles. createAndPrepare must come first: it creates the helper
 * once on the lazily started thread and registers this object as the prepare callback, whose two
 * methods set the prepared and error flags. waitUntilPrepared then polls those flags, and close
 * cancels the dispatcher, stops the thread and releases the helper.
 */
package com.bitmovin.player.core.offline5

import android.os.HandlerThread
import com.bitmovin.player.core.helper.DownloadHelperFactory
import com.bitmovin.player.core.util.DownloadDispatcherFactory
import com.bitmovin.player.core.util.TimeProvider
import com.bitmovin.player.core.util.toMillis
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.RendererCapabilities
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import java.io.Closeable
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking

internal class OffThreadDownloadHelper(
    private val dependencyCreator: DownloadDispatcherFactory,
    private val timeProvider: TimeProvider
) : DownloadHelper.Callback, Closeable {

    var helper: DownloadHelper? = null
        private set

    /**
     * These flags are volatile because the callbacks write them while another thread spins on them
     * in waitUntilPrepared.
     */
    @Volatile
    private var prepared: Boolean = false
    @Volatile
    private var error: Boolean = false

    private val handlerThread: HandlerThread by lazy {
        dependencyCreator.createHandlerThread("OffThreadDownloadHelper").apply { start() }
    }
    private val dispatcher: CoroutineDispatcher by lazy { dependencyCreator.createDispatcher(handlerThread.looper) }

    override fun close() {
        prepared = false
        dispatcher.cancel()
        if (handlerThread.isAlive) {
            handlerThread.quit()
        }
        helper?.release()
        helper = null
    }

    override fun onPrepareError(helper: DownloadHelper, e: IOException) {
        prepared = false
        this.error = true
    }

    override fun onPrepared(helper: DownloadHelper) {
        prepared = true
        this.error = false
    }

    fun createAndPrepare(
        mediaItem: MediaItem,
        mediaSource: MediaSource?,
        trackSelectorParameters: DefaultTrackSelector.Parameters =
            DownloadHelper.DEFAULT_TRACK_SELECTOR_PARAMETERS_WITHOUT_CONTEXT,
        rendererCapabilities: Array<RendererCapabilities> = emptyArray(),
    ): DownloadHelper = runBlocking(dispatcher) {
        // An existing helper is returned as it is and not prepared again, so repeated calls keep
        // the first media item.
        helper ?: DownloadHelperFactory.create(
            mediaItem,
            mediaSource,
            trackSelectorParameters,
            rendererCapabilities
        ).also {
            helper = it
            it.prepare(this@OffThreadDownloadHelper)
        }
    }

    fun waitUntilPrepared(timeoutSeconds: Double): Boolean {
        val startedAt = timeProvider.currentTime
        // Busy-waits, yielding the thread, until a callback sets a flag or the elapsed time
        // reaches timeoutSeconds converted by toMillis. It returns false after a preparation error
        // or a timeout.
        while (!prepared && !error && timeProvider.currentTime - startedAt < timeoutSeconds.toMillis()) {
            Thread.yield()
        }
        return prepared
    }
}
