/*
 * Hosts the app's bottom navigation, the mini player in the footer and the embedded video view,
 * and routes push notifications and dynamic links to screens or playback. onCreate inflates the
 * layout and runs the setup steps in order; each one observes view model state through LiveData or
 * flows tied to this activity's lifecycle. The player object is shared through
 * playerViewModel.player: the service connections fill it in when PlayerService binds and clear it
 * when the service disconnects. Player events from the main view model trigger unload, reload,
 * pause, button and video view updates. onResume binds the service and onPause records when the
 * app went to the background.
 */
package nl.obleria.npo.presentation

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.view.MenuItem
import android.view.ViewGroup

import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.customview.widget.Openable
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.switchMap
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI

import app.fullscreen.buildBroadcastDescription
import app.fullscreen.buildPlayerItemTitle
import analytics.Analytics
import app.AppFlavor
import app.ui.binding.ArticleCardBinding
import app.ui.binding.BottomNavBinding
import app.format.DateFormats
import app.extensions.isAppInForeground
import app.extensions.isIgnoringBatteryOptimizations
import app.extensions.loadImage
import app.extensions.loadImageUrl
import app.extensions.selectItemById
import app.player.CastManagerHolder
import logging.Logger

import com.google.android.material.snackbar.Snackbar
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

import io.sentry.Sentry

import java.time.ZonedDateTime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import nl.telmelia.player.library.presentation.view.NPOVideoPlayerView
import nl.obleria.npo.domain.model.ConnectivityState
import nl.obleria.npo.domain.model.NowPlayingItem
import nl.obleria.npo.domain.model.OfflinePlayerItem
import nl.obleria.npo.domain.model.PlayerItem
import nl.obleria.npo.domain.model.PlayerItemType
import nl.obleria.npo.domain.model.PlayerState
import nl.obleria.npo.domain.model.Program
import nl.obleria.npo.domain.model.UpdateState
import nl.obleria.npo.presentation.extension.navigateSafely
import nl.obleria.npo.presentation.player.PlayerControlSheetFragment
import nl.obleria.npo.presentation.player.PlayerService
import nl.obleria.npo.presentation.player.PlayerViewModel
import nl.obleria.npo.presentation.update.UpdateViewModel
import nl.obleria.npo.presentation.util.DeepLinkUtil
import nl.obleria.npo.presentation.util.Util

class MainActivity : BaseActivity() {
    /**
     * Assigned in onCreate before any setup step runs; miniPlayer, navController and every setup
     * method read it, so none of them may be touched earlier.
     */
    private lateinit var binding: BottomNavBinding
    internal val mainViewModel: MainViewModel by viewModels()
    internal val playerViewModel: PlayerViewModel by viewModels()
    private val updateViewModel: UpdateViewModel by viewModels()

    /**
     * Built once with the application context and added to the overlay frame by attachPlayerView;
     * the same view then gets the player attached and detached as the video overlay shows or
     * hides.
     */
    private val playerView: NPOVideoPlayerView by lazy {
        NPOVideoPlayerView(applicationContext)
    }

    /**
     * The footer binding can be null, and every use goes through a safe call, so the mini player's
     * setup and updates are skipped when the layout has no footer.
     */
    internal val miniPlayer: ArticleCardBinding? by lazy {
        binding.footerBinding
    }

    /**
     * The cast throws if the navHostFragment container holds no NavHostFragment, so this must only
     * be read after setContentView in onCreate.
     */
    val navController: NavController by lazy {
        (supportFragmentManager.findFragmentById(R.id.navHostFragment)
                as NavHostFragment).navController
    }

    /**
     * Each time the current player item changes, switchMap swaps to the LiveData built for that
     * item. The code below reads first as the player item, second as the cast now-playing data and
     * third as the current program.
     */
    private val playingInfo: LiveData<Triple<PlayerItem?, NowPlayingItem?, Program?>> by lazy {
        playerViewModel.currentPlayerItemLive.switchMap(PlayingInfoForItem(this))
    }

    /**
     * The mini-player's controls show while the player sheet is collapsed or absent, an item is
     * loaded and the destination is not one of the main view model's channel destinations.
     */
    private val showMiniPlayerControls: LiveData<Boolean> by lazy {
        playerViewModel.showMiniPlayerControlsSource.switchMap(SwitchToLiveData(this))
    }

    /**
     * Each call builds a new connection. The callback receives the binder once the service
     * connects, and the connection then unbinds itself. A disconnect clears the player held by the
     * view model.
     */
    private fun createServiceConnection(callback: (PlayerService.PlayerBinder) -> Unit): ServiceConnection {
        // Used for one-shot bindings by unloadPlayer and reloadLivePlayer, separate from the
        // long-lived serviceConnection.
        return object : ServiceConnection {
            override fun onServiceDisconnected(className: ComponentName?) {
                playerViewModel.player = null
            }

            override fun onServiceConnected(className: ComponentName, service: IBinder) {
                callback(service as PlayerService.PlayerBinder)
                // The callback runs before the unbind, so it still gets the binder; coroutines it
                // launches in lifecycleScope run after this unbind has happened.
                unbindService(this)
            }
        }
    }

