/*
 * Sealed search entry type that makes implementers declare equals and hashCode.
 */
package nl.obleria.npo.domain.model

sealed interface SearchItem {
    override fun equals(other: Any?): Boolean
    override fun hashCode(): Int
}
