/*
 * Holds one chart entry as a serializable data class; every field has a default, so callers can
 * pass any subset by name.
 */
package nl.obleria.npo.domain.model

import java.io.Serializable
import java.time.ZonedDateTime

data class ChartItem(

    val position: Int? = null,
    val trackId: String = "",
    val chartTitle: String? = null,
    val title: String? = null,
    val artist: String? = null,

    val lastPosition: Int? = null,
    val showPreviousPositions: Boolean = true,

    val broadcastTime: ZonedDateTime? = null,
    val telroRo: TelroRo? = null,
    val chartIsLive: Boolean = false,

    var subscribed: Boolean = false,
    var isLive: Boolean = false

) : Serializable, BaseChartItem {
    companion object {
        /**
         * Changing this value makes previously serialized instances fail to deserialize.
         */
        private const val serialVersionUID = 25L
    }
}
