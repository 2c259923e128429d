/*
 * Runs the app's media player inside a bound, sticky Android service and mirrors its state to the
 * system media session and a foreground notification. onCreate builds one NPOPlayer, wires up the
 * notification, the media session callbacks, the unload scheduler and audio focus, and only then
 * stores the player in the field that the binder and the session callbacks read. Player events go
 * through a PlayerListener that refreshes PlaybackState and MediaMetadata, saves on-demand
 * progress and drives playerActiveFlow and isLoadingFlow. Together those two flows schedule or
 * cancel a delayed unload worker. Artwork arrives asynchronously, and each setArtwork call
 * republishes the metadata.
 */
package nl.obleria.npo.presentation.player

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadata
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.os.Binder
import android.os.IBinder
import android.os.Parcelable
import android.view.KeyEvent
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.extensions.isAppInForeground
import sleeptimer.SleepTimerState
import app.player.bindLifecycle
import app.player.createNotificationManager
import app.messages.model.isOnDemand
import app.messages.model.toPlayerItem
import logging.Logger2
import java.net.URL
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.analytics.AnalyticsPageFactory
import app.resources.DrawableResIds
import app.resources.StringIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.telmelia.player.library.NPOPlayerLibrary
import nl.telmelia.player.library.domain.analytics.model.PageConfiguration
import nl.telmelia.player.library.domain.common.enums.AVType
import nl.telmelia.player.library.domain.common.model.PlayerListener
import nl.telmelia.player.library.domain.common.model.PlayerSource
import nl.telmelia.player.library.domain.player.enums.CastMediaType
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig
import nl.telmelia.player.library.presentation.notifications.NPONotificationListener
import nl.telmelia.player.library.presentation.notifications.NPONotificationManager
import nl.obleria.npo.presentation.PlayerEvent
import nl.obleria.npo.presentation.extension.toBitmap
import nl.obleria.npo.presentation.sleeptimer.TimerManager
import nl.obleria.npo.presentation.workmanager.UnloadPlayerWorker
import ok.PlayerStyleConfig
import app.ads.NoOpAdDispatcher
import app.player.events.PlayerEventEmitterHolder
import app.player.events.PlayerEventSender
import app.audiofocus.AudioFocusController
import app.player3.NPOPlayer
import repository.PlayerItemProgressRepository
import offline.usecases.OfflineFileLookup

class PlayerService : PlayerServiceBase() {

    /**
     * Raised by each onBind call and lowered by each onUnbind call.
     */
    private var bindCount = 0
    private val binder = PlayerBinder()
    @Inject
    lateinit var audioFocusManager: AudioFocusController
    @Inject
    lateinit var getOfflineItem: OfflineFileLookup
    @Inject
    lateinit var eventSender: PlayerEventEmitterHolder
    @Inject
    lateinit var sendPlayerEvent: PlayerEventSender
    @Inject
    lateinit var playerItemProgressRepository: PlayerItemProgressRepository
    @Inject
    lateinit var setSleepTimerActive: SleepTimerState
    @Inject
    lateinit var timerManager: TimerManager

    /**
     * Set only at the end of onCreate and cleared in onDestroy; the session callbacks, setArtwork
     * and the sleep timer read it and do nothing while it is null.
     */
    private var player: NPOPlayer? = null

    /**
     * Handed to bound clients so they can reach the service and its current player; player is read
     * on every access, so it turns null after onDestroy.
     */
    inner class PlayerBinder : Binder() {
        val service: PlayerService
            get() = this@PlayerService

        val player: NPOPlayer?
            get() = this@PlayerService.player
    }

    /**
     * Published by updateMediaMetadata and kept until the next setArtwork call, even when the
     * source changes.
     */
    private var artwork: Bitmap? = null
    private var sleepTimerJob: Job? = null

    /**
     * Created on first use and reused by every updatePlaybackState and updateMediaMetadata call.
     */
    private val playbackStateBuilder by lazy { PlaybackState.Builder() }
    private val mediaMetaDataBuilder by lazy { MediaMetadata.Builder() }

    /**
     * Media session used by the notification
     */
    private val mediaSession: MediaSession by lazy {
        // First touched in onCreate through the sessionToken read in setupPlayerNotification, so
        // the session exists and is active before any notification is built.
        MediaSession(this, "npo-player-mediaSession").apply {
            setCallback(mediaSessionCallback)
            isActive = true
        }
    }

