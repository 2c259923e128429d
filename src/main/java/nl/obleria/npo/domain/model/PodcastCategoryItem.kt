/*
 * Sealed, so every category entry type must sit in this module and package.
 */
package nl.obleria.npo.domain.model

sealed interface PodcastCategoryItem {
    override fun equals(other: Any?): Boolean

    override fun hashCode(): Int
}
