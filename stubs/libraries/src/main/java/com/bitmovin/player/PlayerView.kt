// Stand-in for the player vendor's player view (not served by any registry): a plain view that
// holds the player and the project's full-screen handler and web-UI message handler. It renders
// no picture and no web UI.
package com.bitmovin.player

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.ui.FullscreenHandler
import com.bitmovin.player.ui.CustomMessageHandler

open class PlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    var player: Player? = null
    private var fullscreenHandler: FullscreenHandler? = null
    private var customMessageHandler: CustomMessageHandler? = null

    fun setFullscreenHandler(handler: FullscreenHandler?) {
        fullscreenHandler = handler
    }

    fun setCustomMessageHandler(handler: CustomMessageHandler?) {
        customMessageHandler = handler
    }

    fun enterFullscreen() {
        fullscreenHandler?.onFullscreenRequested()
    }

    fun exitFullscreen() {
        fullscreenHandler?.onFullscreenExitRequested()
    }

    fun onStart() = Unit
    fun onResume() = fullscreenHandler?.onResume() ?: Unit
    fun onPause() = fullscreenHandler?.onPause() ?: Unit
    fun onStop() = Unit
    fun onDestroy() = fullscreenHandler?.onDestroy() ?: Unit
}
