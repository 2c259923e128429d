package nl.telmelia.tag.sdk

import nl.telmelia.tag.sdk.model.TagEvent

interface TagPlugin {
    fun submit(event: TagEvent)
    /**
     * Session info arrives through a callback and may be null.
     */
    fun getSerializedSessionInfo(callback: (String?) -> Unit)
    fun start()
    fun stop()
}
