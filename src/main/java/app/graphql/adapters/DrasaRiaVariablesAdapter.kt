/*
 * Builds the variables JSON for DrasaRiaQuery. toJson hands off to writeValue, which always writes
 * channel and writes date only when it is Optional.Present.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.Optional
import app.graphql.DrasaRiaQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Writes the DrasaRiaQuery variables. Reading always throws.
 */
object DrasaRiaVariablesAdapter : Adapter<DrasaRiaQuery> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DrasaRiaQuery) {
        writeValue(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DrasaRiaQuery {
        throw IllegalStateException("Input type used in output position")
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DrasaRiaQuery) {
        writer.name("channel")
        // channel goes through the non-null StringAdapter, so it is always written as a string.
        StringAdapter.toJson(writer, customScalarAdapters, value.channel)

        // Without a present date the key is left out entirely. No fallback value is written.
        if (value.date is Optional.Present) {
            writer.name("date")
            // present() unwraps the Present and writes its inner value. Optional.Present(null)
            // therefore writes "date": null, while Optional.Absent writes no date key at all.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.date)
        }
    }
}
