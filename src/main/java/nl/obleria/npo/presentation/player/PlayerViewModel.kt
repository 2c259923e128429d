/*
 * Connects the player UI to a single NPOPlayer. The player's playback state, current item and
 * progress are kept in StateFlows and exposed as LiveData; nowPlayingState and playerUiState are
 * built from those three. Assigning `player` registers a player listener and a preference
 * listener, then triggers the initial radio load. From then on, player events drive
 * updatePlayerState and updateProgress. New content is started through playItem, playRadio,
 * playVisualRadio or the queue; each of these first saves the outgoing item's on-demand progress.
 * A separate coroutine polls now-playing data for the current channel in a loop. Every track*
 * method chooses the live or on-demand page context from the current item's type.
 */
package nl.obleria.npo.presentation.player

import analytics.AnalyticsEvent
import analytics.PageTracking
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import nl.obleria.npo.presentation.player.nowPlayingState as playbackModeOf
import auth.AccessTokenFetcher
import auth.RefreshTokenFetcher
import channel.ActiveThemeChannelUseCase
import channel.BuildFlavorChannelActiveUseCase
import channel.ChannelBySlugUseCase
import channels.ChannelSlug
import usecase.GetBuildFlavorChannelSlug
import channel.ObservableCurrentChannelUseCase
import channel.ObservableThemeChannelsUseCase
import channel.UpdateCurrentChannel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.extensions.getAppStatePreferences
import app.extensions.isAppInForeground
import app.util.isNotNull
import favorites.AddOrRemoveItemFromFavorites as FavoriteToggler
import favorites.GetObservableFavorites as HasFavoritesUseCase
import io.sentry.Sentry
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.format.DateFormats
import app.messages.model.isOnDemand
import app.messages.model.toSourceConfig as sourceConfigOf
import app.AppFlavor
import norvarex.NorvaRexUseCase
import nl.telmelia.player.library.NPOPlayerLibrary
import nl.telmelia.player.library.data.extensions.copy
import nl.telmelia.player.library.domain.common.model.JWTString
import nl.telmelia.player.library.domain.common.model.PlayerListener
import nl.telmelia.player.library.domain.common.model.PlayerSource
import nl.telmelia.player.library.domain.exception.NPOPlayerException
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig
import nl.obleria.npo.domain.model.Broadcaster
import nl.obleria.npo.domain.model.Channel
import nl.obleria.npo.domain.model.Chapter
import nl.obleria.npo.domain.model.LivePlayerProgress
import nl.obleria.npo.domain.model.LiveRadio
import nl.obleria.npo.domain.model.LiveRadioType
import nl.obleria.npo.domain.model.NotDownloaded
import nl.obleria.npo.domain.model.NowPlayingItem
import nl.obleria.npo.domain.model.OnDemandPlayerProgress
import nl.obleria.npo.domain.model.PlayedTrack
import nl.obleria.npo.domain.model.PlayerButton
import nl.obleria.npo.domain.model.PlayerItem
import nl.obleria.npo.domain.model.PlayerItemDownloadState
import nl.obleria.npo.domain.model.PlayerItemType
import nl.obleria.npo.domain.model.PlayerProgress
import nl.obleria.npo.domain.model.PlayerState
import nl.obleria.npo.domain.model.Program
import nl.obleria.npo.domain.model.NorvaRex
import nl.obleria.npo.domain.model.StartDownloadError
import nl.obleria.npo.domain.usecase.queue.GetFirstQueuedItemUseCase
import nl.obleria.npo.presentation.player.download.DownloadHelper
import nl.obleria.npo.presentation.util.Util
import nl.obleria.npo.presentation.util.getByteArrayFromUrl
import nl.obleria.npo.presentation.util.showStartDownloadButMobileDataDisabled as showMobileDataDisabledDialog
import nl.obleria.npo.presentation.util.showStartDownloadButNoConnection as showNoConnectionDialog
import app.nowplaying.NowPlayingUseCase
import offline.usecases.OfflineSyncStarter
import offline.usecases.OfflineFileLookup
import offline.usecases.OfflineItemFetcher
import offline.usecases.OfflineItemRemover
import offline.usecases.OfflineItemStatusQuery
import offline.usecases.OfflineSourceConfigProvider
import app.player3.NPOPlayer
import progress.ItemProgressLoader
import progress.ItemProgressSaver
import queue.AddToQueueUseCase
import queue.GetQueuedItems as QueuedItemsUseCase
import queue.RemoveFromQueueUseCase
import app.resources.DrawableResIds
import resources.IntegerResIds
import app.resources.StringIds
import sleeptimer.HasSleepTimerFlow
import timber.log.Timber
import analytics.tracking.PageClickTracker
import app.fullscreen.ConnectivityMonitor
import app.fullscreen.timeShiftSeconds
import app.fullscreen.endSeconds
import app.fullscreen.isAtLiveEdge
import app.fullscreen.isNearLive
import app.fullscreen.positionSeconds
import app.fullscreen.maxTimeShiftSeconds

/**
 * getObservableFavorites is a plain constructor parameter rather than a property, so it is only
 * reachable while the allPlayerButtons initializer runs.
 */
