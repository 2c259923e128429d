/*
 * Gives an identifier as a plain String from generateId.
 */
package nl.telmelia.tag.sdk.internal.domain.id

internal interface DamIdGenerator {
    fun generateId(): String
}
