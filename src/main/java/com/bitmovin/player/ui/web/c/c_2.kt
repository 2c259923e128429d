package com.bitmovin.player.ui.web.c

import android.content.Context
import android.webkit.WebView
import com.bitmovin.player.PlayerView
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.internal.InternalEventEmitter
import com.bitmovin.player.core.internal.vr.BitmovinSurfaceView
import com.bitmovin.player.ui.web.b.a_2

/**
 * Factory class responsible for creating web components used in the player UI.
 */
class c_2 {
    /**
     * Creates an [a_2] instance for the given [PlayerView].
     */
    fun a(
        playerView: PlayerView,
        uiEventEmitter: InternalEventEmitter<Event>,
        scopeProvider: ScopeProvider,
    ): a_2 = a_2(playerView, uiEventEmitter, scopeProvider)

    /**
     * Creates a [WebView] instance of context.
     */
    fun a(context: Context): WebView = WebView(context)

    /**
     * Creates a [BitmovinSurfaceView] instance.
     */
    fun a(context: Context?, player: Player?): BitmovinSurfaceView = BitmovinSurfaceView(context, player)
}
