/*
 * Models the GetEventBanners GraphQL query for the Apollo runtime. The runtime sends document()
 * and writes the channel variable through serializeVariables. adapter() parses the response into
 * the nested Data classes, which mirror the selection set in QUERY_TEXT. rootField hands over a
 * compiled selection tree built from CmsAppEventsQuery.INSTANCE.selections rather than from this
 * class.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.adapters.GetEventBannersVariablesAdapter
import app.graphql.adapters.GetEventBannersDataAdapter
import app.graphql2.QueryRoot
import app.query.CmsAppEventsQuery
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query

class GetEventBannersQuery(
    val channel: String
) : Query<GetEventBannersQuery.Data> {

    override fun adapter(): Adapter<Data> =
        GetEventBannersDataAdapter.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", QueryRoot.type)
            .selections(CmsAppEventsQuery.INSTANCE.selections)
            .build()

    override fun id(): String =
        "502afafc9eeee8718fe7f649dd9ea8888922917ae02b65009bf6691e411d1909"

    override fun document(): String =
        QUERY_TEXT

    override fun name(): String =
        OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Delegates to the generated variables adapter, which receives this instance and so reads
        // channel from it.
        GetEventBannersVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * Equality and hashCode both depend on channel alone, so two queries for the same channel
     * compare equal and hash alike.
     */
    override fun equals(other: Any?): Boolean = other is GetEventBannersQuery &&
        channel == other.channel

    override fun hashCode(): Int =
        channel.hashCode()

    override fun toString(): String =
        "GetEventBannersQuery(channel=$channel)"

    /**
     * Every response field is nullable except __typename, so a missing or null part of the payload
     * becomes null here rather than failing the parse.
     */
    data class Data(val cmsAppEvents: CmsAppEvents?) : Query.Data

    data class CmsAppEvents(val data: List<Data1?>?)

    data class Data1(
        val id: String?,
        val title: String?,
        val bannerLocationMenu: Boolean?,
        val bannerLocationHomepage: Boolean?,
        val cmsImageBackground: CmsImageBackground?,
        val cmsImageIcon: CmsImageIcon?,
        val headline: List<Headline2?>?
    )

    data class CmsImageBackground(val url: String?)

    data class CmsImageIcon(val url: String?)

    /**
     * Each headline element names its concrete type in __typename. Each of the three on-fields
     * matches one inline fragment in QUERY_TEXT and is filled when __typename is that fragment's
     * type.
     */
    data class Headline2(
        val __typename: String,
        val onCmsAppHeadlineChart: OnCmsAppHeadlineChart?,
        val onCmsAppHeadlineLandingPage: OnCmsAppHeadlineLandingPage?,
        val onCmsAppHeadlineCustomUrl: OnCmsAppHeadlineCustomUrl?
    )

    data class OnCmsAppHeadlineChart(val cmsChart: CmsChart?)

    data class CmsChart(val id: String?, val title: String?)

    data class OnCmsAppHeadlineLandingPage(val cmsLandingPage: CmsLandingPage?)

    data class CmsLandingPage(val slug: String?, val appUrl: String?)

    data class OnCmsAppHeadlineCustomUrl(val externalUrl: String?)

    companion object {
        const val OPERATION_NAME = "GetEventBanners"

        /**
         * The dollar signs are escaped so Kotlin leaves $channel as literal text for the server
         * instead of treating it as a string template.
         */
        val QUERY_TEXT: String
            get() = "query GetEventBanners(\$channel: String!) { cms_app_events(channel: \$channel) { data { id title banner_location_menu banner_location_homepage cms_image_background { url } cms_image_icon { url } headline { __typename ... on cms_app_headline_chart { cms_chart { id title } } ... on cms_app_headline_landing_page { cms_landing_page { slug app_url } } ... on cms_app_headline_custom_url { external_url } } } } }"
    }
}
