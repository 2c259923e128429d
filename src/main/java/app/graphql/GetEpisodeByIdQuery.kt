/*
 * Defines a GraphQL query that looks up podcast episodes by a single id string. serializeVariables
 * writes that id, and adapter() reads the response into Data, then PodcastEpisodes, then
 * EpisodeItem entries that carry the shared EpisodeFields fragment. rootField() reuses the
 * selections of PodcastEpisodeQuery.INSTANCE.
 */
package app.graphql

import app.graphql.adapters.GetEpisodeByIdVariablesAdapter
import app.graphql.adapters.GetEpisodeByIdDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.radio.graphql.EpisodeFields
import app.query.PodcastEpisodeQuery
import app.graphql2.QueryRoot

data class GetEpisodeByIdQuery(
    val id: String,
) : Query<GetEpisodeByIdQuery.Data> {
    
    
    data class Data(
        val podcastEpisodes: GetEpisodeByIdQuery.PodcastEpisodes?,
    ) : Query.Data
    
    /**
     * Even for one id, the result arrives as a list. total is non-null, but both the data list and
     * each of its entries may be null.
     */
    data class PodcastEpisodes(
        val total: Int,
        val data: List<GetEpisodeByIdQuery.EpisodeItem?>?,
    )
    
    /**
     * typename holds __typename. episodeFields holds the fragment's feed, broadcaster, media and
     * timing fields.
     */
    data class EpisodeItem(
        val typename: String,
        val episodeFields: EpisodeFields,
    )
    
    override fun adapter(): Adapter<GetEpisodeByIdQuery.Data> =
        GetEpisodeByIdDataAdapter.obj()
    
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        GetEpisodeByIdVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }
    
    /**
     * The selections come from PodcastEpisodeQuery (singular). GetEpisodesByPodcastQuery uses
     * PodcastEpisodesQuery instead.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryRoot.type)
        .selections(PodcastEpisodeQuery.INSTANCE.selections)
        .build()
    
    override fun id(): String = "8e9789e79064b056cf45cd43f4727fafc060983ec20aed7b54cb937f8af050a9"
    
    override fun document(): String = Companion.document()
    
    override fun name(): String = "GetEpisodeById"
    
    companion object {
        // GraphQL document sent for this operation
        fun document(): String = "query GetEpisodeById(${'$'}id: String!) { podcast_episodes(id: ${'$'}id) { total data { __typename ...episode_fields } } }  fragment episode_fields on podcast_episodes { podcast_feeds { name image_url core_broadcasters { name } } id mid feed_id name slug image_url url related_url description_html duration published_at thumb_url }"
    }
}
