/*
 * Holds one news article record; every field defaults to null, so any subset can be omitted, and
 * instances are Java-serializable.
 */
package nl.obleria.npo.domain.model

import java.io.Serializable

data class NewsArticle(

    val id: String? = null,
    val title: String? = null,
    val slug: String? = null,
    val type: String? = null,
    val url: String? = null,
    val appUrl: String? = null,
    val categories: CMSCategories? = null,
    val imageUrl: String? = null,
    val imageUrlHeader: String? = null,
    val radioProgrammes: RadioProgrammes? = null,
    val podcastFeeds: Podcast? = null
) : Serializable {
    companion object {
        /**
         * Java serialization checks this value on read, so changing it makes previously serialized
         * articles fail to load.
         */
        private const val serialVersionUID = 16L
    }
}
