/*
 * Describes a playlist of classical performances as a value type that is also a favorite item and
 * Java-serializable.
 */
package nl.obleria.npo.domain.model

import java.io.Serializable

data class ClassicalPlaylist(
    val id: String? = null,
    val name: String? = null,
    val description: String? = null,
    val image: String,
    val url: String? = null,
    val published: Boolean = false,
    val classicalPerformances: List<ClassicalPerformance> = emptyList(),
) : Serializable, FavoriteItem {
    companion object {
        private const val serialVersionUID = 13L
    }
}
