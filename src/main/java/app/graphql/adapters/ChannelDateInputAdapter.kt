package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.DateValue
import app.apollo.ResponseAdapter
import app.graphql.DrasaRiaQuery
import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Writes the DrasaRiaQuery variables. Reading always throws.
 */
object ChannelDateInputAdapter : ResponseAdapter<DrasaRiaQuery> {
    override fun serialize(writer: d_2, customScalarAdapters: CustomScalarAdapters, `value`: DrasaRiaQuery) {
        writeValue(writer, customScalarAdapters, value)
    }

    override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DrasaRiaQuery {
        throw IllegalStateException("Input type used in output position")
    }

    fun writeValue(writer: d_2, customScalarAdapters: CustomScalarAdapters, `value`: DrasaRiaQuery) {
        writer.n("channel")
        Adapters.stringAdapter.serialize(writer, customScalarAdapters, value.channel)

        // Without a present date the key is left out entirely. No fallback value is written.
        if (value.date is DateValue.Value) {
            writer.n("date")
            Adapters.optional(Adapters.scalarAdapter).serialize(writer, customScalarAdapters, value.date)
        }
    }
}
