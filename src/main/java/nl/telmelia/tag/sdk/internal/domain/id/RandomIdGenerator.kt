/*
 * Gives an identifier typed as TagId, unlike DamIdGenerator's String.
 */
package nl.telmelia.tag.sdk.internal.domain.id

import nl.telmelia.tag.sdk.internal.domain.id.model.TagId

internal interface RandomIdGenerator {
    fun generateId(): TagId
}
