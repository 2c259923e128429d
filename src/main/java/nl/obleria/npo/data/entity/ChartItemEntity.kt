/*
 * Holds one chart entry, with its track and broadcast details, as a Serializable value object.
 */
package nl.obleria.npo.data.entity

import java.io.Serializable
import java.time.ZonedDateTime

import nl.obleria.npo.domain.model.TelroRo

/**
 * Every property has a default, and only subscribed and isLive can change after construction.
 */
data class ChartItemEntity(
    val position: Int? = null,
    val trackId: String = "",
    val title: String? = null,
    val artist: String? = null,
    val lastPosition: Int? = null,
    val showPreviousPositions: Boolean = true,
    val broadcastTime: ZonedDateTime? = null,
    val track: TelroRo? = null,
    val chartIsLive: Boolean = false,
    var subscribed: Boolean = false,
    var isLive: Boolean = false
) : Serializable {

    companion object
}
