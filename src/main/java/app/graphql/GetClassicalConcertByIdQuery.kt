/*
 * Defines a GraphQL query that fetches one classical concert by its id, with the request text, the
 * variable writing and the response shape held in one class. The nested nullable data classes
 * follow the nesting of the selection set, from the cms_concerts root down to each concert body
 * entry. The client writes the id through serializeVariables, sends the document() text and reads
 * the reply through adapter() into Data. rootField() supplies the compiled selection tree that
 * goes with Data.
 */
package app.graphql

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapters.GetClassicalConcertByIdDataAdapter
import app.graphql.adapters.GetClassicalConcertByIdVariablesAdapter
import app.graphql2.QueryRoot
import app.query.CmsConcertsQuery
import app.radio.graphql.ClassicalConcertFields
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query

/**
 * id is the only variable; the document declares it as String!, so it must be present, and it is
 * sent as $id next to a channel argument fixed inside the text.
 */
data class GetClassicalConcertByIdQuery(
    val id: String,
) : Query<GetClassicalConcertByIdQuery.Data> {
    /**
     * cmsConcerts is nullable, so a reply without a cms_concerts value yields Data with null here.
     */
    data class Data(
        val cmsConcerts: CmsConcerts?,
    ) : Query.Data

    /**
     * Both the list and each of its entries may be null, and the list may be empty, so callers
     * must check all three before reading a concert.
     */
    data class CmsConcerts(
        val data: List<ConcertData?>?,
    )

    data class ConcertData(
        val id: String?,
        val title: String?,
        val subtitle: String?,
        val introduction: String?,
        val url: String?,
        val cmsImagePortrait: CmsImagePortrait?,
        val cmsImageLandscape: CmsImageLandscape?,
        val body: List<Body?>?,
        val radioProgrammes: RadioProgrammes2?,
    )

    data class CmsImagePortrait(
        val url: String?,
    )

    data class CmsImageLandscape(
        val url: String?,
    )

    /**
     * __typename is always present; the typed field belongs to the inline fragment on
     * cms_article_body_classical_concert, so it is meant to be filled only for body entries of
     * that type.
     */
    data class Body(
        val __typename: String,
        val onCmsArticleBodyClassicalConcert: OnCmsArticleBodyClassicalConcert?,
    )

    data class OnCmsArticleBodyClassicalConcert(
        val concert: Concert?,
    )

    /**
     * classicalConceptFields is not nullable and carries the classical_concert_fields fragment
     * that is spread inside concert.
     */
    data class Concert(
        val __typename: String,
        val classicalConceptFields: ClassicalConcertFields,
    )

    /**
     * Holds the id, name and slug picked from radio_programmes.
     */
    data class RadioProgrammes2(
        val id: String?,
        val name: String?,
        val slug: String?,
    )

    /**
     * Returns the same fixed string for every instance, whatever the id variable holds.
     */
    override fun id(): String = "deae47a10b1d41c228f7893ecccb406218e0f880dbeb21d656e5d7c06c71222b"

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = "GetClassicalConcertById"

    /**
     * Passes this instance to the variables adapter, which writes the id variable to the JSON
     * writer.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        GetClassicalConcertByIdVariablesAdapter.toJson(
            writer,
            customScalarAdapters,
            this,
        )
    }

    /**
     * Wraps the generated data adapter with obj() so the whole Data object is read from the
     * response JSON.
     */
    override fun adapter(): Adapter<Data> = GetClassicalConcertByIdDataAdapter.obj()

    /**
     * The root is a field named data of QueryRoot type, and its selections come from
     * CmsConcertsQuery.INSTANCE rather than from this class.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = QueryRoot.type)
            .selections(CmsConcertsQuery.INSTANCE.cmsConcertsSelections)
            .build()

    companion object {
        // The getter gives the query followed by every fragment it uses; \$ stops Kotlin from
        // reading $id as a template. Images are asked for at 600 by 600, and the conductor true or
        // false arguments split conductors from the other performers through aliases.
        val OPERATION_DOCUMENT: String
            get() = "query GetClassicalConcertById(\$id: String!) { cms_concerts(channel: \"npo-radio-4\", id: \$id) { data { id title subtitle introduction url cms_image_portrait { url(width: 600, height: 600) } cms_image_landscape { url(width: 600, height: 600) } body { __typename ... on cms_article_body_classical_concert { concert { __typename ...classical_concert_fields } } } radio_programmes { id name slug } } } }  fragment classical_venues_fields on classical_venues { id name }  fragment classical_composers_fields on classical_composers { id name }  fragment classical_eras_fields on classical_eras { id name }  fragment classical_performers_fields on classical_performers { id name }  fragment classical_instruments_fields on classical_instruments { id name }  fragment classical_performance_performer_instrument_fields on classical_performance_performer_instrument { performance_id performer_id instrument_id order classical_performers { __typename ...classical_performers_fields } classical_instruments { __typename ...classical_instruments_fields } }  fragment classical_orchestras_fields on classical_orchestras { id name }  fragment classical_concerts_overview_fields on classical_concerts { id description published }  fragment classical_performances_fields on classical_performances { id name description file file_duration order images { url } classical_composers { __typename ...classical_composers_fields } classical_eras { __typename ...classical_eras_fields } classical_performance_performer_instrument(conductor: false) { __typename ...classical_performance_performer_instrument_fields } classical_conductors: classical_performance_performer_instrument(conductor: true) { __typename ...classical_performance_performer_instrument_fields } classical_orchestras { __typename ...classical_orchestras_fields } classical_concerts { __typename ...classical_concerts_overview_fields } player { mid } }  fragment classical_occasions_fields on classical_occasions { id name }  fragment core_broadcasters_fields on core_broadcasters { id name alias }  fragment classical_concert_fields on classical_concerts { id description recorded_at published classical_venues { __typename ...classical_venues_fields } classical_performances { __typename ...classical_performances_fields } classical_occasions { __typename ...classical_occasions_fields } classical_composers { __typename ...classical_composers_fields } core_broadcasters { __typename ...core_broadcasters_fields } classical_performers: classical_performance_performer_instrument { __typename ...classical_performance_performer_instrument_fields } classical_performance_performer_instrument(conductor: false) { __typename ...classical_performance_performer_instrument_fields } classical_conductors: classical_performance_performer_instrument(conductor: true) { __typename ...classical_performance_performer_instrument_fields } }"
    }
}
