/*
 * Receives tag events, reports session info through a callback whose map may be null, and starts
 * or stops.
 */
package nl.telmelia.tag.sdk

import java.io.Serializable
import nl.telmelia.tag.sdk.model.TagEvent

interface TagPlugin {
    fun submit(event: TagEvent)
    fun getSerializedSessionInfo(onSessionInfoRetrieved: (session: Map<String, Serializable>?) -> Unit)
    fun start()
    fun stop()
}
