package nl.telmelia.tag.sdk.internal.domain.id.model

/**
 * Represents a reusable identifier that wraps a raw [tagId] and tracks whether the ID is newly created.
 *
 * @property tagId The wrapped identifier.
 * @property isNew Indicates whether the ID was newly generated for the current interaction.
 */
internal data class ReusableId(
    val tagId: TagId,
    val isNew: Boolean,
)
