/*
 * Serializes the variables of GetNowPlayingQuery into JSON. It always writes channel, and writes
 * withClassicalData when it is present or when the adapter context asks for default boolean
 * values. The adapter only writes, and fromJson throws.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.Optional
import app.graphql.GetNowPlayingQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object GetNowPlayingVariablesAdapter : Adapter<GetNowPlayingQuery> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetNowPlayingQuery) {
        writeValue(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNowPlayingQuery {
        // Any attempt to read these variables from JSON fails here with IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetNowPlayingQuery) {
        writer.name("channel")
        StringAdapter.toJson(writer, customScalarAdapters, value.channel)
        // Without a present value, false is written only when the adapter context asks for it
        if (value.withClassicalData is Optional.Present) {
            writer.name("withClassicalData")
            // present() unwraps Optional.Present so BooleanAdapter writes the plain Boolean.
            BooleanAdapter.present().toJson(writer, customScalarAdapters, value.withClassicalData)
        }else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
            // When neither branch runs, withClassicalData is left out of the JSON entirely.
            writer.name("withClassicalData")
            BooleanAdapter.toJson(writer, customScalarAdapters, false)
        }
    }
}
