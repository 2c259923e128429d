package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.DateValue
import app.apollo.ResponseAdapter
import app.graphql.GetNowPlayingQuery
import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Writes the GetNowPlayingQuery variables. deserialize always throws.
 */
object ChannelClassicalInputAdapter : ResponseAdapter<GetNowPlayingQuery> {
    override fun serialize(writer: d_2, customScalarAdapters: CustomScalarAdapters, `value`: GetNowPlayingQuery) {
        writeValue(writer, customScalarAdapters, value)
    }

    override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNowPlayingQuery {
        throw IllegalStateException("Input type used in output position")
    }

    fun writeValue(writer: d_2, customScalarAdapters: CustomScalarAdapters, `value`: GetNowPlayingQuery) {
        writer.n("channel")
        // channel is always written. withClassicalData is written only under the conditions below.
        Adapters.stringAdapter.serialize(writer, customScalarAdapters, value.channel)
        // Without a present value, false is written only when the adapter context asks for it
        if (value.withClassicalData is DateValue.Value) {
            writer.n("withClassicalData")
            Adapters.optional(Adapters.booleanAdapter).serialize(writer, customScalarAdapters, value.withClassicalData)
        }else if (customScalarAdapters.e().a()) {
            writer.n("withClassicalData")
            // The fallback writes a literal false, not the absent optional.
            Adapters.booleanAdapter.serialize(writer, customScalarAdapters, false)
        }
    }
}
