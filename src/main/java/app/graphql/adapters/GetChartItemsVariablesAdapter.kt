/*
 * Writes the query's arguments into a JSON object the caller has already opened. channel, id and
 * withClassicalData are always written, and limit only when it is set. toJson only delegates to
 * writeValue.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.Optional
import app.graphql.GetChartItemsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Writes the GetChartItemsQuery variables. Reading them back always throws.
 */
object GetChartItemsVariablesAdapter : Adapter<GetChartItemsQuery> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetChartItemsQuery) {
        writeValue(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChartItemsQuery {
        throw IllegalStateException("Input type used in output position")
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetChartItemsQuery) {
        writer.name("channel")
        // channel, chartId and withClassicalData use non-null adapters, so these three keys appear
        // in every request.
        StringAdapter.toJson(writer, customScalarAdapters, value.channel)
        writer.name("id")
        // The chartId property goes out under the key "id", not "chartId".
        StringAdapter.toJson(writer, customScalarAdapters, value.chartId)
        writer.name("withClassicalData")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.withClassicalData)
        // The optional limit is only written when a value is present
        if (value.limit is Optional.Present) {
            // An Absent limit writes no key at all. Present(null) writes "limit": null, because
            // present() unwraps the Optional and the nullable int adapter accepts null.
            writer.name("limit")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
        }
    }
}
