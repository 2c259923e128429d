/*
 * Holds podcast metadata as a Java-serializable favorite item, with every field nullable and
 * defaulting to null.
 */
package nl.obleria.npo.domain.model

import java.io.Serializable
import java.time.ZonedDateTime

data class Podcast(
    val id: String? = null,
    val mid: String? = null,
    val name: String? = null,
    val slug: String? = null,
    val thumbURL: String? = null,
    val imageURL: String? = null,
    val description: String? = null,
    val url: String? = null,
    val author: String? = null,
    val publishedAt: ZonedDateTime? = null,
    val coreBroadcasters: List<Broadcaster>? = null,
    val orderType: String? = null
): Serializable, FavoriteItem {
    companion object {
        /**
         * Fixed version, so stored instances still deserialize after compatible class changes.
         */
        private const val serialVersionUID: Long = 18L
    }
}
