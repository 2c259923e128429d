/*
 * Turns a BroadcastItemsByChannelAndProgramQuery into its request variables as name and value
 * pairs in a fixed order. toJson only forwards to writeValue, and neither opens nor closes the
 * JSON object, so the caller must have one open before either is called.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.BroadcastItemsByChannelAndProgramQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Writes all five BroadcastItemsByChannelAndProgramQuery variables unconditionally. Reading always
 * throws.
 */
object BroadcastItemsByChannelAndProgramVariablesAdapter : Adapter<BroadcastItemsByChannelAndProgramQuery> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: BroadcastItemsByChannelAndProgramQuery) {
        writeValue(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BroadcastItemsByChannelAndProgramQuery {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * This is public, so a caller already writing an object can append these five pairs directly;
     * it gives the same output as toJson.
     */
    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: BroadcastItemsByChannelAndProgramQuery) {
        writer.name("channel")
        // StringAdapter is the non-null string adapter, so channel and programme are always
        // present as plain strings, never null or left out.
        StringAdapter.toJson(writer, customScalarAdapters, value.channel)
        writer.name("programme")
        StringAdapter.toJson(writer, customScalarAdapters, value.programme)
        // orderBy and orderDirection go out under the snake_case keys order_by and
        // order_direction. page is written as an int.
        writer.name("order_by")
        StringAdapter.toJson(writer, customScalarAdapters, value.orderBy)
        writer.name("order_direction")
        StringAdapter.toJson(writer, customScalarAdapters, value.orderDirection)
        writer.name("page")
        IntAdapter.toJson(writer, customScalarAdapters, value.page)
    }
}
