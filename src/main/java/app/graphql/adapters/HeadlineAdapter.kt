package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.GetEventBannersQuery
import app.json.ResponseWriter
import com.apollographql.apollo3.api.BooleanExpressions
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object HeadlineAdapter : ResponseAdapter<GetEventBannersQuery.Headline2> {
    /**
     * Only __typename is selected here; the fragment fields are filled by the type-name checks
     * that follow.
     */
    private val RESPONSE_NAMES = listOf("__typename")
    override fun fromResponse(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEventBannersQuery.Headline2 {
        var __typename: String? = null
        var onCmsAppHeadlineCustomUrl: GetEventBannersQuery.OnCmsAppHeadlineCustomUrl? = null
        var onCmsAppHeadlineChart: GetEventBannersQuery.OnCmsAppHeadlineChart? = null
        var onCmsAppHeadlineLandingPage: GetEventBannersQuery.OnCmsAppHeadlineLandingPage? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Non-null StringAdapter: unlike the other fields in these adapters, the type name
                // is required.
                0 -> __typename = Adapters.StringAdapter.fromResponse(reader, customScalarAdapters)
                else -> break
            }
        }
        // A headline without __typename fails here with IllegalStateException, before any fragment
        // is read.
        check(__typename != null) {
            "__typename was not found"
        }

        // Each matching fragment re-reads the same object from the start
        if (BooleanExpressions.a(BooleanExpressions.c("cms_app_headline_chart"), customScalarAdapters.e().c(), __typename, customScalarAdapters.e(), null)) {
            reader.q()
            onCmsAppHeadlineChart = ChartAdapter.fromResponse(reader, customScalarAdapters)
        }

        // The three checks are independent ifs, not else branches, so every one that passes sets
        // its own field.
        if (BooleanExpressions.a(BooleanExpressions.c("cms_app_headline_landing_page"), customScalarAdapters.e().c(), __typename, customScalarAdapters.e(), null)) {
            reader.q()
            onCmsAppHeadlineLandingPage = CmsLandingPageAdapter.fromResponse(reader, customScalarAdapters)
        }

        if (BooleanExpressions.a(BooleanExpressions.c("cms_app_headline_custom_url"), customScalarAdapters.e().c(), __typename, customScalarAdapters.e(), null)) {
            reader.q()
            onCmsAppHeadlineCustomUrl = ExternalLinkAdapter.fromResponse(reader, customScalarAdapters)
        }
        // Fragment fields whose check did not pass stay null.
        return GetEventBannersQuery.Headline2(
            __typename = __typename,
            onCmsAppHeadlineCustomUrl = onCmsAppHeadlineCustomUrl,
            onCmsAppHeadlineChart = onCmsAppHeadlineChart,
            onCmsAppHeadlineLandingPage = onCmsAppHeadlineLandingPage
        )
    }

    override fun toResponse(writer: ResponseWriter, customScalarAdapters: CustomScalarAdapters, value: GetEventBannersQuery.Headline2) {
        writer.name("__typename")
        Adapters.StringAdapter.toResponse(writer, customScalarAdapters, value.__typename)
        // Fragments are written after __typename, in the same order they are read (chart, landing
        // page, custom URL), and null ones are skipped.
        value.onCmsAppHeadlineChart?.let { ChartAdapter.toResponse(writer, customScalarAdapters, it) }
        value.onCmsAppHeadlineLandingPage?.let { CmsLandingPageAdapter.toResponse(writer, customScalarAdapters, it) }
        value.onCmsAppHeadlineCustomUrl?.let { ExternalLinkAdapter.toResponse(writer, customScalarAdapters, it) }
    }
}
