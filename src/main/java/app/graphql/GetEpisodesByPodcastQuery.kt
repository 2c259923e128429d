/*
 * Defines a GraphQL query that fetches one page of episodes for a feed, in a chosen order. All
 * four constructor properties map to non-null variables, which serializeVariables writes through
 * GetEpisodesByPodcastVariablesAdapter. The response is read into the same Data, then
 * PodcastEpisodes, then EpisodeItem shape as the single-episode lookup, with each item carrying
 * EpisodeFields.
 */
package app.graphql

import app.graphql.adapters.GetEpisodesByPodcastVariablesAdapter
import app.graphql.adapters.GetEpisodesByPodcastDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.radio.graphql.EpisodeFields
import app.query.PodcastEpisodesQuery
import app.graphql2.QueryRoot

/**
 * Page size is not a property here because the document fixes limit at 20. orderBy and
 * orderDirection are plain non-null Strings, unlike the Optional ones in
 * GetClassicalPlaylistsQuery.
 */
data class GetEpisodesByPodcastQuery(
    val feed: String,
    val orderBy: String,
    val orderDirection: String,
    val page: Int,
) : Query<GetEpisodesByPodcastQuery.Data> {
    
    
    data class Data(
        val podcastEpisodes: GetEpisodesByPodcastQuery.PodcastEpisodes?,
    ) : Query.Data
    
    /**
     * total is non-null, while the data list and its entries are nullable, so a page's entries
     * must be null-checked before use.
     */
    data class PodcastEpisodes(
        val total: Int,
        val data: List<GetEpisodesByPodcastQuery.EpisodeItem?>?,
    )
    
    data class EpisodeItem(
        val typename: String,
        val episodeFields: EpisodeFields,
    )
    
    override fun adapter(): Adapter<GetEpisodesByPodcastQuery.Data> =
        GetEpisodesByPodcastDataAdapter.obj()
    
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        GetEpisodesByPodcastVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }
    
    /**
     * The selections come from PodcastEpisodesQuery (plural), which is a different object from the
     * one GetEpisodeByIdQuery uses.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryRoot.type)
        .selections(PodcastEpisodesQuery.INSTANCE.selections)
        .build()
    
    override fun id(): String = "e751a5fd62a13e43b5061ec3df5cd2f1412e67c3cfc394a6d212bc1c1986e89a"
    
    override fun document(): String = Companion.document()
    
    override fun name(): String = "GetEpisodesByPodcast"
    
    companion object {
        // GraphQL document sent for this operation
        fun document(): String = "query GetEpisodesByPodcast(${'$'}feed: String!, ${'$'}order_by: String!, ${'$'}order_direction: String!, ${'$'}page: Int!) { podcast_episodes(feed: ${'$'}feed, order_by: ${'$'}order_by, order_direction: ${'$'}order_direction, page: ${'$'}page, limit: 20, platform: \"npo-luister\") { total data { __typename ...episode_fields } } }  fragment episode_fields on podcast_episodes { podcast_feeds { name image_url core_broadcasters { name } } id mid feed_id name slug image_url url related_url description_html duration published_at thumb_url }"
    }
}
