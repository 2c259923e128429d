package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.DateValue
import app.apollo.ResponseAdapter
import app.graphql.GetChartItemsQuery
import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Writes the GetChartItemsQuery variables. Reading them back always throws.
 */
object ChannelLimitInputAdapter : ResponseAdapter<GetChartItemsQuery> {
    override fun serialize(writer: d_2, customScalarAdapters: CustomScalarAdapters, `value`: GetChartItemsQuery) {
        writeValue(writer, customScalarAdapters, value)
    }

    override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChartItemsQuery {
        throw IllegalStateException("Input type used in output position")
    }

    fun writeValue(writer: d_2, customScalarAdapters: CustomScalarAdapters, `value`: GetChartItemsQuery) {
        writer.n("channel")
        Adapters.stringAdapter.serialize(writer, customScalarAdapters, value.channel)
        writer.n("id")
        // The chartId property goes out under the key "id", not "chartId".
        Adapters.stringAdapter.serialize(writer, customScalarAdapters, value.chartId)
        writer.n("withClassicalData")
        Adapters.booleanAdapter.serialize(writer, customScalarAdapters, value.withClassicalData)
        // The optional limit is only written when a value is present
        if (value.limit is DateValue.Value) {
            writer.n("limit")
            Adapters.optional(Adapters.limitAdapter).serialize(writer, customScalarAdapters, value.limit)
        }
    }
}
