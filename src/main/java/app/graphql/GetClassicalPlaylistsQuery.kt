/*
 * Defines a GraphQL query for a paged list of CMS playlists, along with the classes its response
 * is read into. The constructor properties are the operation's variables, and serializeVariables
 * writes them out through GetClassicalPlaylistsVariablesAdapter. adapter() reads a response into
 * the nested classes: Data, then CmsPlaylists, then Item, then Body, then
 * OnCmsArticleBodyClassicalPlaylist, then Playlist2, which holds the shared fragment fields.
 * rootField(), id(), document() and name() describe the operation: its selections, its fixed
 * identifier string, its query text and its name.
 */
package app.graphql

import app.graphql.adapters.GetClassicalPlaylistsDataAdapter
import app.graphql.adapters.GetClassicalPlaylistsVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.radio.graphql.ClassicalPlaylistsOverviewFields
import app.query.CmsPlaylistsQuery
import app.graphql2.QueryRoot

/**
 * orderBy and orderDirection match the nullable $order_by and $order_direction variables, so they
 * are wrapped in Optional. limit, page and featured match non-null Int! variables and must always
 * be supplied.
 */
data class GetClassicalPlaylistsQuery(
    val orderBy: Optional<String?>,
    val orderDirection: Optional<String?>,
    val limit: Int,
    val page: Int,
    val featured: Int,
) : Query<GetClassicalPlaylistsQuery.Data> {
    
    
    /**
     * cmsPlaylists is nullable, so a response where cms_playlists is null still parses.
     */
    data class Data(
        val cmsPlaylists: GetClassicalPlaylistsQuery.CmsPlaylists?,
    ) : Query.Data
    
    data class CmsPlaylists(
        val data: List<GetClassicalPlaylistsQuery.Item?>?,
    )
    
    /**
     * Every field is nullable, mirroring the selection. Both image urls are requested at a fixed
     * 600 by 600 size in the document.
     */
    data class Item(
        val id: String?,
        val title: String?,
        val cmsImagePortrait: GetClassicalPlaylistsQuery.CmsImagePortrait?,
        val cmsImageLandscape: GetClassicalPlaylistsQuery.CmsImageLandscape?,
        val body: List<GetClassicalPlaylistsQuery.Body?>?,
    )
    
    data class CmsImagePortrait(
        val url: String?,
    )
    
    data class CmsImageLandscape(
        val url: String?,
    )
    
    /**
     * onCmsArticleBodyClassicalPlaylist is null whenever a body entry has another __typename,
     * because the document reads it through an inline fragment.
     */
    data class Body(
        val __typename: String,
        val onCmsArticleBodyClassicalPlaylist: GetClassicalPlaylistsQuery.OnCmsArticleBodyClassicalPlaylist?,
    )
    
    data class OnCmsArticleBodyClassicalPlaylist(
        val playlist: GetClassicalPlaylistsQuery.Playlist2?,
    )
    
    /**
     * typename holds the entry's __typename. classicalPlaylistsOverviewFields carries the
     * fragment's id, description and published fields.
     */
    data class Playlist2(
        val typename: String,
        val classicalPlaylistsOverviewFields: ClassicalPlaylistsOverviewFields,
    )
    
    override fun adapter(): Adapter<GetClassicalPlaylistsQuery.Data> =
        GetClassicalPlaylistsDataAdapter.obj()
    
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        GetClassicalPlaylistsVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }
    
    /**
     * The selections are taken from CmsPlaylistsQuery.INSTANCE rather than built here. If the
     * document string is edited without updating them, the two describe different fields.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryRoot.type)
        .selections(CmsPlaylistsQuery.INSTANCE.selections)
        .build()
    
    /**
     * This string is returned as is, and nothing here derives it from document(). Editing the
     * query text therefore leaves it unchanged.
     */
    override fun id(): String = "e46775837b32177f733153a65491331d3334cd738861500d0185839620ff0291"
    
    override fun document(): String = Companion.document()
    
    override fun name(): String = "GetClassicalPlaylists"
    
    companion object {
        // GraphQL document sent for this operation
        fun document(): String = "query GetClassicalPlaylists(${'$'}order_by: String, ${'$'}order_direction: String, ${'$'}limit: Int!, ${'$'}page: Int!, ${'$'}featured: Int!) { cms_playlists(channel: \"npo-radio-4\", order_by: ${'$'}order_by, order_direction: ${'$'}order_direction, limit: ${'$'}limit, page: ${'$'}page, featured: ${'$'}featured) { data { id title cms_image_portrait { url(width: 600, height: 600) } cms_image_landscape { url(width: 600, height: 600) } body { __typename ... on cms_article_body_classical_playlist { playlist { __typename ...classical_playlists_overview_fields } } } } } }  fragment classical_playlists_overview_fields on classical_playlists { id description published }"
    }
}
