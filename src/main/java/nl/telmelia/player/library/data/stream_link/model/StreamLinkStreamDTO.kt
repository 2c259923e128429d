/*
 * Carries a stream's nullable URL, DRM token and its expiry, profile, live and DVR flags, and
 * avType.
 */
package nl.telmelia.player.library.data.stream_link.model

data class StreamLinkStreamDTO(
    val streamURL: String?,
    val drmToken: String?,
    val drmExpirationInSeconds: Long?,
    val streamProfile: String?,
    val isLiveStream: Boolean?,
    val hasDvrWindow: Boolean?,
    val avType: String?
)
