package app.radio.graphql

import com.apollographql.apollo3.api.Fragment

/**
 * Every field may be null, so readers null-check at each step, as in
 * headline?.firstOrNull()?.onCms_app_headline_article?.cms_article?.url.
 */
data class Headline_fields(
    val id: String?,
    val slug: String?,
    val title: String?,
    val tag_text: String?,
    val headline: List<Headline>?,
    val cms_image: Cms_image?
) : Fragment.Data {
    /**
     * Following GraphQL inline-fragment rules, an onX field is set only when __typename names that
     * type. A headline of any other type leaves all four null.
     */
    data class Headline(
        val __typename: String,
        val onCms_app_headline_article: OnCms_app_headline_article?,
        val onCms_app_headline_programme: OnCms_app_headline_programme?,
        val onCms_app_headline_podcast_feed: OnCms_app_headline_podcast_feed?,
        val onCms_app_headline_custom_url: OnCms_app_headline_custom_url?
    )
    data class OnCms_app_headline_article(
        val cms_article: Cms_article?
    )

    data class Cms_article(
        val id: String?,
        val type: String?,
        val url: String?,
        val cms_categories: Cms_categories?,
        val radio_programmes: Radio_programmes?,
        val cms_image_landscape: Cms_image_landscape?,
    )

    data class Cms_categories(
        val name: String?
    )

    data class Cms_image_landscape(
        val url: String?
    )

    data class Radio_programmes(
        val name: String?,
        val core_broadcasters: List<Core_broadcaster>?
    )

    data class Core_broadcaster(
        val name: String?
    )

    data class OnCms_app_headline_programme(
        val radio_programme: Radio_programme?
    )

    data class Radio_programme(
        val id: String?,
        val core_broadcasters: List<Core_broadcaster1>?,
        val cms_articles: List<Cms_article1>?,
        val radio_photo_assets: Radio_photo_assets?
    )

    /**
     * Has the same shape as Core_broadcaster but is a separate class, so equals between the two is
     * always false. Copy name across rather than casting.
     */
    data class Core_broadcaster1(
        val name: String?
    )

    data class Cms_article1(
        val cms_categories: Cms_categories1?
    )

    data class Cms_categories1(
        val name: String?
    )

    data class Radio_photo_assets(
        val url: String?
    )

    data class OnCms_app_headline_podcast_feed(
        val podcast_feed: Podcast_feed?
    )

    data class Podcast_feed(
        val id: String?,
        val image_url: String?,
        val core_broadcasters: List<Core_broadcaster2>?,
        val category: List<String?>?
    )

    data class Core_broadcaster2(
        val name: String?
    )

    data class OnCms_app_headline_custom_url(
        val external_url: String?
    )

    data class Cms_image(
        val url: String?
    )
}
