/*
 * Wraps Bitmovin's PlayerView, inflated through FragmentPlayerBinding, and binds one NPOPlayer to
 * it at a time. attachPlayer drops listeners from any previous player and hands the underlying
 * Bitmovin player to the view. It then registers the ad logo and stream link listeners, installs
 * the fullscreen adapter and creates a JS bridge whose message handler feeds the player view.
 * detachPlayer undoes the listener, player and fullscreen steps. As a lifecycle observer it
 * forwards start, resume, pause, stop and destroy to the PlayerView, and stops observing on
 * destroy.
 */
package nl.telmelia.player.library.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import app.lifecycleevents.AdLogoListener
import app.lifecycleevents.StreamLinkListener
import app.player3.NPOPlayer
import app.ui.player.FragmentPlayerBinding

import com.bitmovin.player.PlayerView

import jsbridge.JsBridgeHolder

import clicklisteners.SettingsClickListener
import clicklisteners.SimpleButtonClickListener
import clicklisteners.ToggleButtonClickListener

import nl.telmelia.player.library.NPOPlayerLibrary
import nl.telmelia.player.library.domain.common.model.PlayerListener
import nl.telmelia.player.library.domain.player.model.NPOFullScreenHandler
import nl.telmelia.player.library.domain.player.ui.model.UIToggleData
import nl.telmelia.player.library.metadata.StreamLinkProvider
import nl.telmelia.player.library.presentation.bitmovin.NPOPlayerBitmovin
import nl.telmelia.player.library.presentation.model.NPOVideoPlayerFullScreenHandler

/**
 * This [ConstraintLayout] is a wrapper around Bitmovin's [PlayerView].
 */
class NPOVideoPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr),
    LifecycleEventObserver {

    /**
     * Inflated with this view as parent, so the layout's PlayerView becomes a child of this
     * ConstraintLayout at construction.
     */
    internal val binding = FragmentPlayerBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Follows isUiEnabled of the attached Bitmovin player's style config; stays true when the
     * player is not Bitmovin-backed or any link of that config chain is null. Only attachPlayer
     * changes it.
     */
    var displaySterLogo = true
        private set

    private var castButtonListener: SimpleButtonClickListener? = null
    private var fullscreenClickListener: ToggleButtonClickListener? = null
    private var goBackToLiveButtonListener: SimpleButtonClickListener? = null
    private var muteClickListener: ToggleButtonClickListener? = null
    private var piPClickListener: ToggleButtonClickListener? = null
    private var playNextButtonListener: SimpleButtonClickListener? = null
    private var playPauseClickListener: ToggleButtonClickListener? = null
    private var watchFromStartButtonListener: SimpleButtonClickListener? = null
    private var settingsClickListener: SettingsClickListener? = null

    private val npoVideoPlayerFullScreenHandler = NPOVideoPlayerFullScreenHandler(this)
    /**
     * Created once per view, so the same objects that attachPlayer adds can later be removed by
     * removeListenersFromPlayer.
     */
    private val adListener: PlayerListener = AdLogoListener(this)
    private val streamLinkListener: PlayerListener = StreamLinkListener(this)
    var npoPlayer: NPOPlayer? = null
    var bridgeHandler: JsBridgeHolder? = null

    /**
     * Attaches the given [npoPlayer] to this view. This holds a reference to the [npoPlayer] and binds it to the view.
     */
    fun attachPlayer(npoPlayer: NPOPlayer) {
        // Runs before npoPlayer is replaced so the listeners come off the previous player instead
        // of it continuing to notify this view.
        removeListenersFromPlayer()
        this.npoPlayer = npoPlayer
        // Null for non-Bitmovin players, which leaves the PlayerView without a player while the
        // rest of the attach still runs.
        val npoPlayerBitmovin = npoPlayer as? NPOPlayerBitmovin

        binding.playerView.player = npoPlayerBitmovin?.player

        displaySterLogo = npoPlayerBitmovin?.player?.config?.styleConfig?.isUiEnabled ?: true
        binding.playerView.player = npoPlayerBitmovin?.player

        npoVideoPlayerFullScreenHandler.attachedToPlayer(npoPlayer)
        npoPlayer.eventEmitter.addListener(adListener)
        npoPlayer.eventEmitter.addListener(streamLinkListener)

        // The bridge may be null; then bridgeHandler is null, the PlayerView gets a null message
        // handler and toggleFullscreenUI does nothing.
        val bridge = NPOPlayerLibrary.createJsBridge(npoPlayer, StreamLinkProvider(this))
        setClickListeners(bridge)
        bridgeHandler = bridge

        binding.playerView.setCustomMessageHandler(bridge?.messageHandler)
    }

    /**
     * Returns the bound/attached player if there is one.
     */
    fun getAttachedPlayer(): NPOPlayer? {
        return npoPlayer
    }

    /**
     * Registers this view as an observer of the given [lifecycle], so the player view follows its events.
     */
    fun attachToLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    fun removeFromLifecycle(lifecycle: Lifecycle) {
        lifecycle.removeObserver(this)
    }

    /**
     * Detaches the attached [NPOPlayer] from this view. This removes the reference to the player and unbinds it from
     * the view.
     */
    fun detachPlayer() {
        // Listeners are removed while npoPlayer still refers to the old player, since the removal
        // reads that field.
        removeListenersFromPlayer()
        this.npoPlayer = null
        binding.playerView.player = null
        npoVideoPlayerFullScreenHandler.detachFromPlayer()
    }

    private fun removeListenersFromPlayer() {
        // Does nothing when no player is attached.
        npoPlayer?.eventEmitter?.let { eventEmitter ->
            eventEmitter.removeListener(adListener)
            eventEmitter.removeListener(streamLinkListener)
        }
    }

    fun setFullScreen(isTrue: Boolean) {
        when {
            isTrue -> binding.playerView.enterFullscreen()
            !isTrue -> binding.playerView.exitFullscreen()
        }
    }

    fun setFullScreenHandler(fullscreenHandler: NPOFullScreenHandler) {
        // Only replaces the delegate inside the adapter; the adapter already on the PlayerView
        // picks it up on its next callback.
        this@NPOVideoPlayerView.npoVideoPlayerFullScreenHandler.npoFullScreenHandler = fullscreenHandler
    }

    fun getPlayerViewInstance(): PlayerView {
        return binding.playerView
    }

    /**
     * Used by NPOVideoPlayerFullScreenHandler to install its adapter; returns the same PlayerView
     * as getPlayerViewInstance.
     */
    internal fun getPlayerView(): PlayerView {
        return binding.playerView
    }

    fun setCastButtonOnClickListener(listener: SimpleButtonClickListener?) {
        // not implemented
    }

    fun setFullscreenButtonOnClickListener(listener: ToggleButtonClickListener?) {
        // not implemented
    }

    fun setGoBackToLiveButtonOnClickListener(listener: SimpleButtonClickListener?) {
        // not implemented
    }

    fun setMuteButtonOnClickListener(listener: ToggleButtonClickListener?) {
        // not implemented
    }

    fun setPiPButtonOnClickListener(listener: ToggleButtonClickListener?) {
        // not implemented
    }

    fun setPlayNextButtonOnClickListener(listener: SimpleButtonClickListener?) {
        // not implemented
    }

    fun setPlayPauseButtonOnClickListener(listener: ToggleButtonClickListener?) {
        // not implemented
    }

    fun setSettingsButtonOnClickListener(listener: SettingsClickListener?) {
        // not implemented
    }

    fun setWatchFromStartButtonOnClickListener(listener: SimpleButtonClickListener?) {
        // not implemented
    }

    private fun setClickListeners(bridge: JsBridgeHolder?) {
        // not implemented
    }

    fun toggleFullscreenUI(isIframeFullscreen: Boolean) {
        bridgeHandler?.let { bridge ->
            val data = UIToggleData(isIframeFullscreen)
            // Sends the flag as JSON under the message name toggleFullscreenUI through the
            // bridge's message handler.
            bridge.messageHandler.sendMessage("toggleFullscreenUI", bridge.toggleDataAdapter.toJson(data))
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Events other than these five are ignored.
        when (event) {
            Lifecycle.Event.ON_START -> binding.playerView.onStart()
            Lifecycle.Event.ON_RESUME -> binding.playerView.onResume()
            Lifecycle.Event.ON_PAUSE -> binding.playerView.onPause()
            Lifecycle.Event.ON_STOP -> binding.playerView.onStop()
            // After destroy the view unregisters itself, so attachToLifecycle must be called again
            // to follow a later lifecycle.
            Lifecycle.Event.ON_DESTROY -> {
                binding.playerView.onDestroy()
                removeFromLifecycle(source.lifecycle)
            }
            else -> {}
        }
    }
}
