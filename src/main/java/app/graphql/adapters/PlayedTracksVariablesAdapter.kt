/*
 * Turns a PlayedTracksQuery into its variables JSON and refuses the reverse direction. toJson only
 * forwards to writeValue, which puts the keys straight into an object the caller has already
 * opened: channel and dateRange as strings, page and limit as ints, then withClassicalData, which
 * depends on its Optional state and the adapter context.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Optional
import graphql.PlayedTracksQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Write-only adapter for the PlayedTracksQuery variables. fromResponse always throws.
 */
object PlayedTracksVariablesAdapter : Adapter<PlayedTracksQuery> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayedTracksQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayedTracksQuery) {
        writeValue(writer = writer, customScalarAdapters = customScalarAdapters, value = value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayedTracksQuery) {
        // The first four keys are always written, whatever their values.
        writer.name("channel")
        StringAdapter.toJson(writer, customScalarAdapters, value.channel)

        writer.name("dateRange")
        StringAdapter.toJson(writer, customScalarAdapters, value.dateRange)

        writer.name("page")
        IntAdapter.toJson(writer, customScalarAdapters, value.page)

        writer.name("limit")
        IntAdapter.toJson(writer, customScalarAdapters, value.limit)

        // "withClassicalData" carries its own value only when it holds an Optional.Present.
        if(value.withClassicalData is Optional.Present) {
            writer.name("withClassicalData")
            // present() unwraps the Optional, so Present(true) is written as the bare value true.
            BooleanAdapter.present().toJson(writer, customScalarAdapters, value.withClassicalData)
        }else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
            // When the Optional is Absent, the key is left out unless the context flag
            // serializeVariablesWithDefaultBooleanValues is set; then false is written, so Absent
            // and Present(false) give the same JSON.
            writer.name("withClassicalData")
            BooleanAdapter.toJson(writer, customScalarAdapters, false)
        }
    }
}