    /**
     * Used only by updateVideoViewUI for the delayed icon hide; the SupervisorJob keeps one
     * cancelled or failed child from cancelling the scope, so cancelChildren can clear pending
     * hides and the scope stays usable.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /** The now-playing collector; a new one replaces it each time the app connects again. */
    private var nowPlayingInfoJob: Job? = null

    /**
     * The long-lived connection bound by startPlayerService. If the binder has no player, the view
     * model keeps whatever player it already held.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            (service as PlayerService.PlayerBinder).player?.let {
                playerViewModel.player = it
            }
        }

        override fun onServiceDisconnected(className: ComponentName) {
            playerViewModel.player = null
        }
    }

    /** Set once serviceConnection is bound, so that onDestroy unbinds it only then. */
    private var isServiceBound = false

    /**
     * Pauses rather than releasing anything, so playback can be resumed later; called for the
     * StopPlayer event and whenever connectivity is not CONNECTED.
     */
    private fun stopPlayerState() {
        playerViewModel.pausePlayback()
    }

    private fun setupPlayerEventListener() {
        // The collector runs in lifecycleScope, so events are handled until the activity is
        // destroyed; each event type maps to exactly one action below.
        lifecycleScope.launch {
            mainViewModel.getPlayerEvent.get().collect {
                when (it) {
                    is PlayerEvent.LoadPlayer -> {
                        unloadPlayer()
                    }

                    is PlayerEvent.ReloadLivePlayer -> {
                        reloadLivePlayer()
                    }

                    is PlayerEvent.RequestPowerSavingExemption -> {
                        showPowerSavingExemptionDialog()
                    }

                    PlayerEvent.StopPlayer -> {
                        stopPlayerState()
                    }

                    PlayerEvent.UpdatePlayButton -> {
                        updatePlayButton()
                    }

                    is PlayerEvent.UpdateVideoView -> {
                        // The flag read from the event's payload decides whether the video overlay
                        // is shown and the player attached to it.
                        setVideoViewVisible(it.jsObject.optBoolean("isLive"))
                    }
                }
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must choose: the positive button opens this
     * app's system details page through a package: URI, and the negative button records the
     * refusal in the main view model. Shown for the RequestPowerSavingExemption event and from
     * checkPowerSavingExemption.
     */
    private fun showPowerSavingExemptionDialog() {
        Util.showDialog(
            context = this,
            title = R.string.dialog_power_saving_exemption_title,
            message = R.string.dialog_power_saving_exemption_message,
            positiveButton = R.string.dialog_power_saving_exemption_positive,
            negativeButton = R.string.dialog_power_saving_exemption_negative,
            onPositiveClick = {
                val intent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:$packageName")
                )
                startActivity(intent)
            },
            onNegativeClick = {
                mainViewModel.rejectPowerSavingExemption()
            },
            cancelable = false
        )
    }

    /**
     * Without a known player state the button is left as it is. Example: PLAYING while casting
     * shows the casting icon, PLAYING without casting shows pause, and any other state such as
     * LOADING shows play. Called from several observers so the icon follows state, casting, button
     * and speed changes.
     */
    internal fun updatePlayButton() {
        miniPlayer?.secondaryButton?.let {
            val state = playerViewModel.playerStateLive.value ?: return@let

            when {
                state == PlayerState.PLAYING && playerViewModel.isCastingActive() -> {
                    it.setIconResource(R.drawable.material_ic_play_casting_40_px)
                    it.contentDescription = getString(R.string.content_description_play_button_pause_click_action)
                }

                state == PlayerState.PLAYING -> {
                    it.setIconResource(R.drawable.material_ic_pause_40_px)
                    it.contentDescription = getString(R.string.content_description_play_button_pause_action)
                }

                else -> {
                    it.setIconResource(R.drawable.material_ic_play_arrow_40_px)
                    it.contentDescription = getString(R.string.content_description_play_button_play_click_action)
                }
            }
        }
    }

    private fun updateVideoViewUI() {
        // Cancels any pending three-second hide from an earlier call first, so an old delayed job
        // cannot hide the icon after the state has changed again.
        scope.coroutineContext.cancelChildren()
        miniPlayer?.iconImage?.let {
            val state = playerViewModel.playerStateLive.value
            // Three cases: playing live video with a loaded source shows the icon image; anything
            // that is not live video hides it at once; playing live video without a loaded source
            // hides it after 3000 ms. Any other state with live video, such as paused, leaves the
            // icon as it was.
            when {
                state == PlayerState.PLAYING && playerViewModel.isLiveVideo && playerViewModel.isSourceLoaded -> {
                    val nowPlayingImage = playingInfo.value?.third?.radioPhotoAssets?.url
                    val nowPlayingFallbackImage = playingInfo.value?.first?.imgUrl
                    val isLive = getAttachedPlayer()?.isLive == true
                    // When the attached player reports live, the program's radio photo URL is
                    // used; otherwise the player item's image URL. Either can be null.
                    it.loadImageUrl(if (!isLive) nowPlayingFallbackImage else nowPlayingImage)
                    it.isVisible = true
                }

                !playerViewModel.isLiveVideo -> {
                    it.isGone = true
                }

                state == PlayerState.PLAYING -> {
                    scope.launch {
                        delay(3000)
                        runOnUiThread {
                            miniPlayer?.iconImage?.isGone = true
                        }
                    }
                }
            }
        }
    }

    /**
     * Refreshes the icon on every call, then shows the overlay with the player attached for live
     * video or hides it and detaches. Example: isLive false hides and detaches whatever the
     * overlay showed; isLive true on non-live video also hides it.
     */
    internal fun setVideoViewVisible(isLive: Boolean) {
        miniPlayer?.overlayFrame?.let {
            updateVideoViewUI()

            // Returns early only when the overlay already matches the request, the item is live
            // video and playerView already has a player, so repeated calls do not attach the
            // player again.
            if (isLive == it.isVisible && playerViewModel.isLiveVideo && playerView.getAttachedPlayer() != null) {
                return
            }

            if (isLive && playerViewModel.isLiveVideo) {
                it.isVisible = true
                // The overlay is made visible even when the view model holds no player; in that
                // case nothing is attached.
                getAttachedPlayer()?.let { player ->
                    playerView.attachPlayer(player)
                }
            } else {
                it.isGone = true
                playerView.detachPlayer()
            }
        }
    }

    private fun checkForDeepLink(intent: Intent) {
        // The dynamic link is resolved asynchronously; the listeners are registered with this
        // activity, so the Tasks API removes them when the activity stops.
        val pendingDynamicLinkData = FirebaseDynamicLinks.getInstance().getDynamicLink(intent)

        pendingDynamicLinkData.addOnSuccessListener(this, DynamicLinkHandler(intent, this))
            .addOnFailureListener(this) { e -> Logger.error("getDynamicLink:onFailure", e) }
    }

    /**
     * Order of precedence: an action_url extra from a push message wins, then the
     * chart-notification identifier plays the default channel, and any other intent is checked for
     * a dynamic link. Used for the launch intent and for intents delivered later through
     * onNewIntent.
     */
    private fun handleIntent(intent: Intent) {
        val url = intent.getStringExtra("action_url")
        val group = intent.getStringExtra("identifier")

        if (!url.isNullOrEmpty()) {
            handleIntentDeepLink(intent)
        } else if (group == "chart-notification") {
            playChannel()
            mainViewModel.trackClickTitle(group)
        } else {
            checkForDeepLink(intent)
        }
    }

    private fun checkPowerSavingExemption() {
        // Only when the app is not already exempt; the view model decides whether to ask and calls
        // the lambda to show the dialog.
        if (!isIgnoringBatteryOptimizations) {
            mainViewModel.checkShouldRequestPowerSavingExemption {
                showPowerSavingExemptionDialog()
            }
        }
    }

    private fun setupTracking() {
        Analytics.startTracking(this)
    }

    private fun setupWindowInsets() {
        // Draws edge to edge, so the insets are handled by the two listeners below instead of by
        // the system.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Dispatch insets to all children of the content layout
        binding.contentLayout.setOnApplyWindowInsetsListener { view, insets ->
            val contentLayout = view as ViewGroup
            for (i in 0 until contentLayout.childCount) {
                contentLayout.getChildAt(i).dispatchApplyWindowInsets(insets)
            }
            insets
        }

        // Hide the bottom navigation while the keyboard is shown, pad the nav host above system bars and keyboard
        ViewCompat.setOnApplyWindowInsetsListener(binding.navHostFragment) { _, insets ->
            val bottomNavHidden = insets.isVisible(WindowInsetsCompat.Type.ime())
            binding.bottomNav.isGone = bottomNavHidden
            // The bottom of the combined system bar and keyboard insets pads the nav host.
            // Example: a 48 px navigation bar with the keyboard closed gives 48 px padding and a
            // visible bottom nav; with a 300 px keyboard open the padding is 300 px and the bottom
            // nav is gone.
            val bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()).bottom
            binding.navHostFragment.updatePadding(bottom = bottomInset)
            insets
        }
    }

    private fun setupInAppUpdates() {
        // Finished, cancelled and failed updates all complete the installation step in the view
        // model; an important update unregisters the update listener before starting the flow.
        // States not listed are ignored.
        updateViewModel.updateState.asLiveData().observe(this) { state ->
            when (state) {
                UpdateState.INSTALLED,
                UpdateState.USER_CANCELLED,
                UpdateState.ERROR -> {
                    updateViewModel.completeInstallation()
                }

                UpdateState.DOWNLOADING -> {
                    onUpdateDownloading()
                }

                UpdateState.DOWNLOADED -> {
                    onUpdateDownloaded()
                }

                UpdateState.SHOW_IMPORTANT_UPDATE -> {
                    updateViewModel.unregisterUpdateListener()
                    startUpdateFlow()
                }

                else -> {}
            }
        }
    }

    private fun onUpdateDownloading() {
        Snackbar.make(
            binding.root,
            this.getString(R.string.in_app_update_downloading),
            Snackbar.LENGTH_LONG
        ).show()
    }

    private fun onUpdateDownloaded() {
        val snackbar = Snackbar.make(
            binding.root,
            this.getString(R.string.downloaded),
            Snackbar.LENGTH_INDEFINITE
        )
        // LENGTH_INDEFINITE keeps the snackbar until it is dismissed or its action runs, which
        // completes the installation.
        snackbar.setAction(this.getString(R.string.retry)) { updateViewModel.completeInstallation() }
        snackbar.show()
    }

    private fun startPlayerService() {
        // Binds only while the app is in the foreground. Runs on every onResume; BIND_AUTO_CREATE
        // creates the service if it is not running, and the player reaches the view model later in
        // onServiceConnected.
        lifecycleScope.launch {
            if (isAppInForeground) {
                Intent(this@MainActivity, PlayerService::class.java).also { intent ->
                    bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
                    isServiceBound = true
                }
            }
        }
    }

    /**
     * Each call asks the view model whether to show the message and adds an observer tied to this
     * activity. The flag is reset to false before the update info is requested, so the same true
     * value does not start the update again through this observer.
     */
    fun startUpdateFlow(isCritical: Boolean = false) {
        updateViewModel.checkIfUpdateMessageShouldBeShown(isCritical)
        updateViewModel.showUpdateMessage.observe(this) { show ->
            if (show) {
                updateViewModel.showUpdateMessage.value = false

                updateViewModel.getAppUpdateManager().appUpdateInfo.addOnSuccessListener {
                    updateViewModel.startUpdate(this@MainActivity, it)
                }
            }
        }
    }

    private fun launchNowPlayingInfo() {
        // Cancels the previous collector first, so only one is running after each reconnect.
        // collectLatest cancels the work for an older channel when a newer one arrives, and each
        // channel emission requests the now-playing item.
        nowPlayingInfoJob?.cancel()
        nowPlayingInfoJob = lifecycleScope.launch {
            mainViewModel.getObservableCurrentChannel().collectLatest {
                playerViewModel.getNowPlayingItem()
            }
        }
    }

    /**
     * Unloads the current player and binds the player service to finish unloading it.
     */
    private fun unloadPlayer() {
        // Unloads the local player, sets the state to INITIAL and then binds once to unload the
        // service's player and emit the pending-play update. Any exception is logged and sent to
        // Sentry instead of crashing the activity.
        try {
            getAttachedPlayer()?.unload()
            val connection = createServiceConnection { service ->
                lifecycleScope.launch { service.player?.unload(); emitPlayPending(service) }
            }
            playerViewModel.updatePlayerState(PlayerState.INITIAL)
            val serviceIntent = Intent(this, PlayerService::class.java)
            bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE)
        } catch (e: Exception) {
            Logger.error("Unloading service failed: $e")
            Sentry.captureException(e)
        }
    }

