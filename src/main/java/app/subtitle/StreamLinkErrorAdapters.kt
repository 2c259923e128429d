/*
 * Holds the Moshi JSON adapters for StreamLinkErrorMessageResponse and
 * StreamLinkErrorStatusResponse, created once from the given Moshi instance.
 */
package app.subtitle

import com.squareup.moshi.Moshi
import nl.telmelia.player.library.data.stream_link.model.StreamLinkErrorMessageResponse
import nl.telmelia.player.library.data.stream_link.model.StreamLinkErrorStatusResponse

internal class StreamLinkErrorAdapters(moshi: Moshi) {
    val messageAdapter =
        moshi.adapter(StreamLinkErrorMessageResponse::class.java)
    val statusAdapter =
        moshi.adapter(StreamLinkErrorStatusResponse::class.java)
}
