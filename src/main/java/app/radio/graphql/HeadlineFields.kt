/*
 * Immutable value types hold the result of a GraphQL fragment for a headline block and implement
 * Apollo's Fragment.Data. The top level carries text fields, an optional image and a list of
 * headline entries. Each entry wraps one of four variant payloads through nested classes: article,
 * programme, podcast feed or custom URL. Every property except the type name is nullable, so
 * consumers must handle missing values at each level.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Fragment

data class HeadlineFields(
    val id: String?,
    val slug: String?,
    val title: String?,
    val tagText: String?,
    val headline: List<Headline2?>?,
    val cmsImage: CmsImage?
) : Fragment.Data {
    /**
     * One polymorphic headline item: typename holds the GraphQL type name, and the four variant
     * properties are nullable, so callers check which payload is present.
     */
    data class Headline2(
        val typename: String,
        val onCmsAppHeadlineArticle: OnCmsAppHeadlineArticle?,
        val onCmsAppHeadlineProgramme: OnCmsAppHeadlineProgramme?,
        val onCmsAppHeadlinePodcastFeed: OnCmsAppHeadlinePodcastFeed?,
        val onCmsAppHeadlineCustomUrl: OnCmsAppHeadlineCustomUrl?
    )
    data class OnCmsAppHeadlineArticle(
        val cmsArticle: CmsArticle?
    )

    /**
     * cmsCategories here is a single object, while RadioProgramme holds a list of article category
     * wrappers.
     */
    data class CmsArticle(
        val id: String?,
        val type: String?,
        val url: String?,
        val cmsCategories: CmsCategories?,
        val radioProgrammes: RadioProgrammes2?,
        val cmsImageLandscape: CmsImageLandscape?,
    )

    data class CmsCategories(
        val name: String?
    )

    data class CmsImageLandscape(
        val url: String?
    )

    data class RadioProgrammes2(
        val name: String?,
        val coreBroadcasters: List<CoreBroadcaster?>?
    )

    data class CoreBroadcaster(
        val name: String?
    )

    data class OnCmsAppHeadlineProgramme(
        val radioProgramme: RadioProgramme?
    )

    data class RadioProgramme(
        val id: String?,
        val coreBroadcasters: List<CoreBroadcaster1?>?,
        val cmsArticles: List<CmsArticleCategories?>?,
        val radioPhotoAssets: RadioPhotoAssets?
    )

    data class CoreBroadcaster1(
        val name: String?
    )

    data class CmsArticleCategories(
        val cmsCategories: CmsCategoriesNamed?
    )

    data class CmsCategoriesNamed(
        val name: String?
    )

    data class RadioPhotoAssets(
        val url: String?
    )

    data class OnCmsAppHeadlinePodcastFeed(
        val podcastFeed: PodcastFeed?
    )

    /**
     * category is a list of plain strings, not named objects like the other category fields.
     */
    data class PodcastFeed(
        val id: String?,
        val imageUrl: String?,
        val coreBroadcasters: List<CoreBroadcasterRef?>?,
        val category: List<String?>?
    )

    data class CoreBroadcasterRef(
        val name: String?
    )

    /**
     * The custom URL variant carries only a link string, with no id or image.
     */
    data class OnCmsAppHeadlineCustomUrl(
        val externalUrl: String?
    )

    data class CmsImage(
        val url: String?
    )
}
