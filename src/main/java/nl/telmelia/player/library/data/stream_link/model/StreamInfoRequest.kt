/*
 * Pairs a profile name with a DRM type string as one immutable value.
 */
package nl.telmelia.player.library.data.stream_link.model

data class StreamInfoRequest(
    val profileName: String,
    val drmType: String
)
