package nl.obleria.npo.domain.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A row of the More menu. The fixed entries carry a title and an icon resource; a banner row
 * carries the banner's image URLs and its title text instead.
 */
data class MoreItem(
    @StringRes val title: Int? = null,
    val type: MoreType,
    @DrawableRes val icon: Int? = null,
    val backgroundUrl: String? = null,
    val iconUrl: String? = null,
    val titleString: String? = null,
)
