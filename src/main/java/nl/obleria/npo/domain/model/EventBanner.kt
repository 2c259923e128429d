/*
 * Holds banner content plus flags for showing it in the menu and on the homepage.
 */
package nl.obleria.npo.domain.model

data class EventBanner(
    val id: String? = null,
    val title: String? = null,
    val bannerLocationMenu: Boolean = false,
    val bannerLocationHomepage: Boolean = false,
    val imageBackground: String? = null,
    val imageIcon: String? = null,
    val headline: HeadlineContent? = null
)
