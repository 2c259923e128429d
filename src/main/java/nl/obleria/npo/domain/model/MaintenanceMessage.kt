package nl.obleria.npo.domain.model

/**
 * A maintenance message.
 *
 * @property id id of the message
 * @property title title of the message to display
 * @property description message to display
 * @property url optional url belonging to the message
 * @property isDismissable whether the message can be dismissed
 */
data class MaintenanceMessage(
    val id: String,
    val title: String,
    val description: String? = null,
    val url: String? = null,
    val isDismissable: Boolean,
)