    internal fun handleDeepLinkAction(deepLink: DeepLinkUtil.DeepLink) {
        // toResult may give null, and then nothing happens. Actions that need a slug do nothing
        // when it is null, and the isRadioFourApp actions only log in other flavors.
        val deepLinkResult = DeepLinkUtil.toResult(deepLink)

        deepLinkResult?.let {
            when (deepLinkResult.action) {
                DeepLinkUtil.DeepLinkResultAction.OPEN_NEWS -> {
                    navController.navigate(NavGraphDirections.newsAction())
                }

                DeepLinkUtil.DeepLinkResultAction.OPEN_ARTICLE -> {
                    deepLinkResult.slug?.let {
                        navController.navigateSafely(NavGraphDirections.articleAction(null, it))
                    }
                }
                DeepLinkUtil.DeepLinkResultAction.OPEN_PODCAST -> {
                    navController.navigate(NavGraphDirections.podcastAction(programGroup = null, seasonIdentifier = null))
                }

                DeepLinkUtil.DeepLinkResultAction.OPEN_PODCAST_WITH_ID -> {
                    deepLinkResult.slug?.let { slug ->
                        val directions = NavGraphDirections.podcastWithIdAction(programGroup = null, seriesTitle = slug)
                        navController.navigateSafely(directions)
                    }
                }

                DeepLinkUtil.DeepLinkResultAction.OPEN_R4_CONCERT -> {
                    if (AppFlavor.isRadioFourApp) {
                        navController.navigate(NavGraphDirections.r4ConcertAction())
                    } else {
                        Logger.info("Radio 4 concert action url is opened in a non Radio 4 app")
                    }
                }

                DeepLinkUtil.DeepLinkResultAction.OPEN_R4_PLAYLIST -> {
                    if (AppFlavor.isRadioFourApp) {
                        navController.navigate(NavGraphDirections.r4PlaylistAction())
                    } else {
                        Logger.info("Radio 4 playlist action url is opened in a non Radio 4 app")
                    }
                }

                DeepLinkUtil.DeepLinkResultAction.OPEN_R4_PLAYLIST_WITH_ID -> {
                    if (AppFlavor.isRadioFourApp) {
                        deepLinkResult.slug?.let { slug ->
                            val directions = NavGraphDirections.r4PlaylistWithIdAction(seriesTitle = slug)
                            navController.navigateSafely(directions)
                        }
                    } else {
                        Logger.info("Radio 4 playlist action url is opened in a non Radio 4 app")
                    }
                }

                DeepLinkUtil.DeepLinkResultAction.OPEN_R4_CONCERT_WITH_ID -> {
                    if (AppFlavor.isRadioFourApp) {
                        deepLinkResult.slug?.let { slug ->
                            val directions = NavGraphDirections.r4ConcertWithIdAction(programGroup = null, seriesTitle = slug)
                            navController.navigateSafely(directions)
                        }
                    } else {
                        Logger.info("Radio 4 concert action url is opened in a non Radio 4 app")
                    }
                }

                DeepLinkUtil.DeepLinkResultAction.OPEN_SUB_CHANNEL -> {
                    // For each theme channel the configured slug list is searched for an entry
                    // whose part after the last hyphen equals the link's slug, and the channel
                    // whose identifier equals that full entry is picked. Example: slug jazz
                    // matches an entry radio-jazz, which selects the channel with identifier
                    // radio-jazz. It is played only in the isRadioThreeApp and isTheRadioApp
                    // flavors.
                    val subChannel = mainViewModel.getObservableThemeChannels().value.find {
                        val nchOnlyChannels = resources.getStringArray(R.array.nch_only_channel_slugs)
                        val nchOnlyChannel = nchOnlyChannels.find { slug ->
                            deepLinkResult.slug == slug.split("-").last()
                        }
                        it.identifier == nchOnlyChannel
                    }

                    if (AppFlavor.isRadioThreeApp || AppFlavor.isTheRadioApp) {
                        subChannel?.let { channel ->
                            playChannel(channel.slug)
                        }
                    } else {
                        Logger.info("Invalid sub channel $deepLinkResult")
                    }
                }

                DeepLinkUtil.DeepLinkResultAction.LISTEN_LIVE -> {
                    playChannel()
                }

                DeepLinkUtil.DeepLinkResultAction.WATCH_LIVE -> {
                    // Starts visual radio playback and opens the control sheet over the current
                    // screen.
                    playerViewModel.playVisualRadio()
                    showPlayerControlSheet()
                }

                DeepLinkUtil.DeepLinkResultAction.OPEN_MESSENGER -> {
                    navController.navigate(NavGraphDirections.messengerAction())
                }
                DeepLinkUtil.DeepLinkResultAction.OPEN_MESSENGER_WITH_ID -> {
                    deepLinkResult.slug?.let {
                        navController.navigate(NavGraphDirections.messengerAction())
                    }
                }

                DeepLinkUtil.DeepLinkResultAction.OPEN_PROGRAMME -> {
                    navController.navigate(NavGraphDirections.programmeAction())
                }

                DeepLinkUtil.DeepLinkResultAction.OPEN_PROGRAMME_WITH_ID -> {
                    deepLinkResult.slug?.let { slug ->
                        val directions = NavGraphDirections.programmeWithIdAction(programGroup = null, programTitle = slug)
                        navController.navigateSafely(directions)
                    }
                }

                DeepLinkUtil.DeepLinkResultAction.OPEN_WEB -> {
                }

                else -> {
                    Logger.info("Deep linking to page that does not exist in Npo MCA apps $deepLinkResult")
                }
            }
        }
    }

