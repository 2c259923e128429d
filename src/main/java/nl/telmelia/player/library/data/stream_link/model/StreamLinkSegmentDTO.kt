/*
 * Carries one segment's nullable duration, originprid, and in/out points as Double and as Long.
 */
package nl.telmelia.player.library.data.stream_link.model

data class StreamLinkSegmentDTO(
    val duration: Long?,
    val inpoint: Double?,
    val originprid: String?,
    val outpoint: Double?,
    val inpointMs: Long?,
    val outpointMs: Long?
)
