/*
 * Reads and writes a headline whose kind is given by "__typename". fromJson first scans the object
 * for __typename. For each of three types (chart, landing page, custom url) it then tests whether
 * the typename matches; if so, it rewinds and lets that type's adapter read the same object into
 * its field. Fields whose type did not match stay null. toJson writes __typename and then the
 * fields of each present part into the same object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import app.graphql.GetEventBannersQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object GetEventBannersHeadline2Adapter : Adapter<GetEventBannersQuery.Headline2> {
    private val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEventBannersQuery.Headline2 {
        var __typename: String? = null
        var onCmsAppHeadlineCustomUrl: GetEventBannersQuery.OnCmsAppHeadlineCustomUrl? = null
        var onCmsAppHeadlineChart: GetEventBannersQuery.OnCmsAppHeadlineChart? = null
        var onCmsAppHeadlineLandingPage: GetEventBannersQuery.OnCmsAppHeadlineLandingPage? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without __typename no type test can run, so its absence fails at once with
        // IllegalStateException. After the check, __typename is smart-cast to a non-null String.
        check(__typename != null) {
            "__typename was not found"
        }

        // Each matching fragment re-reads the same object from the start
        if (possibleTypes("cms_app_headline_chart").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            // rewind returns the reader to the object's first field, which needs a reader that
            // buffered the object, such as one from an obj(true) wrapper. The part adapter is
            // called without obj(), so it reads fields of this same object.
            reader.rewind()
            onCmsAppHeadlineChart = GetEventBannersOnCmsAppHeadlineChartAdapter.fromJson(reader, customScalarAdapters)
        }

        // Each test names one type, so a typename such as "cms_app_headline_chart" passes only the
        // first test and the other two parts stay null.
        if (possibleTypes("cms_app_headline_landing_page").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            onCmsAppHeadlineLandingPage = GetEventBannersOnCmsAppHeadlineLandingPageAdapter.fromJson(reader, customScalarAdapters)
        }

        if (possibleTypes("cms_app_headline_custom_url").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            onCmsAppHeadlineCustomUrl = GetEventBannersOnCmsAppHeadlineCustomUrlAdapter.fromJson(reader, customScalarAdapters)
        }
        return GetEventBannersQuery.Headline2(
            __typename = __typename,
            onCmsAppHeadlineCustomUrl = onCmsAppHeadlineCustomUrl,
            onCmsAppHeadlineChart = onCmsAppHeadlineChart,
            onCmsAppHeadlineLandingPage = onCmsAppHeadlineLandingPage
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEventBannersQuery.Headline2) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Each part is written only when non-null. Its fields go into the object that already
        // holds __typename, not into a nested object.
        value.onCmsAppHeadlineChart?.let { GetEventBannersOnCmsAppHeadlineChartAdapter.toJson(writer, customScalarAdapters, it) }
        value.onCmsAppHeadlineLandingPage?.let { GetEventBannersOnCmsAppHeadlineLandingPageAdapter.toJson(writer, customScalarAdapters, it) }
        value.onCmsAppHeadlineCustomUrl?.let { GetEventBannersOnCmsAppHeadlineCustomUrlAdapter.toJson(writer, customScalarAdapters, it) }
    }
}
