/*
 * Models a serializable radio program whose fields all default to null, so any may be absent; it
 * also serves as a favorite item and picks one image URL.
 */
package nl.obleria.npo.domain.model

import java.io.Serializable
import java.time.ZonedDateTime

data class Program(
    val id: String? = null,
    val mid: String? = null,
    val slug: String? = null,
    val name: String? = null,
    val from: ZonedDateTime? = null,
    val until: ZonedDateTime? = null,
    val description: String? = null,
    val url: String? = null,
    val radioPhotoAssets: RadioPhotoAssets? = null,
    val coreBroadcasters: List<Broadcaster>? = null,
    val radioProgrammes: RadioProgrammes? = null,
    val radioPresenters: List<RadioPresenter>? = null,
) : Serializable, FavoriteItem {


    /**
     * The imageUrl is in radioPhotoAssets or one level further in radioProgrammes
     */
    fun getImageUrl(): String? {
        radioPhotoAssets?.url?.let { return it }
        // Fallback reached only when the top-level assets or their url are null; with neither set,
        // null is returned.
        radioProgrammes?.radioPhotoAssets?.url?.let { return it }
        return null
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