class PlayerViewModel @Inject constructor(
    getObservableFavorites: HasFavoritesUseCase,
    @ApplicationContext
    val context: Context,
    private val offlineSyncStarter: OfflineSyncStarter,
    private val nowPlayingUseCase: NowPlayingUseCase,
    private val savePlayerItemProgress: ItemProgressSaver,
    private val getProgressForPlayerItem: ItemProgressLoader,
    internal val hasSleepTimer: HasSleepTimerFlow,
    private val getLatestNorvaRex: NorvaRexUseCase,
    internal val getLiveAudioToken: AccessTokenFetcher,
    internal val getLiveVideoToken: RefreshTokenFetcher,
    private val getOfflineSourceOrNull: OfflineSourceConfigProvider,
    private val getOfflineItem: OfflineFileLookup,
    private val getItemDownloadState: OfflineItemStatusQuery,
    private val isItemDownloaded: OfflineItemFetcher,
    private val deleteOfflineItem: OfflineItemRemover,
    private val addOrRemoveItemFromFavorites: FavoriteToggler,
    private val getCurrentChannelSlug: ChannelSlug,
    internal val getObservableCurrentChannel: ObservableCurrentChannelUseCase,
    internal val updateCurrentChannel: UpdateCurrentChannel,
    internal val getChannelBySlug: ChannelBySlugUseCase,
    internal val getObservableThemeChannels: ObservableThemeChannelsUseCase,
    private val getActiveThemeChannel: ActiveThemeChannelUseCase,
    internal val getBuildFlavorChannelSlug: GetBuildFlavorChannelSlug,
    internal val checkIfBuildFlavorChannelIsActive: BuildFlavorChannelActiveUseCase,
    internal val downloadHelper: DownloadHelper,
    private val getQueuedItems: QueuedItemsUseCase,
    private val getFirstQueuedItem: GetFirstQueuedItemUseCase,
    private val addToQueue: AddToQueueUseCase,
    private val removeFromQueue: RemoveFromQueueUseCase,
    private val connectivityHelper: ConnectivityMonitor,
    private val trackClick: PageClickTracker,
) : ViewModel() {
    // asLiveData collects the connectivity flow only while this LiveData has active observers.
    val connectivityLiveData = connectivityHelper.state.asLiveData()

    // Each non-null assignment registers a player listener, registers the preference listener and
    // requests an initial radio load. playRadio returns early on an initial load when the player
    // is already playing. In that case a player that was handed over mid-playback keeps its
    // stream, and only the state is set to PLAYING here.
    var player: NPOPlayer? = null
        set(value) {
            field = value
            if (value != null) {
                value.registerPlayerListener()
                registerPreferenceListener()
                playRadio(isInitialLoad = true)
                if (value.isPlaying) {
                    updatePlayerState(PlayerState.PLAYING)
                }
            }
        }

    // Records whether the position was near the end at the last pause. togglePlayback then calls
    // next instead of resuming. seekTo and rewind reset it to false.
    private var isFinished = false

    // Holds the now-playing polling loop. getNowPlayingItem replaces it, and stopCurrentJob
    // cancels it.
    private var nowPlayingJob: Job? = null

    // Reads the changed key as a boolean, with false as the default. If that value is false while
    // live video is playing locally and not casting, playback falls back to live radio. The
    // current item's identifier is used as the channel slug, and autoPlay is false.
    private val preferenceListener =
        SharedPreferences.OnSharedPreferenceChangeListener { preferences, key ->
            val isEnabled = preferences.getBoolean(key, false)
            val isPlayerActive = player?.isPlaying == true
            if (!isEnabled && isLiveVideo && isPlayerActive && !isCastingActive()) {
                playRadio(currentPlayerItemLive.value?.identifier, false)
            }
        }

    // Starts as null; only setSleepTimer writes it afterwards.
    val sleepTimer: MutableLiveData<Int?> = MutableLiveData(null)
    // Starts as DESTROYED. Within this class, updatePlayerState is the only writer, so every state
    // change passes through it.
    private val playerState = MutableStateFlow(PlayerState.DESTROYED)
    val playerStateLive: LiveData<PlayerState> = playerState.asLiveData()
    // Evaluated on first read, then fixed for the rest of this view model's life.
    internal val isVisualRadioShown: Boolean by lazy(ShowVisualRadioFlags)
    // Written by setCurrentItem and by replayFailedItem, which clears it to null before replaying.
    private val currentPlayerItem = MutableStateFlow<PlayerItem?>(null)
    val currentPlayerItemLive: LiveData<PlayerItem?> = currentPlayerItem.asLiveData()
    // Set when playback finishes and when the queue advances. playPrevious reads it to go back one
    // item.
    val previousItem: MutableLiveData<PlayerItem?> = MutableLiveData(null)
    private val playerProgress = MutableStateFlow<PlayerProgress?>(null)
    val playerProgressLive: LiveData<PlayerProgress?> = playerProgress.asLiveData()
    // Reassigned to a fresh LiveData each time a new item's download state is looked up. Observers
    // of an older instance do not see later changes, so they must re-observe this property after
    // each reassignment.
    var currentSource: LiveData<PlayerItemDownloadState> = MutableLiveData(NotDownloaded)
    val castActive: MutableLiveData<Boolean> = MutableLiveData(false)

    // distinctUntilChanged drops any triple equal to the previous one. For example, a progress
    // update that repeats the same values causes no new emission.
    val nowPlayingState = combine(playerState, currentPlayerItem, playerProgress) { state, item, progress ->
        Triple(state, item, progress)
    }.distinctUntilChanged().asLiveData()

    // Rebuilt whenever the current item, the favorites, the playback speed, the download state,
    // the sleep timer, the current channel or the theme channels change (ItemButtons and the
    // classes it chains to). The order of the list decides which buttons overflow.
    private val allPlayerButtons: LiveData<List<PlayerButton>> =
        currentPlayerItemLive.switchMap(ItemButtons(getObservableFavorites, this)).map { it.filterNotNull() }

    // With N from max_main_player_buttons, a list longer than N is cut to its first N-1 buttons,
    // and a More button is added to make N. If N were 5 and there were 7 buttons, this shows
    // buttons 1 to 4 plus More.
    val mainPlayerButtons: LiveData<List<PlayerButton>> = allPlayerButtons.map { allButtons ->
        if (allButtons.size > context.resources.getInteger(IntegerResIds.max_main_player_buttons)) {
            allButtons.take(
                context.resources.getInteger(IntegerResIds.max_main_player_buttons) - 1,
            ) + PlayerButton(
                context.getString(StringIds.player_more),
                DrawableResIds.ic_more,
                PlayerButton.Type.More,
            )
        } else {
            allButtons
        }
    }

    // Gives the buttons that mainPlayerButtons leaves out, from index N-1 onward. In the N = 5
    // example with 7 buttons, that is buttons 5 to 7. When the list fits, this is empty.
    val morePlayerButtons: LiveData<List<PlayerButton>> = allPlayerButtons.map { allButtons ->
        if (allButtons.size > context.resources.getInteger(IntegerResIds.max_main_player_buttons)) {
            allButtons.drop(context.resources.getInteger(IntegerResIds.max_main_player_buttons) - 1)
        } else {
            emptyList()
        }
    }

    // The initial value comes from the player on first access, or 1.0 if no player is set yet.
    // After that, only setPlaybackSpeed changes it.
    val playerPlaybackSpeed: MutableLiveData<Float> by lazy {
        MutableLiveData(player?.playbackSpeed ?: 1.0F)
    }

    // getNowPlayingItem clears these three on the main thread. The polling loop then fills them
    // with postValue from its IO thread.
    val nowPlayingItem = MutableLiveData<NowPlayingItem?>(null)
    val currentProgram = MutableLiveData<Program?>(null)
    val currentPlayedTrack = MutableLiveData<PlayedTrack?>(null)

    // Kept apart from viewModelScope and runs on the IO dispatcher. Because of the SupervisorJob,
    // a failing child job does not cancel the scope's other jobs.
    private val nowPlayingScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    // Each tracking context is built on first use. Live clicks use pageContextLive; on-demand
    // clicks use pageContextOndemand.
    private val pageContextLive: PageTracking by lazy(PageContextLiveSupplier)
    private val pageContextOndemand: PageTracking by lazy(PageContextOndemandSupplier)

    // Removes the preference listener that the player setter registered on the app-state
    // preferences.
    override fun onCleared() {
        super.onCleared()
        context.getAppStatePreferences().unregisterOnSharedPreferenceChangeListener(preferenceListener)
    }

    private fun registerPreferenceListener() {
        context.getAppStatePreferences().registerOnSharedPreferenceChangeListener(preferenceListener)
    }

    fun updatePlayerState(state: PlayerState) {
        playerState.value = state
    }

    // Error code 403 gets the forbidden-stream message; every other code gets the generic stream
    // error.
    private fun showStreamLinkErrorFor(ex: NPOPlayerException.StreamLinkException) {
        if (ex.errorCode == 403) {
            Toast.makeText(context, StringIds.error_stream_forbidden, Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(context, StringIds.error_stream, Toast.LENGTH_LONG).show()
        }
    }

    private fun createServiceConnection(onConnected: (PlayerService) -> Unit): ServiceConnection =
        object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
                val service = (binder as? PlayerService.PlayerBinder)?.service ?: return
                onConnected(service)
            }

            override fun onServiceDisconnected(name: ComponentName?) = Unit
        }

    // BIND_AUTO_CREATE creates PlayerService if it is not running. A new binding is made on each
    // call, and once connected the update runs on viewModelScope.
    private fun updateMediaSessionForLive() {
        // Binds to PlayerService to push the current program's image into the live media session.
        val intent = Intent(context, PlayerService::class.java)
        context.bindService(intent, PlayerServiceConnection({ service ->
            viewModelScope.launch { updateMediaSessionForLive(this@PlayerViewModel, service) }
        }, this), Context.BIND_AUTO_CREATE)
    }

    // Must be called on the main thread, because it clears the LiveData with setValue. The
    // previous loop is cancelled first, so only one loop posts values at a time.
    fun getNowPlayingItem() {
        stopCurrentJob()
        nowPlayingItem.value = null
        currentProgram.value = null
        currentPlayedTrack.value = null
        nowPlayingJob = nowPlayingScope.launch {
            // The channel is resolved once per job. A later channel change only takes effect after
            // getNowPlayingItem is called again.
            val slug = getCurrentChannelSlug()
            val channel = getChannelBySlug(slug)
            // Alternates between showing the program and the played track on each refresh
            var showProgram = true
            var programItem: NowPlayingItem? = null
            var trackItem: NowPlayingItem? = null
            while (isActive) {
                val nowPlaying = nowPlayingUseCase.loadNowPlaying(slug, AppFlavor.isRadioFourApp)
                val now = ZonedDateTime.now(DateFormats.zone)
                Timber.i("$now now playing PVM requested")
                // A cached item is dropped when the loaded program or track differs from the one
                // posted last. This makes the next display rebuild it, image download included.
                if (nowPlaying.first != currentProgram.value) {
                    programItem = null
                }
                if (nowPlaying.second != currentPlayedTrack.value) {
                    trackItem = null
                }
                // A track counts as current only if its until time is after now. A track with a
                // null until is treated as not current.
                val hasCurrentTrack = nowPlaying.second.isNotNull() &&
                    nowPlaying.second?.until?.isAfter(now) == true
                val showTrack = hasCurrentTrack && !showProgram
                if (showTrack) {
                    if (trackItem == null) {
                        val position = nowPlaying.second?.chartItem?.position
                        // A chart position of 3 yields the prefix "#3: ", so the title becomes
                        // "#3: " plus the song name. Without a position there is no prefix.
                        val prefix = if (position != null) "#$position: " else null
                        val coverUrl = nowPlaying.second?.telroRo?.coverURL
                        val image = getByteArrayFromUrl(coverUrl, context)
                        // Song falls back to the telroRo name, then to an empty string. Artist
                        // follows the same pattern.
                        val song = nowPlaying.second?.song ?: nowPlaying.second?.telroRo?.name ?: ""
                        val artist = nowPlaying.second?.artist ?: nowPlaying.second?.telroRo?.artist ?: ""
                        // A failed or missing cover image becomes an empty byte array, so the item
                        // is still built.
                        trackItem = NowPlayingItem(image ?: ByteArray(0), (prefix ?: "") + song, artist, null, true)
                    }
                } else if (programItem == null) {
                    val image = getByteArrayFromUrl(nowPlaying.first?.getImageUrl(), context)
                    // The name falls back from the program name to the channel name, and then to
                    // an empty string.
                    val name = nowPlaying.first?.name ?: channel?.name ?: ""
                    val presenters = nowPlaying.first?.radioPresenters
                        ?.map { it.name }
                        ?.joinToString(", ")
                        ?: ""
                    val broadcasters = nowPlaying.first?.coreBroadcasters?.map { Broadcaster(it.name) }
                    programItem = NowPlayingItem(image ?: ByteArray(0), name, presenters, broadcasters, true)
                }
                // postValue is required here because the loop runs on an IO thread.
                currentProgram.postValue(nowPlaying.first)
                currentPlayedTrack.postValue(if (hasCurrentTrack) nowPlaying.second else null)
                nowPlayingItem.postValue(if (showTrack) trackItem else programItem)
                // For live audio, the media session is refreshed on every iteration so it follows
                // program changes.
                if (currentPlayerItemLive.value?.itemType == PlayerItemType.LIVE_AUDIO) {
                    updateMediaSessionForLive()
                }
                showProgram = !showProgram
                // Posted to the main thread because updateProgress reads player state and
                // LiveData. When a live stream is being cast, both arguments are the current epoch
                // second, so the progress reads as at the live edge. For local live audio, the
                // duration is position minus time shift.
                Handler(Looper.getMainLooper()).post {
                    val player = player ?: return@post
                    if (player.isLive && castActive.value == true) {
                        val seconds = now.toEpochSecond().toDouble()
                        updateProgress(seconds, seconds)
                    } else if (currentPlayerItemLive.value?.itemType == PlayerItemType.LIVE_AUDIO) {
                        updateProgress(player.positionSeconds, player.positionSeconds - player.timeShiftSeconds)
                    }
                }
                // Polls every 8 seconds while the app is in the foreground, and every 10 minutes
                // otherwise.
                if (context.isAppInForeground) {
                    delay(8.toDuration(DurationUnit.SECONDS))
                } else {
                    delay(10.toDuration(DurationUnit.MINUTES))
                }
            }
        }
    }

    internal fun setCurrentItem(item: PlayerItem?) {
        currentPlayerItem.value = item
    }

    // Written as an extension so that this@registerPlayerListener inside the anonymous listener
    // refers to the player that emitted the event.
    private fun NPOPlayer.registerPlayerListener() {
        eventEmitter.addListener(
            object : PlayerListener {
                override fun onCastAvailable() {
                    Timber.i("PlayerEvent: onCastAvailable")
                }

                override fun onPlay(captureTimestamp: Double) {
                    Timber.i("PlayerEvent: onPlay")
                }

                override fun onPlaying(captureTimestamp: Double) {
                    Timber.i("PlayerEvent: onPlaying")
                    updatePlayerState(PlayerState.PLAYING)
                }

                override fun onPaused(captureTimestamp: Double) {
                    Timber.i("PlayerEvent: onPaused")
                    updatePlayerState(PlayerState.PAUSED)
                    // isFinished is set before saveProgress, so that next() is chosen over resume
                    // if the pause happened near the end.
                    isFinished = this@registerPlayerListener.isNearLive
                    saveProgress()
                }

                override fun onInactive(captureTimestamp: Double) {
                    Timber.i("PlayerEvent: onInactive")
                }

                override fun onStallStarted(captureTimestamp: Double) {
                    Timber.i("PlayerEvent: onStallStarted")
                    updatePlayerState(PlayerState.LOADING)
                }

                override fun onStallEnded(captureTimestamp: Double) {
                    Timber.i("PlayerEvent: onStallEnded")
                    updatePlayerState(PlayerState.PLAYING)
                }

                override fun onReady(captureTimestamp: Double) {
                    Timber.i("PlayerEvent: onReady")
                    updatePlayerState(PlayerState.READY)
                }

                override fun onDestroy(captureTimestamp: Double) {
                    Timber.i("PlayerEvent: onDestroy")
                    updatePlayerState(PlayerState.DESTROYED)
                }

                // Progress is moved to the end before saving with reset true, so the saved record
                // belongs to a finished item. previousItem is also set here because
                // playFirstQueuedItem returns early when the queue is empty.
                override fun onPlaybackFinished(captureTimestamp: Double) {
                    Timber.i("PlayerEvent: onPlaybackFinished")
                    updatePlayerState(PlayerState.FINISHED)
                    updateProgress(this@registerPlayerListener.endSeconds, this@registerPlayerListener.endSeconds)
                    saveProgress(true)
                    previousItem.value = currentPlayerItemLive.value
                    playFirstQueuedItem()
                }

                override fun onPlayerError(
                    captureTimestamp: Double,
                    errorCode: Int,
                    message: String?,
                    data: Any?,
                ) {
                    // After an error the source is unloaded and the state stays ERROR, so
                    // togglePlayback will call replayFailedItem.
                    Timber.i("PlayerEvent: onPlayerError, message: $message - data: $data")
                    updatePlayerState(PlayerState.ERROR)
                    this@registerPlayerListener.unload()
                }

                override fun onSourceLoad(captureTimestamp: Double) {
                    Timber.i("PlayerEvent: onSourceLoad")
                    updatePlayerState(PlayerState.LOADING)
                    // Resets progress to 0 of 0 while a new source loads, so the previous item's
                    // position is not shown.
                    updateProgress(0.0, 0.0)
                }

                override fun onSourceLoaded(captureTimestamp: Double, playerSource: PlayerSource) {
                    Timber.i("PlayerEvent: onSourceLoaded")
                    updateProgress(
                        this@registerPlayerListener.positionSeconds,
                        this@registerPlayerListener.endSeconds,
                    )
                    val config = sourceConfig
                    Timber.i("Info: ${config?.streamUrl}, ${this@registerPlayerListener.positionSeconds}, ${this@registerPlayerListener.endSeconds}")
                }

                override fun onSourceError(captureTimestamp: Double) {
                    Timber.i("PlayerEvent: onSourceError")
                    updatePlayerState(PlayerState.ERROR)
                    this@registerPlayerListener.unload()
                }

                override fun onTimeChanged(captureTimestamp: Double) {
                    // Skipped while casting, because onCastTimeUpdated supplies progress then.
                    if (castActive.value == true) return
                    if (this@registerPlayerListener.isLive) {
                        // Example: position 1000 with time shift -30 gives duration 1030, which is
                        // behind live. A time shift of 0 gives 1000 of 1000, which updateProgress
                        // reports as at the live edge.
                        updateProgress(
                            this@registerPlayerListener.positionSeconds,
                            this@registerPlayerListener.positionSeconds - this@registerPlayerListener.timeShiftSeconds,
                        )
                    } else {
                        updateProgress(this@registerPlayerListener.positionSeconds, this@registerPlayerListener.endSeconds)
                    }
                }

                override fun onCastStarted() {
                    Timber.i("PlayerEvent: onCastStarted")
                    // Unless nothing has been loaded yet (INITIAL), playback is restarted on the
                    // cast device. The state then follows whatever isPlaying reports right after
                    // play().
                    if (playerState.value != PlayerState.INITIAL) {
                        updatePlayerState(PlayerState.READY)
                        this@registerPlayerListener.play()
                        updatePlayerState(if (this@registerPlayerListener.isPlaying) PlayerState.PLAYING else PlayerState.PAUSED)
                    }
                    castActive.value = true
                }

                override fun onCastStopped() {
                    Timber.i("PlayerEvent: onCastStopped")
                    if (playerState.value != PlayerState.INITIAL) {
                        updatePlayerState(if (this@registerPlayerListener.isPlaying) PlayerState.PLAYING else PlayerState.PAUSED)
                    }
                    castActive.value = false
                }

                override fun onCastWaitingForDevice() {
                    Timber.i("PlayerEvent: onCastWaitingForDevice")
                    if (playerState.value != PlayerState.INITIAL) {
                        updatePlayerState(PlayerState.LOADING)
                    }
                }

                override fun onCastTimeUpdated(lbError: Long) {
                    // lbError is taken as milliseconds, and integer division truncates it. For
                    // example, 12345 becomes 12.0 seconds.
                    val newTimeInSecond = (lbError / 1000L).toDouble()
                    // For live streams both arguments are equal, so the progress is reported as at
                    // the live edge.
                    if (this@registerPlayerListener.isLive) {
                        updateProgress(newTimeInSecond, newTimeInSecond)
                    } else {
                        updateProgress(this@registerPlayerListener.positionSeconds, this@registerPlayerListener.endSeconds)
                    }
                }
            },
        )
    }

    // Does nothing without a player, a current item or an item type. Live types get a time window
    // taken from the current program. If there is no program, the current hour is used: at 14:37
    // that is 14:00 to 15:00. Progress is capped at the duration. The live-edge flag compares the
    // raw doubles before truncation.
    internal fun updateProgress(progressInSeconds: Double, duration: Double) {
        val player = player ?: return
        val item = currentPlayerItemLive.value ?: return
        val itemType = item.itemType ?: return
        val progress = when (itemType) {
            PlayerItemType.LIVE_AUDIO, PlayerItemType.LIVE_VIDEO -> {
                val program = currentProgram.value
                val from = program?.from
                    ?: ZonedDateTime.now(DateFormats.zone).truncatedTo(ChronoUnit.HOURS)
                val until = program?.until
                    ?: ZonedDateTime.now(DateFormats.zone).truncatedTo(ChronoUnit.HOURS).plusHours(1L)
                val durationInSeconds = duration.toLong()
                LivePlayerProgress(
                    from,
                    until,
                    progressInSeconds.toLong().coerceAtMost(durationInSeconds),
                    durationInSeconds,
                    progressInSeconds == duration,
                    player.timeShiftSeconds.toLong(),
                    player.maxTimeShiftSeconds.toLong(),
                )
            }
            else -> {
                val durationInSeconds = duration.toLong()
                OnDemandPlayerProgress(progressInSeconds.toLong().coerceAtMost(durationInSeconds), durationInSeconds)
            }
        }
        playerProgress.value = progress
    }

    fun isCastingActive(): Boolean = player?.isCastEnabled == true

    // True only when a source is loaded and the player's maxTimeShiftSeconds is below zero.
    fun isBehindLiveEdge(): Boolean = player?.let {
        it.sourceConfig != null && it.maxTimeShiftSeconds < 0.0
    } == true

    fun isAtEnd(): Boolean = player?.isNearLive == true

    fun isLiveEdgeReached(): Boolean = player?.isAtLiveEdge == true

    fun isLive(): Boolean = player?.isLive == true

    // Derived from the current item's type, not from the player. It can therefore be true before
    // the player has loaded anything.
    val isLiveVideo: Boolean get() = currentPlayerItemLive.value?.itemType == PlayerItemType.LIVE_VIDEO

    val isSourceLoaded: Boolean get() = player?.sourceConfig != null

    /**
     * The player sheet's BottomSheetBehavior state, null while no sheet is shown; the mini-player
     * shows its controls while the sheet is collapsed.
     */
    val showMiniPlayerControlsSource = MutableLiveData<Int?>(null)

    // Matches items by identifier only, and also requires the PLAYING state.
    fun isItemPlaying(item: PlayerItem): Boolean {
        return playerState.value == PlayerState.PLAYING &&
            currentPlayerItemLive.value?.identifier == item.identifier
    }

    // The branches are checked in order. A playing player always pauses, even if isFinished is
    // set. isFinished is only consulted once INITIAL and ERROR have been ruled out.
    fun togglePlayback() {
        val currentState = playerState.value
        when {
            // pause when playing
            player?.isPlaying == true -> pausePlayback()
            // start the radio when nothing has been loaded yet
            currentState == PlayerState.INITIAL -> playRadio()
            // restart when current content has failed
            currentState == PlayerState.ERROR -> replayFailedItem()
            isFinished -> next()
            // or resume playback of current item
            else -> resumePlayback()
        }
    }

    // For live streams this seeks to offset 0, the live edge, and plays. For on-demand items it
    // plays the first queued item if there is one. Otherwise it seeks to the end, which lets
    // onPlaybackFinished run.
    fun next() {
        viewModelScope.launch {
            val player = player ?: return@launch
            if (player.isLive) {
                player.seek(0.0)
                player.play()
                return@launch
            }
            getFirstQueuedItem()?.let { playFirstQueuedItem() } ?: player.seek(player.endSeconds)
        }
    }

    fun pausePlayback() = player?.pause()

    fun resumePlayback() = player?.play()

    // The LiveData is updated only when a player exists, so it never shows a speed the player did
    // not get.
    fun setPlaybackSpeed(speed: Float) = player?.let {
        it.playbackSpeed = speed
        playerPlaybackSpeed.value = speed
    }

    // The offline source is preferred over streaming, and playback starts at 0. The item is
    // removed from the queue before it becomes current, so the queue no longer lists the item that
    // is playing.
    private fun playFirstQueuedItem() {
        viewModelScope.launch {
            val player = player ?: return@launch
            val item = getFirstQueuedItem() ?: return@launch
            previousItem.value = currentPlayerItemLive.value
            val offlineConfig = getOfflineSourceOrNull.getSourceConfig(item)
            currentSource = getItemDownloadState.getItemStatus(item).asLiveData()
            val defaultConfig = item.toSourceConfig(0.0)
            player.loadSource(offlineConfig ?: defaultConfig)
            removeFromQueue(item)
            setCurrentItem(item)
            player.play()
        }
    }

    // A downloaded item asks for confirmation to delete it. Otherwise a download is attempted. On
    // no connection or disabled mobile data, a dialog offers the matching retry action; any other
    // outcome rebinds currentSource to the item's download state.
    fun downloadOrDeleteItem(fragmentContext: Context) {
        val playerItem = currentPlayerItemLive.value ?: return
        viewModelScope.launch {
            if (isItemDownloaded.fetchItem(playerItem)) {
                showDeleteConfirmationDialog(playerItem, fragmentContext)
                return@launch
            }
            when (downloadHelper.startDownloadIfPermitted(playerItem)) {
                StartDownloadError.NO_CONNECTION -> showNoConnectionDialog(
                    fragmentContext,
                    DownloadOrDeleteItemAction(this@PlayerViewModel, fragmentContext),
                )
                StartDownloadError.MOBILE_DATA_DISABLED -> showMobileDataDisabledDialog(
                    fragmentContext,
                    downloadItemAction(this@PlayerViewModel, playerItem),
                )
                else -> currentSource = getItemDownloadState.getItemStatus(playerItem).asLiveData()
            }
        }
    }

    // The offline item is removed only if the positive button is clicked.
    private fun showDeleteConfirmationDialog(playerItem: PlayerItem, ctx: Context) {
        Util.showDialog(
            context = ctx,
            title = StringIds.delete_download_title,
            message = StringIds.delete_download_message,
            positiveButton = StringIds.delete,
            negativeButton = StringIds.cancel,
            onPositiveClick = { deleteOfflineItem.removeItem(playerItem) },
        )
    }

    // Selecting the current item again, except from a button, toggles playback instead of
    // reloading. The start position is the explicit progress if given, else the saved progress,
    // else 0.
    fun playItem(
        playerItem: PlayerItem,
        progressInSeconds: Double? = null,
        autoStart: Boolean = true,
        fromButton: Boolean = false,
    ) {
        if (!fromButton && playerItem.identifier == currentPlayerItemLive.value?.identifier) {
            togglePlayback()
            return
        }
        viewModelScope.launch {
            stopCurrentJob()
            // Saves before the new item becomes current, so the progress is stored against the
            // outgoing item.
            saveProgress()
            val itemProgress = loadItemProgress(playerItem)
            val seconds = progressInSeconds
                ?: itemProgress?.progressInSeconds
                ?: 0.0
            val config = playerItem.toSourceConfig(seconds, autoStart)
            if (!playerItem.isOnDemand()) {
                player?.loadSource(config)
            } else {
                var offlineConfig: NPOSourceConfig? = null
                // Any failure looking up the offline source is logged, and playback falls back to
                // the streaming config built above.
                try {
                    offlineConfig = getOfflineSourceOrNull.getSourceConfig(playerItem)?.copy(startOffset = seconds)
                    currentSource = getItemDownloadState.getItemStatus(playerItem).asLiveData()
                } catch (e: Exception) {
                    Timber.e(e.message)
                }
                player?.loadSource(offlineConfig ?: config)
            }
            // Set after loadSource, so events from the new source may still see the previous item
            // until this line runs.
            setCurrentItem(playerItem)
        }
    }

    private suspend fun loadItemProgress(item: PlayerItem) = getProgressForPlayerItem.loadProgress(item.identifier)

    // On-demand items start at their offset from the beginning, live items measure it from the
    // live edge.
    private fun PlayerItem.toSourceConfig(startOffset: Double, autoPlay: Boolean = true) =
        sourceConfigOf(this, startOffset, isLiveStream = !isOnDemand()).copy(autoPlay = autoPlay)

    fun playRadio(
        channelSlug: String? = null,
        autoPlay: Boolean = true,
        isInitialLoad: Boolean = false,
        startOffset: Double? = null,
    ) {
        viewModelScope.launch {
            // An initial load never interrupts a player that is already playing, and only
            // prepares the live item in the player UI.
            if (isInitialLoad && player?.isPlaying == true) return@launch
            // Stops now-playing polling and saves the outgoing item's progress before switching to
            // radio.
            stopCurrentJob()
            saveProgress()
            playRadio(this@PlayerViewModel, channelSlug, isInitialLoad, autoPlay, startOffset)
        }
    }

    fun playVisualRadio(channelSlug: String? = null, autoPlay: Boolean = true) {
        viewModelScope.launch {
            stopCurrentJob()
            saveProgress()
            // Visual radio uses the video token and always starts at the live edge.
            playVisualRadio(this@PlayerViewModel, channelSlug, autoPlay)
        }
    }

    fun playNorvaRex() {
        viewModelScope.launch {
            // The item is built from the latest response's audio URL and played with playItem's
            // defaults. If its identifier matches the current item, playback is toggled instead.
            val response = getLatestNorvaRex.loadNorvaRex()
            val item = NorvaRex(
                name = context.getString(StringIds.radio_news_title),
                feedName = context.getString(StringIds.radio_news_presenter),
                audioUrl = response.data.audioUrl,
            )
            playItem(item)
        }
    }

    private fun replayFailedItem() {
        val item = currentPlayerItemLive.value ?: return
        // Cleared first so that playItem's same-identifier check does not toggle playback instead
        // of reloading the failed item.
        currentPlayerItem.value = null
        when (item.itemType) {
            PlayerItemType.LIVE_AUDIO -> playRadio()
            PlayerItemType.LIVE_VIDEO -> playVisualRadio()
            else -> playItem(item, playerProgressLive.value?.progressInSec?.toDouble())
        }
    }

    // Exchanges the token for a stream config, then keeps the given metadata, start offset and
    // autoPlay. On an NPOPlayerException the player is unloaded and set to READY. Any other
    // throwable only sets READY and shows the generic error.
    internal fun getStream(
        token: String,
        sourceConfig: NPOSourceConfig,
        autoPlay: Boolean,
        startOffset: Double = 0.0,
    ) {
        viewModelScope.launch {
            try {
                val player = player ?: return@launch
                val streamConfig = NPOPlayerLibrary.StreamLinkLoader.loadSourceConfig(JWTString(token))
                player.loadSource(
                    streamConfig.copy(
                        metadata = sourceConfig.metadata,
                        startOffset = startOffset,
                        autoPlay = autoPlay,
                    ),
                )
            } catch (exception: NPOPlayerException) {
                Timber.w(exception, "StreamLink - NPOPlayerException thrown: $exception")
                Sentry.captureException(exception)
                player?.unload()
                updatePlayerState(PlayerState.READY)
                if (exception is NPOPlayerException.StreamLinkException) {
                    showStreamLinkErrorFor(exception)
                } else {
                    Toast.makeText(context, StringIds.error_stream, Toast.LENGTH_LONG).show()
                }
            } catch (throwable: Throwable) {
                Timber.e(throwable, "StreamLink - Throwable thrown: $throwable")
                Sentry.captureException(throwable)
                updatePlayerState(PlayerState.READY)
                Toast.makeText(context, StringIds.error_stream, Toast.LENGTH_LONG).show()
            }
        }
    }

    // Does nothing without a program start. The offset is minus the seconds elapsed since the
    // program began. A program from 14:00, with the time now 14:25, gives -1500, which restarts
    // the stream 1500 seconds behind live.
    fun seekToProgramStart() {
        val programFrom = currentProgram.value?.from?.toEpochSecond() ?: return
        playRadio(
            startOffset = -(ZonedDateTime.now(DateFormats.zone).toEpochSecond() - programFrom).toDouble(),
        )
    }

    // Live streams seek to the program start's epoch second, or 0 if it is unknown. For on-demand
    // items, within the first previous_restart_seconds the previous on-demand item is played from
    // 0, and the current item is queued unless it is the same item. Any other case restarts the
    // current item.
    fun playPrevious() = player?.let { player ->
        if (player.isLive) {
            player.seek((currentProgram.value?.from?.toEpochSecond() ?: 0L).toDouble())
        } else if (player.positionSeconds < context.resources.getInteger(IntegerResIds.previous_restart_seconds)) {
            val previous = previousItem.value
            val current = currentPlayerItemLive.value
            if (previous != null && current != null && previous.isOnDemand()) {
                if (previous != current) {
                    addToQueue(current, true)
                }
                playItem(previous, 0.0)
            } else {
                player.seek(0.0)
            }
        } else {
            player.seek(0.0)
        }
    }

    // Progress and playing state are captured before saving, because loading the offline source
    // resets progress. The offline item takes over the online item's image URL. Playback resumes
    // at the same position only if it was playing before.
    fun switchToOfflineItem() {
        if (currentPlayerItemLive.value == null) return
        val playerItem = currentPlayerItemLive.value
        val progressInSec = playerProgressLive.value?.progressInSec?.toDouble() ?: 0.0
        val wasPlaying = player?.isPlaying ?: false
        saveProgress()
        viewModelScope.launch {
            val offlineItem = getOfflineItem.getFile(playerItem!!.identifier) ?: return@launch
            offlineItem.imgUrl = playerItem.imgUrl
            val offlineConfig = offlineItem.offlineContentHelper.offlineSourceConfig
                ?.copy(startOffset = progressInSec)
            currentSource = offlineItem.offlineContentHelper.contentState.asLiveData()
            val defaultConfig = playerItem.toSourceConfig(progressInSec)
            player?.loadSource(offlineConfig ?: defaultConfig)
            setCurrentItem(offlineItem)
            if (wasPlaying) {
                seekTo(progressInSec)
                resumePlayback()
            }
        }
    }

    // Clears isFinished, so a later toggle resumes instead of skipping to the next item.
    fun seekTo(progress: Double) = player?.let {
        isFinished = false
        it.seek(progress)
    }

    // Live streams move the time shift back by 15 seconds, for example from -30 to -45. On-demand
    // items move the position back by 15 seconds.
    fun rewind() = player?.let {
        isFinished = false
        if (it.isLive) {
            it.seek(it.timeShiftSeconds - 15.0)
        } else {
            it.seek(it.positionSeconds - 15.0)
        }
    }

    // Unlike rewind, this leaves isFinished unchanged. A live time shift of -45 becomes -30.
    fun fastForward() = player?.let {
        if (it.isLive) {
            it.seek(it.timeShiftSeconds + 15.0)
        } else {
            it.seek(it.positionSeconds + 15.0)
        }
    }

    // With no current item, null is passed as the favorite id.
    fun toggleFavorite() {
        val item: PlayerItem? = currentPlayerItemLive.value
        addOrRemoveItemFromFavorites(favoriteId = item?.favoriteId)
    }

    // Cancellation takes effect at the loop's delay or at its isActive check.
    fun stopCurrentJob() {
        nowPlayingJob?.cancel()
    }

    fun setSleepTimer(time: Int?) {
        sleepTimer.value = time
    }

    fun activeThemeChannel() = getActiveThemeChannel()

    val queuedItems get() = getQueuedItems()

    fun releaseAllOfflineContent() = offlineSyncStarter.startSync()

    // A snapshot read of the current channel's present value; it does not observe later changes.
    val currentChannel: Channel? get() = getObservableCurrentChannel().value

    val currentPlayedTrackLive: LiveData<PlayedTrack?> get() = currentPlayedTrack

    val currentItemLive: LiveData<PlayerItem?> get() = currentPlayerItemLive

    val progressLive: LiveData<PlayerProgress?> get() = playerProgressLive

    fun playRadioDefaults(channelSlug: String? = null) = playRadio(channelSlug)

    fun playItemDefaults(playerItem: PlayerItem, progressInSeconds: Double? = null) =
        playItem(playerItem, progressInSeconds)

    fun playEpisode(playerItem: PlayerItem, progressInSeconds: Double?, autoPlay: Boolean) =
        playItem(playerItem, progressInSeconds, autoPlay)

    fun playLatest() = playRadio()

    fun playStartFromBeginning() = seekToProgramStart()

    /** The home screen's now-playing card: live, time-shifted or not playing (nowPlayingState). */
    val playerUiState: LiveData<PlaybackMode?> = nowPlayingState.map { (state, item, progress) ->
        progress?.let { playbackModeOf(state, item, it) } ?: PlaybackMode.NotPlaying
    }

    /** Nothing loaded to jump within: not started, finished or released. */
    fun isStopped(): Boolean = playerState.value.let {
        // INITIAL, FINISHED and DESTROYED count as stopped. READY, LOADING, PAUSED, PLAYING and
        // ERROR do not.
        it == PlayerState.INITIAL || it == PlayerState.FINISHED || it == PlayerState.DESTROYED
    }

    /** A time-shifted live stream returns to its live edge and plays. */
    fun jumpToLive() = player?.takeIf { it.isLive }?.let {
        it.seek(0.0)
        it.play()
    }

    /** The build flavour's own channel. */
    fun playDefaultStation() = playRadio(getBuildFlavorChannelSlug())

    /** The channel chosen last (the current channel). */
    fun playQuickStation() = playRadio(getCurrentChannelSlug())

    /** Resumes the loaded item, or starts the current channel when nothing is loaded. */
    fun resumeLastPlayed() = if (isSourceLoaded) resumePlayback() else playRadio()

    // Only on-demand items with a known progress are saved. shouldReset is passed through
    // unchanged; onPlaybackFinished passes true.
    private fun saveProgress(shouldReset: Boolean? = null) {
        val item = currentPlayerItemLive.value ?: return
        if (!item.isOnDemand()) return
        val progress = playerProgressLive.value ?: return
        savePlayerItemProgress.saveProgress(item, progress.progressInSec.toDouble(), shouldReset)
    }

    // Null when there is no current item. The track* methods return early in that case.
    private fun isOnDemandItem(): Boolean? = currentPlayerItemLive.value?.isOnDemand()

    // Program episodes and fragments share the PROGRAMS chapter here, while detailChapter
    // separates them. Other types get an empty string.
    private fun overviewChapter(): String = when (currentPlayerItemLive.value?.itemType) {
        PlayerItemType.PODCAST_EPISODE -> Chapter.PODCASTS.value
        PlayerItemType.PROGRAM_EPISODE, PlayerItemType.PROGRAM_FRAGMENT -> Chapter.PROGRAMS.value
        PlayerItemType.CLASSICAL_CONCERT_PERFORMANCE -> Chapter.CONCERTS.value
        PlayerItemType.CLASSICAL_PLAYLIST_PERFORMANCE -> Chapter.PLAYLISTS.value
        else -> ""
    }

    private fun detailChapter(): String = when (currentPlayerItemLive.value?.itemType) {
        PlayerItemType.PODCAST_EPISODE -> Chapter.PODCAST_EPISODE.value
        PlayerItemType.PROGRAM_EPISODE -> Chapter.PROGRAM_BROADCASTS.value
        PlayerItemType.PROGRAM_FRAGMENT -> Chapter.PROGRAM_ITEMS.value
        PlayerItemType.CLASSICAL_CONCERT_PERFORMANCE -> Chapter.CONCERT_PERFORMANCE.value
        PlayerItemType.CLASSICAL_PLAYLIST_PERFORMANCE -> Chapter.PLAYLIST_PERFORMANCE.value
        else -> ""
    }

    // The share event carries the item title, or an empty string without an item, plus the detail
    // chapter.
    fun trackShareClick() {
        val title = currentPlayerItemLive.value?.title ?: ""
        trackClick(pageContextOndemand, AnalyticsEvent.OndemandPlayerShareEvent(title, detailChapter()))
    }

    // Tracking methods of this shape record nothing without a current item. Otherwise they pick
    // the on-demand or live context and event from the item type.
    fun trackCastClick() {
        if (isOnDemandItem() == null) return
        if (isOnDemandItem() == true) {
            trackClick(pageContextOndemand, AnalyticsEvent.OndemandPlayerCastingEvent)
        } else {
            trackClick(pageContextLive, AnalyticsEvent.LivePlayerCastingEvent)
        }
    }

    fun trackDetailsClick() {
        val title = currentPlayerItemLive.value?.title ?: ""
        trackClick(pageContextOndemand, AnalyticsEvent.OndemandPlayerGoToEvent(title, detailChapter()))
    }

    fun trackOverviewClick() {
        val title = currentPlayerItemLive.value?.title ?: ""
        trackClick(pageContextOndemand, AnalyticsEvent.OndemandPlayerGoToEvent(title, overviewChapter()))
    }

    fun trackFavoriteToggle() {
        val title = currentPlayerItemLive.value?.title ?: ""
        trackClick(pageContextOndemand, AnalyticsEvent.OndemandPlayerFavoriteEvent(title, detailChapter()))
    }

    fun trackSleepTimerClick() {
        if (isOnDemandItem() == null) return
        if (isOnDemandItem() == true) {
            trackClick(pageContextOndemand, AnalyticsEvent.PlayerSleepTimerEvent(Chapter.ONDEMAND.value))
        } else {
            trackClick(pageContextLive, AnalyticsEvent.PlayerSleepTimerEvent(Chapter.LIVE.value))
        }
    }

    fun trackPreviousClick() {
        if (isOnDemandItem() == null) return
        if (isOnDemandItem() == true) {
            trackClick(pageContextOndemand, AnalyticsEvent.QueuePreviousEvent(Chapter.ONDEMAND.value))
        } else {
            trackClick(pageContextLive, AnalyticsEvent.QueuePreviousEvent(Chapter.LIVE.value))
        }
    }

    // Uses the on-demand share event, but tagged with the LIVE chapter and sent with the live
    // context.
    fun trackChannelShareClick() {
        trackClick(pageContextLive, AnalyticsEvent.OndemandPlayerShareEvent(currentPlayerItemLive.value?.title ?: "", Chapter.LIVE.value))
    }

    fun trackScheduleClick() {
        trackClick(pageContextLive, AnalyticsEvent.LivePlayerMoreInfoButtonEvent)
    }

    // A paused player records the play event for its type. A playing player records the pause
    // event (on demand) or the stop event (live).
    fun trackPlayPauseClick() {
        if (isOnDemandItem() == null) return
        val isPaused = player?.isPaused == true
        if (isOnDemandItem() == true) {
            trackClick(pageContextOndemand, if (isPaused) AnalyticsEvent.MiniPlayerOndemandAudioEvent else AnalyticsEvent.MiniPlayerPauseOndemandEvent)
        } else {
            trackClick(pageContextLive, if (isPaused) AnalyticsEvent.MiniPlayerLiveAudioEvent else AnalyticsEvent.MiniPlayerStopLiveAudioEvent)
        }
    }

    fun trackForwardClick() {
        if (isOnDemandItem() == null) return
        if (isOnDemandItem() == true) {
            trackClick(pageContextOndemand, AnalyticsEvent.QueueSkipForwardEvent(Chapter.ONDEMAND.value))
        } else {
            trackClick(pageContextLive, AnalyticsEvent.QueueSkipForwardEvent(Chapter.LIVE.value))
        }
    }

    fun trackRewindClick() {
        if (isOnDemandItem() == null) return
        if (isOnDemandItem() == true) {
            trackClick(pageContextOndemand, AnalyticsEvent.QueueSkipBackEvent(Chapter.ONDEMAND.value))
        } else {
            trackClick(pageContextLive, AnalyticsEvent.QueueSkipBackEvent(Chapter.LIVE.value))
        }
    }

    // The speed arrives as a string and is passed on as given.
    fun trackSpeedClick(speed: String) {
        trackClick(pageContextOndemand, AnalyticsEvent.OndemandPlayerSpeedEvent(speed))
    }

    fun trackNorvaRexClick() {
        trackClick(pageContextLive, AnalyticsEvent.LivePlayerNorvaRexEvent)
    }

    fun trackVisualRadioClick() {
        trackClick(pageContextLive, AnalyticsEvent.LivePlayerLiveVideoEvent)
    }

    fun trackDownloadClick() {
        val title = currentPlayerItemLive.value?.title ?: ""
        trackClick(pageContextOndemand, AnalyticsEvent.OndemandPlayerDownloadEvent(title, detailChapter()))
    }

    // The channel label is passed through unchanged with the live page context.
    fun trackChannelSelect(channel: String) {
        trackClick(pageContextLive, AnalyticsEvent.LivePlayerThemeChannelEvent(channel))
    }

    fun trackAudioClick() {
        if (isOnDemandItem() == null) return
        if (isOnDemandItem() == true) {
            trackClick(pageContextOndemand, AnalyticsEvent.OndemandPlayerLiveAudioEvent)
        } else {
            trackClick(pageContextLive, AnalyticsEvent.LivePlayerLiveAudioEvent)
        }
    }

    fun trackPlayedClicked() {
        trackClick(pageContextLive, AnalyticsEvent.LivePlayerPlayedTracksEvent)
    }

    fun trackMessageClicked() {
        trackClick(pageContextLive, AnalyticsEvent.LivePlayerMessengerEvent)
    }

    // Like the other on-demand events, this carries the title and the detail chapter for the item
    // type.
    fun trackQueueClicked() {
        val title = currentPlayerItemLive.value?.title ?: ""
        trackClick(pageContextOndemand, AnalyticsEvent.OndemandPlayerAddToQueueEvent(title, detailChapter()))
    }

    fun trackMoreInfoClicked() {
        if (isOnDemandItem() == null) return
        if (isOnDemandItem() == true) {
            trackClick(pageContextOndemand, AnalyticsEvent.OndemandPlayerMoreInfoButtonEvent)
        } else {
            trackClick(pageContextLive, AnalyticsEvent.LivePlayerMoreInfoButtonEvent)
        }
    }

    // Records nothing without a current item; otherwise it chooses between the on-demand and live
    // image events.
    fun trackCentralImageClicked() {
        if (isOnDemandItem() == null) return
        if (isOnDemandItem() == true) {
            trackClick(pageContextOndemand, AnalyticsEvent.OndemandPlayerMoreInfoImageEvent)
        } else {
            trackClick(pageContextLive, AnalyticsEvent.LivePlayerMoreInfoImageEvent)
        }
    }

    fun trackTitleClicked() {
        if (isOnDemandItem() == null) return
        if (isOnDemandItem() == true) {
            trackClick(pageContextOndemand, AnalyticsEvent.OndemandPlayerMoreInfoTitleEvent)
        } else {
            trackClick(pageContextLive, AnalyticsEvent.LivePlayerMoreInfoTitleEvent)
        }
    }
}
