/*
 * Names a podcast category by optional name and slug, as one Java-serializable kind of category
 * entry.
 */
package nl.obleria.npo.domain.model

import java.io.Serializable

data class PodcastCategory(
    val name: String? = null,
    val slug: String? = null
): Serializable, PodcastCategoryItem {
    companion object {
        private const val serialVersionUID: Long = 19L
    }
}