    private fun handleIntentDeepLink(data: Intent) {
        // Builds a PUSH deep link from the action_url extra and tracks the notification's
        // identifier, falling back to an empty string when the extra is absent, before acting on
        // the link.
        val url = data.getStringExtra("action_url")
        url?.let {
            val deepLink = DeepLinkUtil.DeepLink(Uri.parse(it), DeepLinkUtil.DeepLinkType.PUSH)
            val identifier = data.getStringExtra("identifier") ?: ""
            mainViewModel.trackClickTitle(identifier)
            handleDeepLinkAction(deepLink)
        }
    }

    private fun showPlayerControlSheet() {
        // Each call shows a new sheet instance, tagged with its class's simple name.
        val fragment = PlayerControlSheetFragment()
        fragment.show(supportFragmentManager, fragment::class.java.simpleName)
    }

    /**
     * Plays the selected channel and opens Player Control Sheet.
     *
     * @param channelSlug slug of the channel to play, or null for the default channel
     */
    private fun playChannel(channelSlug: String? = null) {
        playerViewModel.playRadio(channelSlug)
        showPlayerControlSheet()
    }

    /**
     * Reloads the channel's playlist and when done,
     * sets the new source to the service.
     */
    private fun reloadLivePlayer() {
        try {
            // Plays the default channel, then binds once so the service's isPlayPendingFlow
            // receives false when the binder arrives.
            playerViewModel.playRadio()
            val connection = createServiceConnection { service ->
                lifecycleScope.launch { service.service.isPlayPendingFlow.emit(false) }
            }
            val serviceIntent = Intent(this, PlayerService::class.java)
            bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE)
        } catch (e: Exception) {
            Logger.error("Reloading live player failed: $e")
            Sentry.captureException(e)
        }
    }

    private fun recordPauseTime(time: ZonedDateTime?) {
        // onPause stores the current time in DateFormats.zone and onResume clears it with null, so
        // a non-null value marks when the activity went to the background.
        mainViewModel.updateAppInBackgroundDate.setTime(time)
    }

    private fun setupBottomNavigation() {
        // The start destination is set to home before the graph is assigned, so the navigation
        // always starts there whatever start the graph resource declares.
        navController.navInflater.inflate(R.navigation.nav_graph).also { graph ->
            graph.setStartDestination(R.id.home)
            navController.graph = graph
        }

        // Passing false to setupWithNavController means tab back stacks are not saved and restored
        // when switching tabs.
        NavigationUI.setupWithNavController(binding.bottomNav, navController, false)

        binding.bottomNav.setOnItemReselectedListener { item: MenuItem ->
            var currentDestinationId = navController.currentDestination?.id
            while (item.itemId != currentDestinationId &&
                NavigationUI.navigateUp(navController, null as Openable?)
            ) {
                currentDestinationId = navController.currentDestination?.id
            }
        }

        binding.bottomNav.selectItemById(R.menu.bottom_nav_menu)
    }

    private fun setupNetworkListener() {
        // Observed on the main thread for this activity's lifecycle. A reconnect restarts the
        // now-playing collector, and any other connectivity state pauses playback.
        mainViewModel.connectivityLiveData.observe(this) {
            if (it == ConnectivityState.CONNECTED) {
                runOnUiThread {
                    launchNowPlayingInfo()
                }
            } else {
                runOnUiThread {
                    stopPlayerState()
                }
            }
        }
    }

    /**
     * Sets up the controls of the bottom mini player.
     */
    private fun setupPlayerControls() {
        // An observer with an empty body keeps this derived LiveData active while the activity is
        // started.
        playerViewModel.showMiniPlayerControlsSource.distinctUntilChanged().observe(this) { }

        miniPlayer?.run {
            primaryButton.setOnClickListener {
                // With a source loaded, a confirmation dialog is shown; otherwise the click is
                // tracked and playNorvaRex is called.
                if (playerViewModel.isSourceLoaded) {
                    val title = R.string.miniplayer_play_stop_player_title
                    val message = R.string.miniplayer_play_stop_player_message
                    val positiveButton = R.string.miniplayer_play_stop_player_positive_button
                    val negativeButton = R.string.dialog_negative_option
                    Util.showDialog(
                        context = root.context,
                        title = title,
                        message = message,
                        positiveButton = positiveButton,
                        negativeButton = negativeButton,
                        onPositiveClick = {}
                    )
                } else {
                    Analytics.trackUsabiliticsClick()
                    playerViewModel.playNorvaRex()
                }
            }

            secondaryButton.setOnClickListener {
                playerViewModel.trackPlayPauseClick()
                playerViewModel.togglePlayback()
            }

            // A tap on the card or its divider makes the tapped view non-clickable, opens the
            // control sheet, detaches the video from playerView and tracks the click.
            listOfNotNull(root, divider)
                .forEach {
                    it.setOnClickListener {
                        it.isClickable = false
                        showPlayerControlSheet()
                        playerView.detachPlayer()
                        playerViewModel.trackPlayPauseClick()
                    }
                }

            showMiniPlayerControls.observe(this@MainActivity, FunctionObserver(ControlsVisibilityHandler(this, this@MainActivity)))
            playerViewModel.playerProgressLive.observe(this@MainActivity, FunctionObserver(ProgressUpdater(this, this@MainActivity)))
            // The play button is only visible while the controls show; its icon is refreshed
            // whenever visibility changes.
            showMiniPlayerControls.distinctUntilChanged().observe(this@MainActivity) { showControls ->
                secondaryButton.isVisible = showControls
                updatePlayButton()
            }
            playerViewModel.mainPlayerButtons.observe(this@MainActivity) { buttons ->
                primaryButton.isEnabled = buttons.isNotEmpty()
                updatePlayButton()
            }
            playerViewModel.playerStateLive.distinctUntilChanged().observe(this@MainActivity) {
                updatePlayButton()
                updateVideoViewUI()
                // INVISIBLE rather than GONE keeps the loading indicator's layout space, so the row
                // does not shift when loading starts or stops.
                progressIndicator.isInvisible = it != PlayerState.LOADING
            }
            playerViewModel.playerPlaybackSpeed.distinctUntilChanged().observe(this@MainActivity) { speed ->
                secondaryButton.isEnabled = speed != null
                updatePlayButton()
            }

            // Ignores updates without a player item. Three display cases follow: cast now-playing
            // data, a live program, or any other item. Each returns early when title and subtitle
            // already match, which also skips the thumbnail load and the content description
            // update.
            playingInfo.distinctUntilChanged().observe(this@MainActivity) { triple ->
                val currentPlayerItem = triple.first ?: return@observe
                Logger.tag("~!").info("currentPlayerItem: $currentPlayerItem")
                val binding = this@MainActivity.binding
                val activity = this@MainActivity
                val currentProgram = triple.third
                val isLiveAudioOrVideo = currentPlayerItem.itemType == PlayerItemType.LIVE_AUDIO ||
                    currentPlayerItem.itemType == PlayerItemType.LIVE_VIDEO
                val isNewsItem = currentPlayerItem.itemType == PlayerItemType.RADIO_NEWS
                val isPlayerVisible = activity.miniPlayer?.root?.isVisible == true
                // The video overlay follows the mini player's visibility: hidden mini player means
                // hidden overlay and a detached player.
                activity.setVideoViewVisible(isPlayerVisible)

                // Start scrolling as early as possible >.<
                titleText.isSelected = true
                subtitleText.isSelected = true

                val castedNowPlaying = triple.second
                // True only for a live item while casting is active and the cast now-playing data
                // is present.
                val nowPlayingForChannel =
                    isLiveAudioOrVideo && playerViewModel.isCastingActive() && castedNowPlaying != null
                when {
                    nowPlayingForChannel -> {
                        // Example: subtitle Evening show with broadcasters A and B gives Evening
                        // show, the middle dot separator, then A / B; if either part is blank, no
                        // separator is added.
                        val broadCasters = castedNowPlaying!!.coreBroadcasters?.map { it.name }?.joinToString(separator = " / ").orEmpty()
                        val hasSubtitle = !broadCasters.isBlank() && !castedNowPlaying.subtitle.isBlank()
                        val separator = if (hasSubtitle) getString(R.string.separator_middle_dot) else ""
                        val subtitle = castedNowPlaying.subtitle + separator + broadCasters
                        if (titleText.text == castedNowPlaying.title && subtitleText.text == subtitle) {
                            return@observe
                        }
                        titleText.text = castedNowPlaying.title
                        subtitleText.text = subtitle
                        thumbnailImage.loadImage(castedNowPlaying.image)
                    }

                    isLiveAudioOrVideo -> {
                        // Presenters are joined with commas and broadcasters with slashes.
                        // Example: presenters Ann and Bob without broadcasters gives the subtitle
                        // Ann, Bob.
                        val presenters = currentProgram?.radioPresenters?.map { it.name }?.joinToString(separator = ", ").orEmpty()
                        val broadCasters = currentProgram?.coreBroadcasters?.map { it.name }?.joinToString(separator = " / ").orEmpty()
                        val separator = if (!broadCasters.isBlank() && !presenters.isBlank()) getString(R.string.separator_middle_dot) else ""
                        val subtitle = presenters + separator + broadCasters
                        if (titleText.text == currentProgram?.name && subtitleText.text == subtitle) {
                            return@observe
                        }
                        titleText.text = currentProgram?.name
                        subtitleText.text = subtitle
                        thumbnailImage.loadImageUrl(currentProgram?.getImageUrl())
                    }

                    else -> {
                        // Without broadcasters and outside news, the item's own subtitle is shown;
                        // a news item uses the news string as the broadcaster part.
                        val subtitle = if (currentPlayerItem.coreBroadcasters.isNullOrEmpty() && !isNewsItem) {
                            currentPlayerItem.subtitle
                        } else {
                            val broadCasters = if (isNewsItem) {
                                getString(R.string.news)
                            } else {
                                currentPlayerItem.coreBroadcasters?.map { it.name }?.joinToString(separator = " / ").orEmpty()
                            }
                            val hasSubtitle = broadCasters.isNotBlank() && currentPlayerItem.subtitle.isNotBlank()
                            val separator = if (hasSubtitle) getString(R.string.separator_middle_dot) else ""
                            currentPlayerItem.subtitle + separator + broadCasters
                        }
                        if (titleText.text == currentPlayerItem.title && subtitleText.text == subtitle) {
                            return@observe
                        }

                        titleText.text = currentPlayerItem.title
                        subtitleText.text = subtitle
                        when {
                            // An offline item only replaces the thumbnail when it has album art,
                            // otherwise the previous image stays; news gets a fixed drawable;
                            // other items load their image URL.
                            currentPlayerItem is OfflinePlayerItem -> {
                                currentPlayerItem.albumArt?.let { albumArt ->
                                    thumbnailImage.loadImage(albumArt)
                                }
                            }

                            isNewsItem -> {
                                thumbnailImage.setImageResource(R.drawable.ic_nieuws_secondary_190_px)
                            }

                            else -> {
                                thumbnailImage.loadImageUrl(currentPlayerItem.imgUrl)
                            }
                        }
                    }
                }
                // A live item with a known program is described from the program's name,
                // broadcasters and presenters; everything else from the item's type, title,
                // broadcasters and subtitle.
                contentLayout.contentDescription = when {
                    currentProgram != null && isLiveAudioOrVideo -> {
                        currentProgram.run {
                            binding.root.context.buildBroadcastDescription(
                                name.orEmpty(),
                                broadcasters = coreBroadcasters,
                                presenters = radioPresenters
                            )
                        }
                    }

                    else -> {
                        binding.root.context.buildPlayerItemTitle(
                            currentPlayerItem.itemType,
                            currentPlayerItem.title,
                            currentPlayerItem.coreBroadcasters,
                            currentPlayerItem.subtitle,
                            isLiveAudioOrVideo
                        )
                    }
                }
            }
        }
    }

    /**
     * Built on first access from the back-stack entry flow, so it needs navController and must not
     * be read before onCreate has set the content view.
     */
    val navigationHistory: LiveData<Pair<NavDestination?, NavDestination?>> by lazy {
        NavigationHistoryFlow(navController.currentBackStackEntryFlow, this).asLiveData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before any setup step below. setupBottomNavigation runs before
        // handleIntent because deep links navigate with navController, which needs its graph;
        // attachPlayerView runs before the event listener so the video overlay holds playerView
        // when events arrive.
        binding = BottomNavBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Util.saveCurrentLanguage(this)
        setupWindowInsets()
        setupBottomNavigation()
        setupPlayerControls()
        setupNetworkListener()
        attachPlayerView()
        setupInAppUpdates()
        setupPlayerEventListener()
        handleIntent(intent)
        checkPowerSavingExemption()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents delivered to the running activity are routed the same way as the launch intent.
        handleIntent(intent)
    }

    private fun attachPlayerView() {
        // The touch filter discards touches on the video view while another window obscures it.
        miniPlayer?.overlayFrame?.addView(playerView)
        playerView.filterTouchesWhenObscured = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's Up button behaves like the back button.
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the view model's current job, releases offline content and unbinds the long-lived
        // connection only if startPlayerService bound it.
        playerViewModel.stopCurrentJob()
        playerViewModel.releaseAllOfflineContent()
        if (isServiceBound) unbindService(serviceConnection)
    }

    override fun onResume() {
        super.onResume()
        // Playback resumes before the service is bound; binding is asynchronous, so a player from
        // this bind reaches the view model only after onResume returns.
        setupTracking()
        resumePlaybackIfNeeded()
        startPlayerService()
        // The cast device dialog shows over the activity in front, as VisualRadioActivity registers itself.
        CastManagerHolder.setContext(this)
        recordPauseTime(null)
    }

    private fun resumePlaybackIfNeeded() {
        // Resumes only when the device is connected at this moment.
        if (mainViewModel.isConnectedNow()) {
            playerViewModel.resumePlayback()
        }
    }

    /**
     * Reads the player the service connections set and clear; null while no service has delivered
     * one.
     */
    private fun getAttachedPlayer() = playerViewModel.player

    override fun onPause() {
        super.onPause()
        recordPauseTime(ZonedDateTime.now(DateFormats.zone))
    }
}