    private val serviceJob = SupervisorJob()

    /**
     * Media session media button event callbacks
     */
    private val mediaSessionCallback = object : MediaSession.Callback() {
        // Skips 15 seconds from the current position, e.g. from 100.0 s it seeks to 115.0 s.
        override fun onFastForward() {
            player?.let { it.seek(it.getPosition(TimeUnit.SECONDS) + 15.0) }
        }

        override fun onMediaButtonEvent(mediaButtonIntent: Intent): Boolean {
            // A missing extra, or one that is not a KeyEvent, gives a null keyCode and falls to
            // the else branch.
            val key = mediaButtonIntent.getParcelableExtra<Parcelable>(Intent.EXTRA_KEY_EVENT) as? KeyEvent
            when (key?.keyCode) {
                KeyEvent.KEYCODE_MEDIA_PLAY -> onPlay()
                KeyEvent.KEYCODE_MEDIA_PAUSE -> onPause()
                KeyEvent.KEYCODE_MEDIA_NEXT -> onSkipToNext()
                KeyEvent.KEYCODE_MEDIA_PREVIOUS -> onSkipToPrevious()
                KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> onFastForward()
                KeyEvent.KEYCODE_MEDIA_REWIND -> onRewind()
                else -> Unit
            }
            // After the local dispatch the platform's default handling still runs, and its result
            // is returned.
            return super.onMediaButtonEvent(mediaButtonIntent)
        }

        override fun onPause() {
            player?.pause()
        }

        override fun onPlay() {
            // While a play is pending, the play action asks for a player reload through a named
            // event instead of touching the current player.
            if (isPlayPendingFlow.value) {
                sendPlayerEvent.sendEvent("playerservice_reload_player")
            } else {
                player?.let {
                    // For a live stream it seeks to the current duration first, so playback
                    // resumes at the newest point rather than where it was paused.
                    if (it.isLive) { it.seek(it.getDuration(TimeUnit.SECONDS)) }
                    it.play()
                }
            }
        }

        override fun onRewind() {
            // Steps back 15 seconds, e.g. from 40.0 s it seeks to 25.0 s.
            player?.let { it.seek(it.getPosition(TimeUnit.SECONDS) - 15.0) }
        }

        override fun onSeekTo(pos: Long) {
            // The session gives milliseconds and integer division drops the remainder, e.g. 12345
            // ms becomes 12.0 seconds.
            player?.seek((pos / 1000).toDouble())
        }

        override fun onSkipToNext() {
        }

        override fun onSkipToPrevious() {
        }
    }

    private var notificationManager: NPONotificationManager? = null

    /**
     * playerActiveFlow is true from an onPlay event until the next pause, destroy or finish;
     * isLoadingFlow is set on each source load to whether that source is live. Both feed
     * setupUnloadPlayerListener.
     */
    private val playerActiveFlow = MutableStateFlow(false)
    private val isLoadingFlow = MutableStateFlow(false)
    /**
     * Cleared on each onPlay player event; while true, the session play action sends a reload
     * event instead of playing.
     */
    val isPlayPendingFlow = MutableStateFlow(false)

