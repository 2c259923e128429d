/*
 * Describes a playable stream: the URL and source profile are always required. The DRM token,
 * expiry seconds, live and DVR flags and AV type are nullable, so readers must handle their
 * absence.
 */
package nl.telmelia.player.library.domain.stream_link.model

import nl.telmelia.player.library.domain.common.enums.AVType
import nl.telmelia.player.library.domain.common.enums.NPOSourceType

data class StreamLinkStream(
    val streamURL: String,
    val drmToken: String?,
    val drmExpirationInSeconds: Long?,
    val streamProfile: NPOSourceType,
    val isLiveStream: Boolean?,
    val hasDvrWindow: Boolean?,
    val avType: AVType?,
)
