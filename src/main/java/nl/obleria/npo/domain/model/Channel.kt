/*
 * Describes a channel and its companion app's store listing.
 */
package nl.obleria.npo.domain.model

import androidx.annotation.DrawableRes

data class Channel(
    val identifier: String,
    val name: String,
    val slug: String,
    val isThemeChannel: Boolean = false,
    val packageName: String,
    @DrawableRes val logo: Int,
    val playStoreAppName: String,
    val playStoreLink: String
) {

    /**
     * Body properties, unlike constructor ones, stay out of equals, hashCode, copy and toString.
     */
    var isActive: Boolean = false
    val type = ThemeChannelType.getBySlug(slug)
}
