/*
 * Holds the JSON adapters for button responses and toggle data, and builds a message handler
 * around a PlayerJsBridge that points back to this holder, so the bridge reaches the adapters and
 * handler through it.
 */
package jsbridge

import com.bitmovin.player.ui.CustomMessageHandler
import com.squareup.moshi.Moshi
import nl.telmelia.player.library.domain.analytics.model.PageTrackerProvider
import nl.telmelia.player.library.domain.player.ui.model.UIButtonResponse
import nl.telmelia.player.library.domain.player.ui.model.UIToggleData

class JsBridgeHolder(
    moshi: Moshi,
    pageTrackerProvider: PageTrackerProvider,
    streamLinkProvider: () -> String?,
) {
    val buttonResponseAdapter = moshi.adapter(UIButtonResponse::class.java)
    val toggleDataAdapter = moshi.adapter(UIToggleData::class.java)

    /**
     * Built after both adapters because property initializers run in order. The bridge keeps the
     * holder but uses it only when a call arrives.
     */
    val messageHandler = CustomMessageHandler(
        PlayerJsBridge(
            holder = this,
            streamLinkProvider = streamLinkProvider,
            pageTrackerProvider = pageTrackerProvider,
        ),
    )
}
