package app.graphql

import app.apollo.Adapters
import app.apollo.DateValue
import app.apollo.ResponseAdapter
import app.graphql.adapters.FeedInputAdapter
import app.graphql.adapters.SearchDataAdapter
import app.graphql2.QueryRoot
import app.json.JsonWriter
import app.query.HomeFeedQuery
import app.radio.graphql.ArticleFields
import app.radio.graphql.EpisodeFields
import app.radio.graphql.HeadlineFields
import app.radio.graphql.PodcastFields
import app.radio.graphql.ProgramFields
import app.radio.graphql.RadioBroadcastItemFields

data class GetHomeContentQuery(
    val channel: DateValue,
    val limit: Int,
    val withPodcastSpotlights: Boolean,
    val withNewsArticles: Boolean,
    val withRadioProgrammes: Boolean,
    val withPodcasts: Boolean,
    val withEpisodes: Boolean,
    val withLatestBroadcastItems: Boolean
) : com.apollographql.apollo3.api.p_2<GetHomeContentQuery.Data> {

    data class Data(
        val cms_app_headlines: Cms_app_headlines?,
        val cms_articles: Cms_articles?,
        val podcast_spotlights: Podcast_spotlights?,
        val podcast_episodes: Podcast_episodes?,
        val radio_programmes: Radio_programmes?,
        val podcast_feeds: Podcast_feeds?,
        val radio_broadcast_items: Radio_broadcast_items?
    ) : com.apollographql.apollo3.api.p_2.a_2


    data class Cms_app_headlines(
        val data: List<*>?
    ) {
    }

    data class Data1(
        val __typename: String,
        val headline_fields: HeadlineFields
    )


    /**
     * The document fixes this field at limit 6 with featured 1, so the limit variable has no
     * effect on it.
     */
    data class Cms_articles(
        val data: List<*>?
    ) {
    }

    data class Data2(
        val __typename: String,
        val article_fields: ArticleFields
    )


    data class Podcast_spotlights(
        val data: List<*>?
    ) {
    }

    /**
     * Unlike the other entries, a spotlight holds podcast_feeds and podcast_episodes as direct
     * lists, not under a data wrapper, as the document's selection does.
     */
    data class Data3(
        val title: String?,
        val thumb_url: String?,
        val image_url: String?,
        val podcast_feeds: List<*>?,
        val podcast_episodes: List<*>?
    )


    data class Podcast_episodes(
        val data: List<*>?
    ) {
    }

    data class Data4(
        val __typename: String,
        val episode_fields: EpisodeFields
    )


    data class Radio_programmes(
        val data: List<*>?
    ) {
    }

    data class Podcast_episode(
        val __typename: String,
        val episode_fields: EpisodeFields
    )


    data class Podcast_feeds(
        val data: List<*>?
    ) {
    }

    data class Data5(
        val __typename: String,
        val program_fields: ProgramFields
    )

    /**
     * The document fixes this field at limit 12 and has_audio_assets true, whatever limit is
     * passed.
     */
    data class Radio_broadcast_items(
        val data: List<*>?
    ) {
    }

    data class Podcast_feed(
        val __typename: String,
        val podcast_fields: PodcastFields
    )

    data class Data6(
        val __typename: String,
        val podcast_fields: PodcastFields
    )

    data class Data7(
        val __typename: String,
        val radio_broadcast_item_fields: RadioBroadcastItemFields
    )


    override fun a(): ResponseAdapter<Data> = Adapters.responseAdapter(SearchDataAdapter, false)
    override fun b(writer: JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.i_2) =
        FeedInputAdapter.toJson(writer, customScalarAdapters, this)

    override fun c(): com.apollographql.apollo3.api.g_2 {
        return com.apollographql.apollo3.api.g_2.a_2("data", QueryRoot.cacheKey)
            .e(HomeFeedQuery.rootSelections)
            .c()
    }

    override fun d(): String {
        // This is a fixed 64-hex-digit literal, not derived from OPERATION_DOCUMENT, so it does
        // not follow edits to the document.
        return "bef316ca7043ca244ff42ed962fa1382cf775edc66ed26db477798b58f438a94"
    }

    override fun e(): String {
        return OPERATION_DOCUMENT
    }

    override fun name(): String {
        return "GetHomeContent"
    }

    companion object {
        /**
         * ${"$"} emits a literal dollar sign inside the raw string, where a bare $channel would be
         * read as a Kotlin template. The getter rebuilds the string on every access. Image sizes
         * are fixed in the document (1280x720, 320x240, 600x600). The cms_image_landscape_header
         * alias fetches cms_image_landscape a second time at a larger size in the same selection.
         */
        val OPERATION_DOCUMENT: String
            get() = """query GetHomeContent(${"$"}channel: String, ${"$"}limit: Int!, ${"$"}withPodcastSpotlights: Boolean!, ${"$"}withNewsArticles: Boolean!, ${"$"}withRadioProgrammes: Boolean!, ${"$"}withPodcasts: Boolean!, ${"$"}withEpisodes: Boolean!, ${"$"}withLatestBroadcastItems: Boolean!) { cms_app_headlines(channel: ${"$"}channel, limit: ${"$"}limit) { data { __typename ...headline_fields } } cms_articles(channel: ${"$"}channel, limit: 6, featured: 1) @include(if: ${"$"}withNewsArticles) { data { __typename ...article_fields } } podcast_spotlights(channel: ${"$"}channel, limit: ${"$"}limit) @include(if: ${"$"}withPodcastSpotlights) { data { title thumb_url image_url podcast_feeds { __typename ...podcast_fields } podcast_episodes { __typename ...episode_fields } } } podcast_episodes(channel: ${"$"}channel, order_by: "published_at", order_direction: "desc", limit: ${"$"}limit, platform: "npo-luister") @include(if: ${"$"}withEpisodes) { data { __typename ...episode_fields } } radio_programmes(channel: ${"$"}channel, order_by: "next_future_broadcast", order_direction: "asc", limit: ${"$"}limit) @include(if: ${"$"}withRadioProgrammes) { data { __typename ...program_fields } } podcast_feeds(channel: ${"$"}channel, order_by: "popularity_rank", order_direction: "asc", limit: ${"$"}limit) @include(if: ${"$"}withPodcasts) { data { __typename ...podcast_fields } } radio_broadcast_items(channel: ${"$"}channel, has_audio_assets: true, limit: 12) @include(if: ${"$"}withLatestBroadcastItems) { data { __typename ...radio_broadcast_item_fields } } }  fragment headline_fields on cms_app_headlines { id slug title tag_text headline { __typename ... on cms_app_headline_article { cms_article { id type url cms_categories { name } radio_programmes { name core_broadcasters { name } } cms_image_landscape { url(width: 1280, height: 720) } } } ... on cms_app_headline_programme { radio_programme { id core_broadcasters { name } cms_articles { cms_categories { name } } radio_photo_assets { url(width: 1280, height: 720) } } } ... on cms_app_headline_podcast_feed { podcast_feed { id image_url core_broadcasters { name } category } } ... on cms_app_headline_custom_url { external_url } } cms_image { url(width: 1280, height: 720) } }  fragment article_fields on cms_articles { id title slug type url app_url cms_categories { name slug } cms_image_landscape { url(width: 320, height: 240) } cms_image_landscape_header: cms_image_landscape { url(width: 1280, height: 720) } radio_programmes { id name slug core_broadcasters { name } } podcast_feeds { id core_broadcasters { name } } }  fragment podcast_fields on podcast_feeds { id mid name slug thumb_url image_url description_html author_name published_at order_type core_broadcasters { name } links(name: "site") { name url } }  fragment episode_fields on podcast_episodes { podcast_feeds { name image_url core_broadcasters { name } } id mid feed_id name slug image_url url related_url description_html duration published_at thumb_url }  fragment program_fields on radio_programmes { id mid slug name description url radio_photo_assets { url(width: 600, height: 600) } core_broadcasters { name } radio_presenters { name } }  fragment radio_broadcast_item_fields on radio_broadcast_items { id name url published_at body(filter: ONLY_AUDIO) { __typename ... on radio_broadcast_item_body_assets { assets { __typename ... on radio_broadcast_item_body_audio_asset { asset { duration url from until } } } } ... on radio_broadcast_item_body_text { body } } radio_photo_assets { url(width: 600, height: 600) } radio_programmes { name id core_broadcasters { name } } player { mid } }"""
    }
}