    companion object {}

    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)

        bindCount++
        return binder
    }

    override fun onCreate() {
        super.onCreate()

        // The player gets a default analytics page, a no-op ad dispatcher and a style config that
        // loads supplemental CSS from the app's assets, with a top bar and autoplay.
        val newPlayer = NPOPlayerLibrary.createPlayer(
            this,
            AnalyticsPageFactory.create(PageConfiguration("default")),
            NoOpAdDispatcher(),
            PlayerStyleConfig(
                url = "file:///android_asset/player_supplemental_styling.css",
                useTopBar = true,
                useAutoPlay = true
            )
        )

        // Order matters: notification setup creates the lazy media session, listeners and flows
        // are wired before anything plays, and the field is assigned last, so session callbacks
        // see a null player until then.
        setupPlayerNotification(newPlayer)
        setupCallbacksForMediaSession(newPlayer)
        setupUnloadPlayerListener()
        // Runs for the whole service lifecycle; each LoadPlayer event from the emitter unloads
        // whatever player is stored at that moment.
        lifecycleScope.launch {
            // The idle worker's unload event frees the player, also while no screen is open.
            eventSender.get().collect { if (it == PlayerEvent.LoadPlayer) player?.unload() }
        }
        // Only attaches the player to the focus controller; focus itself is requested from the
        // onPlay listener.
        requestAudioFocus(newPlayer)
        newPlayer.bindLifecycle(lifecycle)

        player = newPlayer
    }

    override fun onDestroy() {
        // Teardown detaches the notification manager before clearing the player, then gives up
        // audio focus and deactivates and releases the session.
        super.onDestroy()
        notificationManager?.setPlayer(null)
        player = null
        audioFocusManager.abandonAudioFocus2()
        mediaSession.run {
            isActive = false
            release()
        }
        serviceJob.cancel()
    }

    /**
     * The intent is nullable because a sticky restart by the system delivers no intent.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        // Let it continue running until it is stopped.
        return Service.START_STICKY
    }

    override fun onTaskRemoved(intent: Intent?) {
        super.onTaskRemoved(intent)

        Logger2.info("PlayerService/onTaskRemove: App is manually killed. Calling stopForeground and stopSelf")

        // STOP_FOREGROUND_DETACH leaves the current notification on screen but no longer tied to
        // the service; stopSelf then ends the service.
        stopForeground(Service.STOP_FOREGROUND_DETACH)
        stopSelf()
    }

    override fun onUnbind(intent: Intent): Boolean {
        bindCount--
        return super.onUnbind(intent)
    }

    /**
     * Each call enqueues a separate request under the shared tag, so the tag-wide cancel in
     * cancelUnloadWorker removes every pending one at once.
     */
    private fun enqueueUnloadWorker() {
        val workRequest = OneTimeWorkRequest.Builder(UnloadPlayerWorker::class.java)
            .addTag("unload_player_worker")
            .setInitialDelay(28, TimeUnit.MINUTES)
            .build()
        WorkManager.getInstance(this)
            .enqueue(workRequest)
    }

    private fun cancelUnloadWorker() {
        WorkManager.getInstance(this)
            .cancelAllWorkByTag("unload_player_worker")
    }

    private fun requestAudioFocus(player: NPOPlayer) {
        audioFocusManager.attachPlayer(player)
    }

    private fun setupCallbacksForMediaSession(player: NPOPlayer) {
        // The listener captures the player parameter, not the field, so it works before onCreate
        // stores the player.
        val listener = object: PlayerListener {
            override fun onDestroy(position: Double) {
                // Events without a source config skip the state update and progress save but still
                // mark the player inactive.
                player.sourceConfig?.let {
                    updatePlaybackState(player)
                    // Progress is saved only for an on-demand item, using the player's current
                    // position.
                    toPlayerItem(it)?.let { item -> if (item.isOnDemand()) { playerItemProgressRepository.savePlayerItemProgress(item, player.getPosition(TimeUnit.SECONDS), null) } }
                }
                // Emitted from a coroutine because the callback does not suspend; playerActiveFlow
                // feeds the unload scheduler.
                lifecycleScope.launch { playerActiveFlow.emit(false) }
            }
            override fun onPaused(position: Double) {
                player.sourceConfig?.let {
                    updatePlaybackState(player)
                    toPlayerItem(it)?.let { item -> if (item.isOnDemand()) { playerItemProgressRepository.savePlayerItemProgress(item, player.getPosition(TimeUnit.SECONDS), null) } }
                }
                lifecycleScope.launch { playerActiveFlow.emit(false) }
            }

            override fun onPlay(position: Double) {
                player.sourceConfig?.let {
                    // When the focus controller reports a pending resume, the player is started
                    // directly; otherwise audio focus is requested now.
                    if (audioFocusManager.resumeRequested) {
                        player.play()
                    } else {
                        audioFocusManager.requestAudioFocus2()
                    }
                    updatePlaybackState(player)
                }
                lifecycleScope.launch {
                    playerActiveFlow.emit(true)
                    isPlayPendingFlow.emit(false)
                }
            }

            override fun onPlaybackFinished(position: Double) {
                player.sourceConfig?.let {
                    updatePlaybackState(player)
                    // A finished on-demand item is saved at position 0.0 with true as the third
                    // argument, whereas pause and destroy save the current position with null.
                    toPlayerItem(it)?.let { item -> if (item.isOnDemand()) { playerItemProgressRepository.savePlayerItemProgress(item, 0.0, true) } }
                }
                lifecycleScope.launch { playerActiveFlow.emit(false) }
            }

            // Playing ticks and time changes only refresh the session state, which keeps its
            // reported position current.
            override fun onPlaying(position: Double) {
                player.sourceConfig?.let {
                    updatePlaybackState(player)
                }
            }

            override fun onTimeChanged(position: Double) {
                player.sourceConfig?.let {
                    updatePlaybackState(player)
                }
            }

            override fun onSourceLoaded(position: Double, playerSource: PlayerSource) {
                player.sourceConfig?.let {
                    updatePlaybackState(player)
                    updateMediaMetadata(player)

                    val type = it.metadata?.get("TYPE_PLAYER_ITEM_KEY")
                    // any over the list is true when either comparison holds, the same as type ==
                    // "LIVE_AUDIO" || type == "LIVE_VIDEO".
                    val isLive = listOf(type == "LIVE_AUDIO", type == "LIVE_VIDEO").any { value-> value }

                    // Branch order decides the cast type: AUDIO, ".mp3" in the stream URL or a
                    // live-audio type gives MusicTrack even for a VIDEO config; remaining VIDEO
                    // configs give Movie; anything else gives Generic.
                    player.setEventListener { sourceConfig: NPOSourceConfig ->
                        when {
                            sourceConfig.avType == AVType.AUDIO || sourceConfig.streamUrl.contains(".mp3") || type == "LIVE_AUDIO" -> CastMediaType.MusicTrack
                            sourceConfig.avType == AVType.VIDEO -> CastMediaType.Movie
                            else -> CastMediaType.Generic
                        }
                    }

                    lifecycleScope.launch {
                        // Receives the live flag, so loading a live source lets the unload
                        // scheduler act, while a non-live load schedules nothing.
                        isLoadingFlow.emit(isLive)

                        // Radio news always uses the bundled artwork and skips the other branches.
                        if (type == "RADIO_NEWS") {
                            val drawable = AppCompatResources.getDrawable(
                                applicationContext,
                                DrawableResIds.norvaRexArtwork
                            )
                            setArtwork(drawable?.toBitmap())
                            return@launch
                        }
                        when {
                            // Live sources start no artwork load here, so the artwork field keeps
                            // its earlier value.
                            isLive -> Unit
                            // If no stored file matches uniqueId the artwork is left unchanged; a
                            // file without album art clears it.
                            it.isOfflineSource -> getOfflineItem.getFile(it.uniqueId)
                                ?.let { setArtwork(it.albumArt?.toBitmap()) }
                            else -> it.imageUrl?.let { loadImage(it) }
                        }
                    }
                }
            }
        }

        player.eventEmitter.addListener(listener)
    }

    private fun setupPlayerNotification(player: NPOPlayer) {
        // Created with notification id 1 and the session token, which links the notification
        // controls to mediaSession and its callbacks.
        val manager = player.createNotificationManager(
            "NPO-Audiospeler",
            StringIds.notificationTitle,
            DrawableResIds.notificationIcon,
            1,
            mediaSession.sessionToken
        )
        // The first lambda runs when a notification is posted; the second runs when it is
        // cancelled and stops the service.
        manager.setListener(
            NPONotificationListener({ id, notification ->
                if (isAppInForeground) {
                    val intent = Intent(this, PlayerService::class.java)
                    androidx.core.content.ContextCompat.startForegroundService(this, intent)
                }
                // Every posted notification gets the launch content intent and is re-posted under
                // the same id before becoming the foreground notification.
                val newNotification = withContentIntent(notification)
                getSystemService(NotificationManager::class.java).notify(id, newNotification)
                startForeground(id, newNotification)
            }) {
                    stopSelf()
            })
        notificationManager = manager
    }

    private fun setupUnloadPlayerListener() {
        lifecycleScope.launch {
            // combine emits once both StateFlows hold values, which is at once since both start
            // false, and again on each distinct change. Example: a live source loads while paused,
            // so (false, true) enqueues; play gives (true, true) and cancels; pausing again gives
            // (false, true) and enqueues anew.
            playerActiveFlow.combine(isLoadingFlow) { isPlayerActive, isPlayerLoading ->
                when {
                    // Live source loaded while playback is active: drop the pending unload
                    isPlayerLoading && isPlayerActive -> {
                        cancelUnloadWorker()
                    }
                    // Live source loaded without active playback: schedule unloading the player
                    isPlayerLoading -> {
                        enqueueUnloadWorker()
                    }
                    else -> Unit
                }
            }.collect()
        }
    }

    private fun updatePlaybackState(player: NPOPlayer) {
        // Seconds are truncated before scaling, so 12.7 s becomes 12000 ms.
        val position = player.getPosition(TimeUnit.SECONDS).toLong() * 1000
        val state = when {
            player.isPlaying -> PlaybackState.STATE_PLAYING
            player.isPaused -> PlaybackState.STATE_PAUSED
            else -> PlaybackState.STATE_STOPPED
        }
        // One play/pause bit is combined with one stop/seek bit, e.g. a paused on-demand item
        // offers PLAY and SEEK_TO, and a playing live stream offers PAUSE and STOP.
        val actions = when {
            player.isPlaying -> PlaybackState.ACTION_PAUSE
            else -> PlaybackState.ACTION_PLAY
        } or when {
            player.isLive -> PlaybackState.ACTION_STOP
            else -> PlaybackState.ACTION_SEEK_TO
        }
        playbackStateBuilder.run {
            // Speed is always reported as 1.0.
            setState(
                state,
                position,
                1f
            )
            setActions(actions)
        }.build().let(mediaSession::setPlaybackState)
    }

    private fun updateMediaMetadata(player: NPOPlayer) {
        // Scaling happens before truncation here, so 12.7 s becomes 12700 ms.
        val duration = (player.getDuration(TimeUnit.SECONDS) * 1000).toLong()

        val type = player.sourceConfig?.metadata?.get("TYPE_PLAYER_ITEM_KEY")
        val isLive = type == "LIVE_AUDIO" || type == "LIVE_VIDEO"

        mediaMetaDataBuilder.run {
            // Until setArtwork runs for the new source, this can still be the previous item's
            // artwork.
            putBitmap(MediaMetadata.METADATA_KEY_ART, artwork)
            putString(MediaMetadata.METADATA_KEY_DISPLAY_TITLE, player.sourceConfig?.title)
            putString(MediaMetadata.METADATA_KEY_DISPLAY_SUBTITLE, player.sourceConfig?.description)
            putString(MediaMetadata.METADATA_KEY_TITLE, player.sourceConfig?.title)
            putString(MediaMetadata.METADATA_KEY_ARTIST, player.sourceConfig?.description)
            // Live items report -1 in place of the player's duration.
            putLong(MediaMetadata.METADATA_KEY_DURATION, if (isLive) -1 else duration)
        }.build().let(mediaSession::setMetadata)
        // The playback state is refreshed as well, so each metadata change, including every
        // setArtwork, also republishes position and actions.
        updatePlaybackState(player)
    }

    private fun withContentIntent(notification: Notification?): Notification? {
        val focusIntent = Intent()
        // The activity is named by a class string and launched with MAIN and LAUNCHER, the same
        // way the launcher opens the app.
        focusIntent.setClassName(this, "nl.obleria.npo.presentation.MainActivity")
        focusIntent.action = Intent.ACTION_MAIN
        focusIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes it on
        // each call; FLAG_IMMUTABLE stops the receiver from changing it.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val contentIntent = PendingIntent.getActivity(this, 0, focusIntent, flags)
        // A null notification passes through and comes back as null.
        notification?.contentIntent = contentIntent
        return notification
    }

    suspend fun loadImage(src: String) {
        // Network access and decoding run on the IO dispatcher, and the artwork is set back on
        // Main. An exception is logged and leaves the artwork unchanged; data that fails to decode
        // gives null, which clears it.
        withContext(Dispatchers.IO) {
            try {
                val bitmap = URL(src).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
                withContext(Dispatchers.Main) { setArtwork(bitmap) }
            } catch (e: Exception) {
                Logger2.error(e)
            }
        }
    }

    fun setArtwork(artwork: Bitmap?) {
        this.artwork = artwork
        // Metadata is republished only while a player exists.
        player?.run(::updateMediaMetadata)
    }

    /**
     * time goes to delay, so it is in milliseconds; a new call cancels any running timer first.
     */
    fun setSleepTimer(time: Long) {
        sleepTimerJob?.cancel()
        sleepTimerJob = lifecycleScope.launch {
            // The wait runs while the service lifecycle is at least CREATED; when it ends, the
            // player is paused and the sleep timer state is set inactive.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                delay(time)
                player?.pause()
                setSleepTimerActive.setActive(false)
            }
        }
    }

    fun cancelSleepTimer() {
        // Only the job is cancelled; the sleep timer state is not reset here.
        sleepTimerJob?.cancel()
    }
}
