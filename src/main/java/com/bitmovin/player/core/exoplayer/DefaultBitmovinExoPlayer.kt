/*
 * Wraps an ExoPlayer built with the injected track selector, load control, bandwidth meter and
 * analytics collector, and sends most calls through runOnAppThread, so the caller blocks until the
 * player answers on its application looper. Analytics and player listeners are recorded in
 * immutable sets that are replaced on each add or remove, so release can detach exactly the
 * listeners that were attached. Decoded metadata comes in through the EventHandler, has its period
 * index mapped by the analytics collector, and is delivered to metadata listeners on the main
 * scope. Render-frame blocks run directly on the calling thread. Construction leaves the player
 * paused, with default playback and seek parameters and the stored volume, and release turns the
 * listener add and remove methods into no-ops.
 */
package com.bitmovin.player.core.exoplayer

import android.content.Context
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.analytics.ReadingPeriodIndexTracker
import com.bitmovin.player.core.config.ConfigService
import com.bitmovin.player.core.datasource.BandwidthEstimator
import com.bitmovin.player.core.dependency.DownloadDispatcherFactory
import com.bitmovin.player.core.dependency.DownloadDispatcherFactoryProvider
import com.bitmovin.player.core.listeners.MetadataListener
import com.bitmovin.player.core.renderer.EventHandler
import com.bitmovin.player.core.store.SourceStore
import com.bitmovin.player.core.trackselection.TrackSelector
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.RendererCapabilities
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import metadata.Metadata

