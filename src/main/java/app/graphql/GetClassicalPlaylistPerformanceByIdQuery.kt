/*
 * Defines a GraphQL query that fetches a classical performance by id, along with the playlists it
 * appears in. `serializeVariables` writes the single `id` variable. `adapter()` turns the response
 * into the nested `Data` classes, where each performance carries a playlist summary list, an image
 * list and the shared `ClassicalPerformanceFields` fragment. The remaining overrides return the
 * fixed companion constants.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.adapters.GetClassicalPlaylistPerformanceByIdDataAdapter
import app.graphql.adapters.GetClassicalPlaylistPerformanceByIdVariablesAdapter
import app.graphql2.QueryRoot
import app.query.ClassicalPerformancesWithPlaylistsQuery
import app.radio.graphql.ClassicalPerformanceFields
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query

data class GetClassicalPlaylistPerformanceByIdQuery(val id: String) : Query<GetClassicalPlaylistPerformanceByIdQuery.Data> {
    companion object {
        /**
         * Unlike the playlist query, no channel argument is sent. `images { url }` is selected
         * both at the top of each performance and inside `classical_performances_fields`. The two
         * selections surface separately, as `PerformanceData.images` and through the fragment.
         */
        val QUERY_TEXT =
            "query GetClassicalPlaylistPerformanceById(\$id: String!) { classical_performances(id: \$id) { data { __typename classical_playlists { name id images { url } } images { url } ...classical_performances_fields } } }  fragment classical_composers_fields on classical_composers { id name }  fragment classical_eras_fields on classical_eras { id name }  fragment classical_performers_fields on classical_performers { id name }  fragment classical_instruments_fields on classical_instruments { id name }  fragment classical_performance_performer_instrument_fields on classical_performance_performer_instrument { performance_id performer_id instrument_id order classical_performers { __typename ...classical_performers_fields } classical_instruments { __typename ...classical_instruments_fields } }  fragment classical_orchestras_fields on classical_orchestras { id name }  fragment classical_concerts_overview_fields on classical_concerts { id description published }  fragment classical_performances_fields on classical_performances { id name description file file_duration order images { url } classical_composers { __typename ...classical_composers_fields } classical_eras { __typename ...classical_eras_fields } classical_performance_performer_instrument(conductor: false) { __typename ...classical_performance_performer_instrument_fields } classical_conductors: classical_performance_performer_instrument(conductor: true) { __typename ...classical_performance_performer_instrument_fields } classical_orchestras { __typename ...classical_orchestras_fields } classical_concerts { __typename ...classical_concerts_overview_fields } player { mid } }"
        /**
         * Returned as-is by `id()`. Nothing recomputes it when `QUERY_TEXT` changes.
         */
        val OPERATION_ID = "c97644c64e9dde89ff0d7b8b3a6076d7d6aace8fd28eb8104eda48a5207135ce"
        val OPERATION_NAME = "GetClassicalPlaylistPerformanceById"
    }

    /**
     * `obj()` wraps the data adapter so it reads the response as a JSON object.
     */
    override fun adapter(): Adapter<Data> = GetClassicalPlaylistPerformanceByIdDataAdapter.obj()

    /**
     * The variables adapter receives this instance, so `id` is the only value it can write.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        GetClassicalPlaylistPerformanceByIdVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    // Root "data" field of the query type with this operation's selections
    override fun rootField(): CompiledField =
        CompiledField
            .Builder(
                "data",
                QueryRoot.type,
            ).selections(ClassicalPerformancesWithPlaylistsQuery.INSTANCE.selections)
            .build()

    override fun id(): String = OPERATION_ID

    override fun document(): String = QUERY_TEXT

    override fun name(): String = OPERATION_NAME

    /**
     * `classicalPerformances`, its `data` list and each list entry may all be null.
     */
    data class Data(
        val classicalPerformances: ClassicalPerformances?,
    ) : Query.Data

    data class ClassicalPerformances(
        val data: List<PerformanceData?>?,
    )

    /**
     * `classicalPerformanceFields` is non-null because the fragment targets the same type as the
     * field it is spread on. `typename` comes from the explicit `__typename` selection.
     */
    data class PerformanceData(
        val typename: String,
        val classicalPlaylists: List<ClassicalPlaylistSummary?>?,
        val images: List<PlaylistImage?>?,
        val classicalPerformanceFields: ClassicalPerformanceFields,
    )

    /**
     * Holds only `name`, `id` and `images`, not the full playlist fragment.
     */
    data class ClassicalPlaylistSummary(
        val name: String?,
        val id: String?,
        val images: List<Image?>?,
    )

    /**
     * Same shape as `PlaylistImage`, but the two are distinct types tied to different selection
     * positions. They are not interchangeable in Kotlin.
     */
    data class Image(
        val url: String?,
    )

    data class PlaylistImage(
        val url: String?,
    )
}
