/*
 * Open, mutable holder for what a headline points to: typename is fixed once constructed, while
 * every other field can be reassigned afterwards. The companion holds string constants named for
 * headline kinds such as programme, article, chart, guide and podcast feed.
 */
package nl.obleria.npo.domain.model

open class HeadlineContent(
    val typename: String? = null,
    var title: String? = null,
    var category: String? = null,
    var program: String? = null,
    var broadcaster: String? = null,
    var url: String? = null,
    var id: String? = null,
    var image: String? = null,
) {

    companion object {
        const val CMS_APP_HEADLINE_PROGRAMME = "cms_app_headline_programme"
        const val CMS_APP_HEADLINE_ARTICLE = "cms_app_headline_article"
        const val CMS_APP_HEADLINE_CHART = "cms_app_headline_chart"
        const val CMS_APP_HEADLINE_CUSTOM_URL = "cms_app_headline_custom_url"
        const val CMS_APP_HEADLINE_GUIDE = "cms_app_headline_guide"
        const val CMS_APP_HEADLINE_LANDING_PAGE = "cms_app_headline_landing_page"
        const val CMS_APP_HEADLINE_NEWS_OVERVIEW = "cms_app_headline_news_overview"
        const val CMS_APP_HEADLINE_PODCAST_OVERVIEW = "cms_app_headline_podcast_overview"
        const val CMS_APP_HEADLINE_PODCAST_FEED = "cms_app_headline_podcast_feed"
        const val CMS_APP_HEADLINE_APP_DE_STUDIO = "cms_app_headline_app_de_studio"
    }

    /**
     * Prints only typename, url, id and image, so title, category, program and broadcaster never
     * appear in this output.
     */
    override fun toString(): String {
        return "HeadlineContent: typename: $typename, url: $url, id: $id, image: $image"
    }
}