internal class DefaultBitmovinExoPlayer(
    context: Context,
    store: SourceStore,
    scopeProvider: ScopeProvider,
    trackSelector: TrackSelector,
    private val loadControl: BufferLoadControl,
    private val analyticsCollector: ReadingPeriodIndexTracker,
    bandwidthMeter: BandwidthEstimator,
    configService: ConfigService,
) : ExoPlayerApi {

    private val tweaksConfig = configService.config.tweaksConfig
    /**
     * The lambda reads the TTML flag each time it is invoked instead of capturing its value once
     * at construction.
     */
    private val ttmlWorkaroundProvider = { tweaksConfig.shouldApplyTtmlRegionWorkaround }
    private val devicesRequiringSurfaceWorkaround = tweaksConfig.devicesThatRequireSurfaceWorkaround
    private val dependencyCreator: DownloadDispatcherFactory = DownloadDispatcherFactoryProvider.get()
    private val mainScope = scopeProvider.createMainScope()

    /**
     * Lazy because it needs exoPlayer's application looper and exoPlayer is declared further down;
     * the first access happens in init, after exoPlayer is built.
     */
    private val appThreadDispatcher by lazy {
        dependencyCreator.createAppThreadDispatcher(
            exoPlayer.applicationLooper,
            "ExoPlayer app thread dispatcher",
        )
    }

    private var released = false
    /**
     * Each add or remove replaces the set with a new copy, so an iteration already running keeps
     * its old snapshot, and adding the same listener twice stores it once.
     */
    private var analyticsListeners = setOf<AnalyticsListener>()
    private var metadataCallbacks = setOf<MetadataListener>()
    private var playerListeners = setOf<Player.Listener>()
    private var renderFrameBlocks = setOf<() -> Unit>()
    /**
     * Maps the period index through the analytics collector and passes the result as the third
     * argument; delivery is launched on mainScope, so it happens asynchronously and is dropped
     * once release cancels that scope.
     */
    private val metadataHandler: (Metadata, Double, Int) -> Unit = { metadata, presentationMs, periodIndex ->
        val renderTimeMs = analyticsCollector.getPeriodIndexForRenderer(periodIndex)
        mainScope.launch {
            // The field is read when the coroutine runs, so a listener removed before then is
            // skipped.
            metadataCallbacks.forEach { it.onMetadata(metadata, presentationMs, renderTimeMs) }
        }
    }

    /**
     * Calls every registered block in turn on the thread that invokes it, with no dispatch to
     * another scope.
     */
    private val renderFrameHandler = {
        renderFrameBlocks.forEach { it() }
    }

    private val eventHandler = EventHandler(
        context,
        metadataHandler,
        renderFrameHandler,
        ttmlWorkaroundProvider,
        devicesRequiringSurfaceWorkaround,
    )

    /**
     * Lazy preparation is disabled, so ExoPlayer prepares media sources as soon as they are added
     * rather than deferring it.
     */
    private val exoPlayer = dependencyCreator.create(context, eventHandler)
        .setTrackSelector(trackSelector)
        .setLoadControl(loadControl)
        .setBandwidthMeter(bandwidthMeter)
        .setUseLazyPreparation(false)
        .setAnalyticsCollector(analyticsCollector)
        .build()

    private var surfaceHolder: SurfaceHolder? = null
    private var surface: Surface? = null

    /**
     * Every property above is initialised before this block runs, so the first runOnAppThread call
     * here can create the dispatcher from exoPlayer.
     */
    init {
        attachListeners()

        if (surface != null) {
            runOnAppThread {
                exoPlayer.setVideoSurface(surface)
            }
        } else if (surfaceHolder != null) {
            runOnAppThread {
                exoPlayer.setVideoSurfaceHolder(surfaceHolder)
            }
        }
        setPlaybackParameters(PlaybackParameters.DEFAULT)
        // A muted volume gives 0, otherwise percent is scaled, e.g. a stored value of 75 becomes
        // 0.75.
        store.state.volume.value.let {
            setVolume(if (it.muted) 0f else it.value / 100f)
        }
        setPlayWhenReady(false)
        setSeekParameters(SeekParameters.DEFAULT)
    }

    /**
     * The listener is also kept in analyticsListeners so that detachListeners can unregister it at
     * release; null or post-release calls are ignored.
     */
    override fun addAnalyticsListener(listener: AnalyticsListener?) {
        if (released || listener == null) return

        analyticsListeners = analyticsListeners + listener
        exoPlayer.addAnalyticsListener(listener)
    }

    override fun addListener(listener: Player.Listener?) {
        if (released || listener == null) return

        playerListeners = playerListeners + listener
        exoPlayer.addListener(listener)
    }

    override fun addMediaSource(index: Int, mediaSource: MediaSource) {
        runOnAppThread {
            exoPlayer.addMediaSource(index, mediaSource)
        }
    }

    override fun getAudioFormat(): Format? {
        return exoPlayer.audioFormat
    }

    override fun getBufferedPosition(): Long {
        return runOnAppThread {
            exoPlayer.bufferedPosition
        }
    }

    override fun getCurrentPosition(): Long {
        return runOnAppThread {
            exoPlayer.currentPosition
        }
    }

    override fun getCurrentTimeline(): Timeline {
        return runOnAppThread {
            exoPlayer.currentTimeline
        }
    }

    override fun getCurrentTrackSelections(): TrackSelectionArray {
        return runOnAppThread {
            exoPlayer.currentTrackSelections
        }
    }

    override fun getDuration(): Long {
        return runOnAppThread {
            exoPlayer.duration
        }
    }

    override fun getPlayWhenReady(): Boolean {
        return runOnAppThread {
            exoPlayer.playWhenReady
        }
    }

    override fun getPlaybackLooper(): Looper {
        return exoPlayer.playbackLooper
    }

    override fun getPlaybackParameters(): PlaybackParameters {
        return runOnAppThread {
            exoPlayer.playbackParameters
        }
    }

    override fun getPlaybackState(): Int {
        return runOnAppThread {
            exoPlayer.playbackState
        }
    }

    override fun getRendererCount(): Int {
        return runOnAppThread {
            exoPlayer.rendererCount
        }
    }

    override fun getRendererType(index: Int): Int {
        return runOnAppThread {
            exoPlayer.getRendererType(index)
        }
    }

    override fun getVideoFormat(): Format? {
        return exoPlayer.videoFormat
    }

    override fun isCurrentWindowLive(): Boolean {
        return runOnAppThread {
            exoPlayer.isCurrentWindowLive
        }
    }

    /**
     * The flag is set first so that listener add and remove calls arriving during or after release
     * become no-ops, and the scope is cancelled so that no further metadata deliveries run.
     */
    override fun release() {
        released = true
        mainScope.cancel()
        releaseExoPlayer()
        // This must come after releaseExoPlayer: clearing the sets first would leave
        // detachListeners with nothing to remove.
        clearListeners()
    }

    override fun removeAnalyticsListener(listener: AnalyticsListener?) {
        if (released || listener == null) return

        analyticsListeners = analyticsListeners - listener
        exoPlayer.removeAnalyticsListener(listener)
    }

    override fun removeListener(listener: Player.Listener?) {
        if (released || listener == null) return

        playerListeners = playerListeners - listener
        exoPlayer.removeListener(listener)
    }

    override fun seekTo(positionMs: Long) {
        runOnAppThread {
            exoPlayer.seekTo(positionMs)
        }
    }

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        runOnAppThread {
            exoPlayer.playWhenReady = playWhenReady
        }
    }

    override fun setPlaybackParameters(playbackParameters: PlaybackParameters) {
        runOnAppThread {
            exoPlayer.playbackParameters = playbackParameters
        }
    }

    override fun setSeekParameters(seekParameters: SeekParameters) {
        runOnAppThread {
            exoPlayer.setSeekParameters(seekParameters)
        }
    }

    /**
     * Only one of surface and surfaceHolder is kept, so the other is reset to null.
     */
    override fun setVideoSurface(videoSurface: Surface?) {
        surface = videoSurface
        surfaceHolder = null
        runOnAppThread {
            exoPlayer.setVideoSurface(videoSurface)
        }
    }

    override fun setVideoSurfaceHolder(videoSurfaceHolder: SurfaceHolder?) {
        surfaceHolder = videoSurfaceHolder
        surface = null
        runOnAppThread {
            exoPlayer.setVideoSurfaceHolder(videoSurfaceHolder)
        }
    }

    override fun setVolume(volume: Float) {
        runOnAppThread {
            // Out-of-range input is clamped, e.g. 1.5 becomes 1.0 and -0.2 becomes 0.
            exoPlayer.volume = volume.coerceIn(0f, 1f)
        }
    }

    override fun stop() {
        runOnAppThread {
            exoPlayer.stop()
            // Resetting playWhenReady keeps the player from starting playback by itself once it is
            // prepared again after the stop.
            setPlayWhenReady(false)
        }
    }

    private fun attachListeners() {
        analyticsListeners.forEach { listener ->
            exoPlayer.addAnalyticsListener(listener)
        }
        playerListeners.forEach { listener ->
            exoPlayer.addListener(listener)
        }
    }

    private fun clearListeners() {
        analyticsListeners = emptySet()
        metadataCallbacks = emptySet()
        playerListeners = emptySet()
    }

    /**
     * Runs a specified [block] of code on the app thread.
     */
    private fun <T> runOnAppThread(block: () -> T): T {
        // runBlocking suspends the caller until the block has run on the dispatcher tied to the
        // player's application looper, returns the block's value, and rethrows any exception from
        // it.
        return runBlocking(appThreadDispatcher.immediate) {
            block()
        }
    }

    private fun releaseExoPlayer() {
        detachListeners()
        runOnAppThread {
            exoPlayer.release()
        }
    }

    /**
     * Only listeners recorded in the sets are removed, which is why each add also records its
     * listener.
     */
    private fun detachListeners() {
        analyticsListeners.forEach { listener ->
            exoPlayer.removeAnalyticsListener(listener)
        }
        playerListeners.forEach { listener ->
            exoPlayer.removeListener(listener)
        }
    }

    override fun setMediaSources(mediaSourceList: List<MediaSource>, resetPosition: Boolean) {
        runOnAppThread {
            exoPlayer.h(resetPosition)
            exoPlayer.r(mediaSourceList)
            exoPlayer.prepare()
        }
    }

    override fun getRenderers(): Array<RendererCapabilities> {
        // Collects the capabilities of renderers 0 up to rendererCount - 1, keeping renderer index
        // order.
        return runOnAppThread {
            (0 until getRendererCount()).map { exoPlayer.getRenderer(it).capabilities }.toTypedArray()
        }
    }

    override fun seekTo(windowIndex: Int, positionMs: Long) {
        runOnAppThread {
            exoPlayer.seekTo(windowIndex, positionMs)
        }
    }

    override fun setRepeatMode(repeatMode: Int) {
        runOnAppThread {
            exoPlayer.q(repeatMode)
        }
    }

    /**
     * No call reaches exoPlayer because metadataHandler reads this set directly when it delivers.
     */
    override fun addEventListener(onMetadataDecodedCallback: MetadataListener) {
        if (released) return

        metadataCallbacks = metadataCallbacks + onMetadataDecodedCallback
    }

    override fun prepare() {
        runOnAppThread {
            exoPlayer.e()
        }
    }

    override fun removeEventListener(onMetadataDecodedCallback: MetadataListener) {
        if (released) return

        metadataCallbacks = metadataCallbacks - onMetadataDecodedCallback
    }

    /**
     * The set stores a block only once; removal needs an equal function object, so pass the same
     * instance that was added.
     */
    override fun addVideoListener(onRenderFrameBlock: () -> Unit) {
        renderFrameBlocks = renderFrameBlocks + onRenderFrameBlock
    }

    override fun removeVideoListener(onRenderFrameBlock: () -> Unit) {
        renderFrameBlocks = renderFrameBlocks - onRenderFrameBlock
    }
}
