/*
 * Wraps one Bitmovin Player behind the NPOPlayer interface and drives it from host lifecycle
 * events, network and audio-noise notifications, and cast requests. The constructor builds the
 * player and UI configuration, creates the player, and attaches source-error handling, ads and a
 * media session. It also registers the connectivity and noise listeners the config asks for.
 * Loading runs loadSource, then applyDrmAndLoad, which either refreshes DRM or loads directly,
 * with the SourceLoader call always switched onto the main dispatcher. Position, duration and
 * time-shift reads go through provider objects and fall back to fixed values on any exception, and
 * ON_DESTROY tears down listeners and the active session.
 */
package nl.telmelia.player.library.presentation.bitmovin

import android.content.Context
import android.os.Build
import android.os.Handler
import android.support.v4.media.session.MediaSessionCompat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.bitmovin.player.api.PlaybackConfig
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.analytics.create
import com.bitmovin.player.api.casting.GoogleCastMediaInfoConfig
import com.bitmovin.player.api.casting.GoogleCastMediaType
import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.ui.StyleConfig
import com.bitmovin.player.casting.BitmovinCastManager

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

import nl.telmelia.player.library.data.bitmovin.player.ui.model.BitmovinUIModel
import nl.telmelia.player.library.data.extensions.copy
import nl.telmelia.player.library.data.offline.model.NPOOfflineSourceConfig
import nl.telmelia.player.library.domain.analytics.model.PlayerPageTracker
import nl.telmelia.player.library.domain.analytics.model.StreamConfiguration
import nl.telmelia.player.library.domain.exception.NPOPlayerException
import nl.telmelia.player.library.domain.player.enums.CastMediaType
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig
import nl.telmelia.player.library.domain.player.ui.model.UIModel
import nl.telmelia.player.library.presentation.model.NPOPlayerConfig
import nl.telmelia.player.library.source.BitmovinSourceConfig
import nl.telmelia.player.library.source.MinimumDurationPredicate
import nl.telmelia.player.library.bitmovin.MaxTimeShiftProvider
import nl.telmelia.player.library.bitmovin.SourceErrorReloader
import nl.telmelia.player.library.bitmovin.PlayingCallbackHandler
import nl.telmelia.player.library.bitmovin.DurationProvider
import nl.telmelia.player.library.bitmovin.PlayingStateResetter
import nl.telmelia.player.library.bitmovin.PositionProvider
import nl.telmelia.player.library.bitmovin.TimeShiftProvider
import nl.telmelia.player.library.bitmovin.sessionTagConfig
import nl.telmelia.player.library.bitmovin.SourceLoader
import nl.telmelia.player.library.cast.PlaybackStopAction

import app.ads.AdDispatcher
import app.ads2.PlayerAdsConfigurer
import app.analytics.AnalyticsPlayerListener
import app.player.host.PlayerHost
import appcontext.AppContext
import app.switchmap.PlayerWrapper
import bitmovinimpl.playerUiCss
import bitmovinimpl.playerUiJs
import app.player.CastManagerHolder
import device.ConnectivityListener
import device.NoiseListener
import device.NpoConnectivityManager
import device.NpoNoiseManager
import source.PlayerSourceProvider
import app.state.UiState
import player.source.attachMediaSession
import player.source.avTypeOfSource
import player.source.convertDuration
import app.player3.NPOPlayer
import app.player3.PlaybackObserver
import bitmovin.listeners.BitmovinEventBinder
import uiconfig.SupplementalUi
import app.time.NullSafety

/**
 * Nothing in this class registers it as a lifecycle observer, but it removes itself from the
 * owner's lifecycle on ON_DESTROY.
 */
