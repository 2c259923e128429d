/*
 * Defines a GraphQL query that fetches one CMS playlist by its id and hands back typed data for
 * its title, url, two image urls and classical playlist body. The `id` property is the only
 * variable, and `serializeVariables` writes it through its variables adapter. `adapter()` turns
 * the response into the nested `Data` classes, where the playlist content ends in a shared
 * `ClassicalPlaylistFields` fragment. `id()`, `document()` and `name()` return the fixed companion
 * constants.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.adapters.GetClassicalPlaylistByIdVariablesAdapter
import app.graphql.adapters.GetClassicalPlaylistByIdDataAdapter
import app.graphql2.QueryRoot
import app.query.CmsPlaylistDetailsQuery
import app.radio.graphql.ClassicalPlaylistFields
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query

/**
 * Being a data class, two queries with equal `id` values are equal. The document declares `$id` as
 * `String!`, which matches the non-null property.
 */
data class GetClassicalPlaylistByIdQuery(val id: String) : Query<GetClassicalPlaylistByIdQuery.Data> {
    companion object {
        /**
         * The channel argument is a literal in the text, so only `id` varies per call. Fragments
         * nest from playlist to performances, and from there to composers, eras,
         * performer-instrument rows, orchestras and concerts. The performer-instrument relation is
         * selected twice: once with `conductor: false`, and once aliased as `classical_conductors`
         * with `conductor: true`.
         */
        val QUERY_TEXT =
            "query GetClassicalPlaylistById(\$id: String!) { cms_playlists(id: \$id, channel: \"npo-radio-4\") { data { id title url cms_image_portrait { url(width: 600, height: 600) } cms_image_landscape { url(width: 600, height: 600) } body { __typename ... on cms_article_body_classical_playlist { playlist { __typename ...classical_playlist_fields } } } } } }  fragment classical_composers_fields on classical_composers { id name }  fragment classical_eras_fields on classical_eras { id name }  fragment classical_performers_fields on classical_performers { id name }  fragment classical_instruments_fields on classical_instruments { id name }  fragment classical_performance_performer_instrument_fields on classical_performance_performer_instrument { performance_id performer_id instrument_id order classical_performers { __typename ...classical_performers_fields } classical_instruments { __typename ...classical_instruments_fields } }  fragment classical_orchestras_fields on classical_orchestras { id name }  fragment classical_concerts_overview_fields on classical_concerts { id description published }  fragment classical_performances_fields on classical_performances { id name description file file_duration order images { url } classical_composers { __typename ...classical_composers_fields } classical_eras { __typename ...classical_eras_fields } classical_performance_performer_instrument(conductor: false) { __typename ...classical_performance_performer_instrument_fields } classical_conductors: classical_performance_performer_instrument(conductor: true) { __typename ...classical_performance_performer_instrument_fields } classical_orchestras { __typename ...classical_orchestras_fields } classical_concerts { __typename ...classical_concerts_overview_fields } player { mid } }  fragment classical_playlist_fields on classical_playlists { id description classical_performances { __typename ...classical_performances_fields } }"
        /**
         * Returned as-is by `id()`. Nothing here derives it from `QUERY_TEXT`, so editing the text
         * leaves this value unchanged.
         */
        val OPERATION_ID = "2f4a85a3286aa6d464bbab561b8077371bfbff759b5979fb0a0c97dd66704756"
        val OPERATION_NAME = "GetClassicalPlaylistById"
    }

    /**
     * `obj()` wraps the data adapter so it reads the response as a JSON object.
     */
    override fun adapter(): Adapter<Data> = GetClassicalPlaylistByIdDataAdapter.obj()

    /**
     * Writes only the `id` variable, taken from this instance.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        GetClassicalPlaylistByIdVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    // Root "data" field of the query type with this operation's selections
    override fun rootField(): CompiledField =
        CompiledField
            .Builder(
                "data",
                QueryRoot.type,
            ).selections(CmsPlaylistDetailsQuery.INSTANCE.selections)
            .build()

    override fun id(): String = OPERATION_ID

    override fun document(): String = QUERY_TEXT

    override fun name(): String = OPERATION_NAME

    /**
     * Every level down to the playlist is nullable: `cmsPlaylists`, then `data`, then each item,
     * then `body`, then `onCmsArticleBody`, then `playlist`. Callers must null-check each step.
     */
    data class Data(
        val cmsPlaylists: CmsPlaylists?,
    ) : Query.Data

    data class CmsPlaylists(
        val data: List<PlaylistItem?>?,
    )

    data class PlaylistItem(
        val id: String?,
        val title: String?,
        val url: String?,
        val cmsImagePortrait: CmsImagePortrait?,
        val cmsImageLandscape: CmsImageLandscape?,
        val body: List<Body2?>?,
    )

    data class CmsImagePortrait(
        val url: String?,
    )

    data class CmsImageLandscape(
        val url: String?,
    )

    /**
     * `typename` is always present. `onCmsArticleBody` corresponds to the inline fragment on
     * `cms_article_body_classical_playlist`, so other body types carry only the typename.
     */
    data class Body2(
        val typename: String,
        val onCmsArticleBody: OnCmsArticleBody?,
    )

    data class OnCmsArticleBody(
        val playlist: ClassicalPlaylist2?,
    )

    /**
     * The fragment is spread unconditionally on this selection, so `classicalPlaylistFields` is
     * non-null whenever the playlist itself is present.
     */
    data class ClassicalPlaylist2(
        val typename: String,
        val classicalPlaylistFields: ClassicalPlaylistFields,
    )
}
