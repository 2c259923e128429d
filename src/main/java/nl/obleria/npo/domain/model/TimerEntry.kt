/*
 * Describes one scheduled timer as a serializable value: its id, kind, firing time and whether it
 * is active.
 */
package nl.obleria.npo.domain.model

import app.messages.model.ZonedDateTimeSerializer
import kotlinx.serialization.Serializable
import java.time.ZonedDateTime

/**
 * triggerTime needs an explicit serializer because kotlinx.serialization has no built-in one for
 * ZonedDateTime.
 */
@Serializable
data class TimerEntry(
    val id: String,
    val type: TimerType,
    @Serializable(with = ZonedDateTimeSerializer::class)
    val triggerTime: ZonedDateTime,
    val enabled: Boolean
) {
    enum class TimerType {
        ALARM, CHART_ALERT, UNLOAD_PLAYER
    }
}