class NPOPlayerBitmovin(
    internal val context: Context,
    internal var pageTracker: PlayerPageTracker,
    internal val npoPlayerConfig: NPOPlayerConfig,
    internal val adManager: AdDispatcher,
    private val npoConnectivityManager: NpoConnectivityManager,
    private val npoNoiseManager: NpoNoiseManager,
    drmRefresher: PlayerSourceProvider,
    uiModel: UIModel,
    internal val externalScope: CoroutineScope,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) : NPOPlayer,
    LifecycleEventObserver {
    private val drmRefresher: PlayerSourceProvider = drmRefresher
    private val bitmovinFactory: PlayerHost = PlayerHost(context)
    private val cellularListener: ConnectivityListener
    private val noiseListener: NoiseListener
    private val errorListener: SourceErrorReloader
    val player: Player
    internal val eventEmitter: PlayerWrapper
    /**
     * Set through setEventListener. When it is null, or returns null, casts use the Generic media
     * type.
     */
    private var castMediaTypeProvider: ((NPOSourceConfig) -> CastMediaType?)? = null
    internal var activeSession: BitmovinEventBinder? = null
    internal var analyticsSession: AnalyticsPlayerListener? = null
    /**
     * Reset to false at the start of every loadSource call.
     */
    internal var loadInProgress = false
    /**
     * Together with pauseWhenNoisy, this mirrors whether the matching listener is registered. Both
     * start false, so the constructor's setter calls only register a listener when the config
     * enables it.
     */
    private var pauseOnCellular = false
    private var pauseWhenNoisy = false
    /**
     * When non-null, applyDrmAndLoad uses this as the start offset in seconds on the refreshed
     * config. loadSource clears it so a new source does not inherit it.
     */
    internal var durationOverrideSeconds: Double? = null

    init {
        // Listeners are created before the setters below run because those setters register these
        // exact instances, and later removal relies on the same references.
        cellularListener = ConnectivityListener { event -> onNetworkEvent(event) }
        noiseListener = NoiseListener { event -> onAudioEvent(event) }
        errorListener = SourceErrorReloader(this)

        // Only a BitmovinUIModel can supply the player UI script and styles, so any other UIModel
        // makes construction fail with PlayerInitializationException.
        val bitmovinUIModel = uiModel as? BitmovinUIModel
            ?: throw NPOPlayerException.PlayerInitializationException(
                "Supplied UIModel is not a BitmovinUIModel"
            )
        val playbackConfig = PlaybackConfig()
        playbackConfig.isAutoplayEnabled = npoPlayerConfig.autoPlayEnabled

        val styleConfig = StyleConfig(npoPlayerConfig.isUiEnabled)
        // UI script and CSS are set only when the UI is enabled. Supplemental CSS is taken only
        // when the config also implements SupplementalUi and is null otherwise.
        if (styleConfig.isUiEnabled) {
            styleConfig.playerUiJs = bitmovinUIModel.playerUiJs()
            styleConfig.playerUiCss = bitmovinUIModel.playerUiCss()
            val supplementalUi = npoPlayerConfig as? SupplementalUi

            styleConfig.supplementalPlayerUiCss = supplementalUi?.getSupplementalCss()
        }
        val playerConfig = PlayerConfig(
            playbackConfig = playbackConfig,
            styleConfig = styleConfig
        )

        // Remote control settings must be on playerConfig before Player.create, because the config
        // is handed to the player at creation.
        configureRemoteControl(playerConfig)

        player = Player.create(
            context,
            playerConfig,
            bitmovinFactory.getPlayer()
        )
        // SourceErrorReloader receives every source error event until ON_DESTROY removes it with
        // player.off.
        player.on(SourceEvent.Error::class, errorListener)
        eventEmitter = PlayerWrapper(this)
        // Needs both the created player and eventEmitter, so it must come after both are assigned.
        adManager.attachHandler(PlayerAdsConfigurer(player, eventEmitter, npoPlayerConfig.isUiEnabled))

        setPauseOnCellular(npoPlayerConfig.shouldPauseOnSwitchToCellularNetwork)
        setPauseWhenNoisy(npoPlayerConfig.shouldPauseWhenBecomingNoisy)

        // The session is created here and handed to the attachMediaSession extension; this class
        // keeps no reference to it.
        MediaSessionCompat(
            context,
            "NPOPlayer MediaSession"
        ).attachMediaSession(this)
    }

    private fun buildCastMediaInfo(sourceConfig: SourceConfig): GoogleCastMediaInfoConfig {
        // Called by the remote control config when a cast starts. The provider sees the source
        // config, the av type of the player's current source and the current time shift in whole
        // seconds, with offline sources wrapped as NPOOfflineSourceConfig, just as getSourceConfig
        // does.
        val castMediaType = castMediaTypeProvider?.invoke(
            BitmovinSourceConfig(
                sourceConfig,
                sourceConfig,
                player.source?.avTypeOfSource(),
                getTimeShift(TimeUnit.SECONDS).toLong()
            ).let { bitmovinSourceConfig ->
                when (sourceConfig) {
                    is OfflineSourceConfig -> {
                        NPOOfflineSourceConfig(
                            npoSourceConfig = bitmovinSourceConfig,
                            offlineSourceConfig = sourceConfig
                        )
                    }
                    else -> {
                        bitmovinSourceConfig
                    }
                }
            }
        ) ?: CastMediaType.Generic

        // Each domain media type maps one-to-one onto the Google Cast type of the same name.
        return GoogleCastMediaInfoConfig(
            mediaType = when (castMediaType) {
                CastMediaType.Generic -> GoogleCastMediaType.Generic
                CastMediaType.Movie -> GoogleCastMediaType.Movie
                CastMediaType.TvShow -> GoogleCastMediaType.TvShow
                CastMediaType.MusicTrack -> GoogleCastMediaType.MusicTrack
            }
        )
    }

    private fun pauseForNoise() {
        player.pause()
    }

    /**
     * Observers are told about the event before any pause is scheduled.
     */
    private fun onAudioEvent(event: UiState.Absent) {
        eventEmitter.emitNoiseEvent(event)
        handleBecomingNoisy(event)
    }

    /**
     * As with audio events, the event is emitted to observers first and only then acted on.
     */
    private fun onNetworkEvent(event: UiState.Present) {
        eventEmitter.emitNetworkEvent(event)
        handleNetworkChange(event)
    }

    private fun pauseForCellular() {
        player.pause()
    }

    /**
     * Any failure reading the maximum time shift is reported as 0.0.
     */
    override fun getMaxTimeShift(timeUnit: TimeUnit): Double = try {
        // Reads are delegated to a provider object, and any exception becomes 0.0.
        MaxTimeShiftProvider(this, timeUnit).invoke()
    } catch (e: Exception) {
        0.0
    }

    /**
     * Despite its name, this only stores the cast media type provider used by buildCastMediaInfo.
     */
    override fun setEventListener(listener: ((NPOSourceConfig) -> CastMediaType?)?) {
        castMediaTypeProvider = listener
    }

    /**
     * Returns null when nothing is loaded. The fourth argument here is the source duration
     * truncated to a whole number, so 12.9 becomes 12, whereas buildCastMediaInfo passes the time
     * shift in that slot.
     */
    override fun getSourceConfig(): NPOSourceConfig? {
        val source = player.source ?: return null
        val sourceConfig = source.config
        return BitmovinSourceConfig(
            sourceConfig,
            sourceConfig,
            source.avTypeOfSource(),
            source.duration.toLong()
        ).let { config ->
            when (sourceConfig) {
                is OfflineSourceConfig -> NPOOfflineSourceConfig(
                    npoSourceConfig = config,
                    offlineSourceConfig = sourceConfig
                )
                else -> config
            }
        }
    }

    /**
     * Resets per-source state, starts a fresh analytics session for the new stream, tags the
     * config off the main thread, and then loads it without autoplay.
     */
    override suspend fun loadSource(sourceConfig: NPOSourceConfig) {
        durationOverrideSeconds = null
        loadInProgress = false

        // A null durationInMillis leaves the stream length null in the analytics configuration.
        val durationSeconds = sourceConfig.durationInMillis?.let {
            convertDuration(it.toDouble(), TimeUnit.MILLISECONDS, TimeUnit.SECONDS)
        }
        val streamConfiguration = StreamConfiguration(
            streamId = sourceConfig.uniqueId,
            streamLengthInSeconds = durationSeconds,
            avType = sourceConfig.avType,
            isLiveStream = sourceConfig.isLiveStream
        )

        // The previous analytics listener's position timer is cancelled and the listener released
        // before it is replaced, so two sessions never report for the same player.
        analyticsSession?.run {
            cancelPositionTimer()
            release()
        }
        // The player's current playing state is captured at creation, which is before the new
        // source is loaded.
        analyticsSession = AnalyticsPlayerListener(
            pageTracker,
            eventEmitter,
            streamConfiguration,
            false,
            player.isPlaying
        )

        // Session tagging runs on the IO dispatcher, and its result is the config that actually
        // gets loaded.
        val result = withContext(ioDispatcher) {
            sessionTagConfig(
                config = sourceConfig,
                bitmovin = this@NPOPlayerBitmovin
            )
        }
        // A fresh load never autoplays and always goes through the DRM check.
        applyDrmAndLoad(
            sourceConfig = result,
            autoPlay = false,
            skipDrmCheck = false
        )
    }

    override fun isCastEnabled(): Boolean = CastManagerHolder.isCastEnabled()

    /**
     * Falls back to 0.0 on any exception, like the position and maximum time-shift reads.
     */
    override fun getDuration(timeUnit: TimeUnit): Double = try {
        DurationProvider(this, timeUnit).invoke()
    } catch (e: Exception) {
        0.0
    }

    override fun getEventEmitter(): PlaybackObserver = eventEmitter

    /**
     * Positions are capped only from above. For live, the cap is currentTime minus timeShift: with
     * currentTime 100 and timeShift -20, a request of 150 becomes 120. For VOD with duration 600,
     * a request of 700 becomes 600.
     */
    override fun seek(position: Double) {
        if (player.isLive) {
            player.timeShift(
                position.coerceAtMost(player.currentTime - player.timeShift)
            )
        } else {
            player.seek(
                position.coerceAtMost(player.duration)
            )
        }
    }

    override fun getPosition(timeUnit: TimeUnit): Double = try {
        PositionProvider(this, timeUnit).invoke()
    } catch (e: Exception) {
        0.0
    }

    /**
     * Unlike the other reads, failure here yields -1.0, not 0.0.
     */
    override fun getTimeShift(timeUnit: TimeUnit): Double = try {
        TimeShiftProvider(this, timeUnit).invoke()
    } catch (e: Exception) {
        -1.0
    }

    override fun play(onResult: (() -> Unit)?) {
        // The one-shot Playing listener is attached before play() so that a Playing event raised
        // by this call is not missed.
        player.next(PlayerEvent.Playing::class, PlayingCallbackHandler(onResult))
        player.play()
    }

    suspend fun applyDrmAndLoad(
        sourceConfig: NPOSourceConfig,
        autoPlay: Boolean,
        skipDrmCheck: Boolean
    ) {
        // A one-shot PlayingStateResetter is attached on every load, including loads that skip the
        // DRM refresh.
        player.next(PlayerEvent.Playing::class, PlayingStateResetter(this))

        // Pairs the token with its expiry so both are handed to the check together.
        val nonNullDrmTokenExpirationInSeconds = sourceConfig.drmToken to sourceConfig.drmExpirationInSeconds

        // Without a forced check, the DRM token is only refreshed when the predicate holds
        if (!skipDrmCheck && NullSafety.ifBothNonNull(nonNullDrmTokenExpirationInSeconds, MinimumDurationPredicate) != true) {
            // Loads the config unchanged and never applies durationOverrideSeconds or autoPlay.
            loadWithoutDrm(sourceConfig)
            return
        }

        // Reached when skipDrmCheck is true or the check returns true.
        var loadConfig = drmRefresher.refresh(sourceConfig)
        // autoPlay is applied only together with a duration override. If copy returns null, the
        // refreshed config is kept as it is.
        durationOverrideSeconds?.let {
            loadConfig = loadConfig.copy(
                startOffset = it,
                autoPlay = autoPlay
            ) ?: loadConfig
        }

        // Whatever dispatcher the caller is on, the source load itself always runs on the main
        // dispatcher.
        withContext(mainDispatcher) {
            SourceLoader(this@NPOPlayerBitmovin, loadConfig).load()
        }
    }

    private suspend fun loadWithoutDrm(sourceConfig: NPOSourceConfig) {
        withContext(mainDispatcher) {
            SourceLoader(
                sourceConfig = sourceConfig, player = this@NPOPlayerBitmovin
            ).load()
        }
    }

    /**
     * The onConfigureMediaInfo callback runs per cast request, so buildCastMediaInfo reads
     * castMediaTypeProvider at cast time, not at construction.
     */
    private fun configureRemoteControl(playerConfig: PlayerConfig) {
        val remoteControlConfig = RemoteControlConfig()
        remoteControlConfig.onConfigureMediaInfo = { sourceConfig ->
            buildCastMediaInfo(sourceConfig)
        }
        // Casting is only enabled when Google Play services are available
        remoteControlConfig.isCastEnabled =
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(AppContext.applicationContext) ==
                ConnectionResult.SUCCESS
        playerConfig.remoteControlConfig = remoteControlConfig
    }

    /**
     * Start, resume, pause and stop are passed straight to the player; other events are ignored.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> player.onStart()
            Lifecycle.Event.ON_RESUME -> player.onResume()
            Lifecycle.Event.ON_PAUSE -> player.onPause()
            Lifecycle.Event.ON_STOP -> player.onStop()
            // Each listener receives the current position before the list is cleared, so no
            // listener is notified after destruction.
            Lifecycle.Event.ON_DESTROY -> {
                source.lifecycle.removeObserver(this)
                for (listener in eventEmitter.listeners) {
                    listener.onDestroy(eventEmitter.getCurrentPosition())
                }
                eventEmitter.listeners.clear()
                // An exception from any step skips the steps after it and is ignored.
                try {
                    activeSession?.let {
                        NullSafety.runOrUnitOnError(PlaybackStopAction(it))
                    }
                    activeSession = null
                    player.off(errorListener)
                    npoConnectivityManager.removeListener(cellularListener)
                    npoNoiseManager.removeListener(noiseListener)
                } catch (e: Exception) {
                }
            }
            else -> {}
        }
    }

    /**
     * Only the Hidden state pauses. The pause is posted to the main thread, using mainExecutor on
     * API 28 and higher and a main-looper Handler below that. Listeners are notified on the
     * calling thread, which can happen before the pause has run.
     */
    private fun handleBecomingNoisy(state: UiState.Absent) {
        if (state == UiState.Absent.Hidden) {
            val action = Runnable { pauseForNoise() }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                context.mainExecutor.execute(action)
            } else {
                Handler(context.mainLooper).post(action)
            }
            for (listener in eventEmitter.listeners) {
                listener.onStoppedPlayingBecauseBecomingNoisy()
            }
        }
    }

    /**
     * Skipped entirely while the current source is offline or a cast session is connected. Loading
     * schedules a pause on the main thread and reports a switch to cellular. Failure and
     * Refreshing report that playback may start on WiFi, and other states do nothing.
     */
    private fun handleNetworkChange(event: UiState.Present) {
        val isOffline = getSourceConfig() is NPOOfflineSourceConfig
        if (!isOffline && !BitmovinCastManager.getInstance().isConnected) {
            val hasNetwork = event == UiState.Present.Loading
            when {
                hasNetwork -> {
                    val action = Runnable { pauseForCellular() }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        context.mainExecutor.execute(action)
                    } else {
                        Handler(context.mainLooper).post(action)
                    }
                    for (listener in eventEmitter.listeners) {
                        listener.onStoppedPlayingBecauseSwitchedToCellular()
                    }
                }
                event == UiState.Present.Failure || event == UiState.Present.Refreshing ->
                    for (listener in eventEmitter.listeners) {
                        listener.onCanStartPlayingBecauseSwitchedToWiFi()
                    }
            }
        }
    }

    /**
     * Calling this again with the current value returns early, so the listener is never added or
     * removed twice.
     */
    fun setPauseOnCellular(enabled: Boolean) {
        if (pauseOnCellular == enabled) return
        pauseOnCellular = enabled
        if (enabled) {
            npoConnectivityManager.addListener(cellularListener)
        } else {
            npoConnectivityManager.removeListener(cellularListener)
        }
    }

    /**
     * Follows the same rule as setPauseOnCellular, for the noise listener.
     */
    fun setPauseWhenNoisy(enabled: Boolean) {
        if (pauseWhenNoisy == enabled) return
        pauseWhenNoisy = enabled
        if (enabled) {
            npoNoiseManager.addListener(noiseListener)
        } else {
            npoNoiseManager.removeListener(noiseListener)
        }
    }

    override fun getPageTracker(): PlayerPageTracker = pageTracker
    override fun getPlaybackSpeed(): Float = player.playbackSpeed
    override fun isLive(): Boolean = player.isLive
    override fun isPaused(): Boolean = player.isPaused
    override fun isPlaying(): Boolean = player.isPlaying
    override fun pause() { player.pause() }
    override fun setPlaybackSpeed(speed: Float) { player.playbackSpeed = speed }
    /**
     * Only unloads the player. It leaves durationOverrideSeconds and the analytics session
     * unchanged.
     */
    override fun unload() { player.unload() }
}
