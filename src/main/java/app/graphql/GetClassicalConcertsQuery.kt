/*
 * Defines a GraphQL query that fetches one page of classical concert articles for a fixed channel.
 * Ordering and program filters are optional, while limit, page and featured are required. The
 * companion holds the query text, which name(), id() and document() hand to the Apollo runtime.
 * Variables go out through serializeVariables, and the response is parsed by the data adapter into
 * the nested classes below: Data, CmsConcerts, ConcertItem, Body,
 * OnCmsArticleBodyClassicalConcert, then Concert.
 */
package app.graphql

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapters.GetClassicalConcertsDataAdapter
import app.graphql.adapters.GetClassicalConcertsVariablesAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import app.radio.graphql.ClassicalConcertsOverviewFields
import app.query.CmsConcertsFeaturedQuery
import app.graphql2.QueryRoot

/**
 * orderBy, orderDirection and program match the nullable $order_by, $order_direction and $program
 * variables, so they are Optional; limit, page and featured match the Int! variables and are plain
 * Int.
 */
data class GetClassicalConcertsQuery(
    val orderBy: Optional<String?>,
    val orderDirection: Optional<String?>,
    val program: Optional<String?>,
    val limit: Int,
    val page: Int,
    val featured: Int
) : Query<GetClassicalConcertsQuery.Data> {

    data class Data(
        val cmsConcerts: CmsConcerts?
    ) : Query.Data

    data class CmsConcerts(
        val data: List<ConcertItem?>?
    )

    /**
     * Each field is nullable, and both image URLs are requested at 600 by 600 in the document.
     */
    data class ConcertItem(
        val id: String?,

        /**
         * The title of the concert article
         */
        val title: String?,

        val subtitle: String?,

        val introduction: String?,

        val cmsImagePortrait: CmsImagePortrait?,

        val cmsImageLandscape: CmsImageLandscape?,

        val body: List<Body?>?
    )

    /**
     * classicalConcertsOverviewFields carries the id, description and published fields that the
     * shared fragment selects.
     */
    data class Concert(
        val typename: String,

        val classicalConcertsOverviewFields: ClassicalConcertsOverviewFields
    )

    /**
     * onCmsArticleBodyClassicalConcert is set only when typename names a
     * cms_article_body_classical_concert block, as the inline fragment selects; for any other
     * block it stays null.
     */
    data class Body(
        val typename: String,

        val onCmsArticleBodyClassicalConcert: OnCmsArticleBodyClassicalConcert?
    )

    data class OnCmsArticleBodyClassicalConcert(
        val concert: Concert?
    )

    data class CmsImageLandscape(
        val url: String?
    )

    data class CmsImagePortrait(
        val url: String?
    )

    companion object {
        /**
         * The dollar signs are escaped so Kotlin keeps them as GraphQL variable markers instead of
         * string templates.
         */
        val document: String
            get() = "query GetClassicalConcerts(\$order_by: String, \$order_direction: String, \$program: String, \$limit: Int!, \$page: Int!, \$featured: Int!) { cms_concerts(channel: \"npo-radio-4\", order_by: \$order_by, order_direction: \$order_direction, programme: \$program, limit: \$limit, page: \$page, featured: \$featured) { data { id title subtitle introduction cms_image_portrait { url(width: 600, height: 600) } cms_image_landscape { url(width: 600, height: 600) } body { __typename ... on cms_article_body_classical_concert { concert { __typename ...classical_concerts_overview_fields } } } } } }  fragment classical_concerts_overview_fields on classical_concerts { id description published }"
    }

    override fun name(): String {
        return "GetClassicalConcerts"
    }

    override fun id(): String {
        // The id is a constant, so it stays the same whatever variable values the instance holds.
        return "9d92a2b2cec20389b8f889065d4bc016348a0e8049e9bba7d34bd2e06ace2912"
    }

    override fun document(): String {
        return GetClassicalConcertsQuery.document
    }

    override fun adapter(): Adapter<GetClassicalConcertsQuery.Data> {
        return GetClassicalConcertsDataAdapter.obj()
    }

    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", QueryRoot.type).selections(CmsConcertsFeaturedQuery.INSTANCE.cmsConcertsSelections).build()
    }

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // Writes this instance's six variables as JSON, passing the custom scalar adapters along.
        GetClassicalConcertsVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }
}
