/*
 * Defines the home screen GraphQL query for the Apollo Kotlin client. The constructor's variables
 * decide which sections of the feed are requested, and the nested data classes mirror the shape of
 * the response. serializeVariables writes those variables and document() supplies the query text,
 * while adapter() parses the reply into Data. Each section below Data is a wrapper holding a
 * nullable list of nullable items, and each item pairs the __typename with a shared fragment
 * class. Headlines are requested on every call, and each of the other six sections is gated by its
 * own Boolean flag.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import app.graphql.adapters.GetHomeContentVariablesAdapter
import app.graphql.adapters.GetHomeContentDataAdapter
import app.graphql2.QueryRoot
import app.query.HomeFeedQuery
import app.radio.graphql.ArticleFields
import app.radio.graphql.EpisodeFields
import app.radio.graphql.HeadlineFields
import app.radio.graphql.PodcastFields
import app.radio.graphql.ProgramFields
import app.radio.graphql.RadioBroadcastItemFields

data class GetHomeContentQuery(
    val channel: Optional<String?>,
    val limit: Int,
    val withPodcastSpotlights: Boolean,
    val withNewsArticles: Boolean,
    val withRadioProgrammes: Boolean,
    val withPodcasts: Boolean,
    val withEpisodes: Boolean,
    val withLatestBroadcastItems: Boolean
) : Query<GetHomeContentQuery.Data> {

    data class Data(
        val cmsAppHeadlines: CmsAppHeadlines?,
        val cmsArticles: CmsArticles?,
        val podcastSpotlights: PodcastSpotlights?,
        val podcastEpisodes: PodcastEpisodes?,
        val radioProgrammes: RadioProgrammes2?,
        val podcastFeeds: PodcastFeeds?,
        val radioBroadcastItems: RadioBroadcastItems?
    ) : Query.Data

    data class CmsAppHeadlines(
        val data: List<HeadlineItem?>?
    )

    /**
     * Pairs the selected __typename with the headline_fields fragment, which itself branches on
     * article, programme, podcast feed and custom URL headlines.
     */
    data class HeadlineItem(
        val typename: String,
        val headlineFields: HeadlineFields
    )

    data class CmsArticles(
        val data: List<ArticleItem?>?
    )

    data class ArticleItem(
        val typename: String,
        val articleFields: ArticleFields
    )

    data class PodcastSpotlights(
        val data: List<SpotlightItem?>?
    )

    /**
     * Unlike the other items, a spotlight selects plain fields directly, plus two nested lists
     * that reuse the podcast and episode fragments.
     */
    data class SpotlightItem(
        val title: String?,
        val thumbUrl: String?,
        val imageUrl: String?,
        val podcastFeeds: List<PodcastFeed?>?,
        val podcastEpisodes: List<PodcastEpisode?>?
    )

    data class PodcastEpisodes(
        val data: List<EpisodeItem?>?
    )

    data class EpisodeItem(
        val typename: String,
        val episodeFields: EpisodeFields
    )

    data class RadioProgrammes2(
        val data: List<ProgramItem?>?
    )

    /**
     * Same shape as EpisodeItem, but used for episodes nested inside a spotlight rather than the
     * top-level podcastEpisodes list.
     */
    data class PodcastEpisode(
        val typename: String,
        val episodeFields: EpisodeFields
    )

    data class PodcastFeeds(
        val data: List<PodcastFeedItem?>?
    )

    data class ProgramItem(
        val typename: String,
        val programFields: ProgramFields
    )

    data class RadioBroadcastItems(
        val data: List<RadioBroadcastItem?>?
    )

    /**
     * Feed nested inside a spotlight; PodcastFeedItem has the same shape for the top-level
     * podcastFeeds list.
     */
    data class PodcastFeed(
        val typename: String,
        val podcastFields: PodcastFields
    )

    data class PodcastFeedItem(
        val typename: String,
        val podcastFields: PodcastFields
    )

    data class RadioBroadcastItem(
        val typename: String,
        val radioBroadcastItemFields: RadioBroadcastItemFields
    )


    override fun adapter(): Adapter<Data> = GetHomeContentDataAdapter.obj()
    /**
     * Writes the constructor's variables into the request JSON through the generated adapter,
     * passing this query as the value to serialize.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
        GetHomeContentVariablesAdapter.toJson(writer, customScalarAdapters, this)

    /**
     * Root field named data of type QueryRoot, whose selections are taken from HomeFeedQuery
     * rather than built here.
     */
    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", QueryRoot.type)
            .selections(HomeFeedQuery.INSTANCE.rootSelections)
            .build()
    }

    override fun id(): String {
        return "bef316ca7043ca244ff42ed962fa1382cf775edc66ed26db477798b58f438a94"
    }

    override fun document(): String {
        return OPERATION_DOCUMENT
    }

    override fun name(): String {
        // Operation name matching the one declared at the start of OPERATION_DOCUMENT.
        return "GetHomeContent"
    }

    companion object {
        /**
         * The custom getter rebuilds the string on each access. Inside the raw string, ${"$"}
         * yields a literal dollar sign, so variables such as $channel are not read as Kotlin
         * templates. Fragments request images at fixed sizes: 1280 by 720 for headers, 320 by 240
         * for article thumbnails, and 600 by 600 for programme photos.
         */
        val OPERATION_DOCUMENT: String
            get() = """query GetHomeContent(${"$"}channel: String, ${"$"}limit: Int!, ${"$"}withPodcastSpotlights: Boolean!, ${"$"}withNewsArticles: Boolean!, ${"$"}withRadioProgrammes: Boolean!, ${"$"}withPodcasts: Boolean!, ${"$"}withEpisodes: Boolean!, ${"$"}withLatestBroadcastItems: Boolean!) { cms_app_headlines(channel: ${"$"}channel, limit: ${"$"}limit) { data { __typename ...headline_fields } } cms_articles(channel: ${"$"}channel, limit: 6, featured: 1) @include(if: ${"$"}withNewsArticles) { data { __typename ...article_fields } } podcast_spotlights(channel: ${"$"}channel, limit: ${"$"}limit) @include(if: ${"$"}withPodcastSpotlights) { data { title thumb_url image_url podcast_feeds { __typename ...podcast_fields } podcast_episodes { __typename ...episode_fields } } } podcast_episodes(channel: ${"$"}channel, order_by: "published_at", order_direction: "desc", limit: ${"$"}limit, platform: "npo-luister") @include(if: ${"$"}withEpisodes) { data { __typename ...episode_fields } } radio_programmes(channel: ${"$"}channel, order_by: "next_future_broadcast", order_direction: "asc", limit: ${"$"}limit) @include(if: ${"$"}withRadioProgrammes) { data { __typename ...program_fields } } podcast_feeds(channel: ${"$"}channel, order_by: "popularity_rank", order_direction: "asc", limit: ${"$"}limit) @include(if: ${"$"}withPodcasts) { data { __typename ...podcast_fields } } radio_broadcast_items(channel: ${"$"}channel, has_audio_assets: true, limit: 12) @include(if: ${"$"}withLatestBroadcastItems) { data { __typename ...radio_broadcast_item_fields } } }  fragment headline_fields on cms_app_headlines { id slug title tag_text headline { __typename ... on cms_app_headline_article { cms_article { id type url cms_categories { name } radio_programmes { name core_broadcasters { name } } cms_image_landscape { url(width: 1280, height: 720) } } } ... on cms_app_headline_programme { radio_programme { id core_broadcasters { name } cms_articles { cms_categories { name } } radio_photo_assets { url(width: 1280, height: 720) } } } ... on cms_app_headline_podcast_feed { podcast_feed { id image_url core_broadcasters { name } category } } ... on cms_app_headline_custom_url { external_url } } cms_image { url(width: 1280, height: 720) } }  fragment article_fields on cms_articles { id title slug type url app_url cms_categories { name slug } cms_image_landscape { url(width: 320, height: 240) } cms_image_landscape_header: cms_image_landscape { url(width: 1280, height: 720) } radio_programmes { id name slug core_broadcasters { name } } podcast_feeds { id core_broadcasters { name } } }  fragment podcast_fields on podcast_feeds { id mid name slug thumb_url image_url description_html author_name published_at order_type core_broadcasters { name } links(name: "site") { name url } }  fragment episode_fields on podcast_episodes { podcast_feeds { name image_url core_broadcasters { name } } id mid feed_id name slug image_url url related_url description_html duration published_at thumb_url }  fragment program_fields on radio_programmes { id mid slug name description url radio_photo_assets { url(width: 600, height: 600) } core_broadcasters { name } radio_presenters { name } }  fragment radio_broadcast_item_fields on radio_broadcast_items { id name url published_at body(filter: ONLY_AUDIO) { __typename ... on radio_broadcast_item_body_assets { assets { __typename ... on radio_broadcast_item_body_audio_asset { asset { duration url from until } } } } ... on radio_broadcast_item_body_text { body } } radio_photo_assets { url(width: 600, height: 600) } radio_programmes { name id core_broadcasters { name } } player { mid } }"""
    }
}
