package nl.obleria.npo.domain.model

import java.io.Serializable
import java.time.ZonedDateTime

/**
 * Mutable subscribed and isLive feed equals and hashCode, so changing them breaks lookups in hash
 * collections.
 */
data class ChartItem(

    override val position: Int? = null,
    val trackId: String = "",
    override val chartTitle: String? = null,
    override val title: String? = null,
    override val artist: String? = null,

    override val lastPosition: Int? = null,
    override val showPreviousPositions: Boolean = true,

    val broadcastTime: ZonedDateTime? = null,
    val telroRo: TelroRo? = null,
    val chartIsLive: Boolean = false,

    var subscribed: Boolean = false,
    var isLive: Boolean = false

) : Serializable, BaseChartItem {
    companion object {
        /**
         * Changing this makes reading previously serialized instances throw InvalidClassException.
         */
        private const val serialVersionUID = 25L
    }
}
