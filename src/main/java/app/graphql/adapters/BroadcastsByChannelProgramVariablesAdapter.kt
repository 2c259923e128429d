/*
 * Serializes the variables of BroadcastsByChannelProgramQuery as fields of a JSON object, one key
 * per variable, in a fixed order.
 */
package app.graphql.adapters

import app.graphql.BroadcastsByChannelProgramQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BroadcastsByChannelProgramVariablesAdapter : Adapter<BroadcastsByChannelProgramQuery> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BroadcastsByChannelProgramQuery {
        // Reading variables from JSON is not supported here: any call throws
        // IllegalStateException.
        throw java.lang.IllegalStateException("Input type used in output position")
    }

    /**
     * Each variable goes through a non-null adapter, so all five keys are always written, and the
     * caller opens and closes the surrounding object; a page of 3 comes out as "page": 3 after the
     * four string keys.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BroadcastsByChannelProgramQuery) {
        writer.name("channel")
        StringAdapter.toJson(writer, customScalarAdapters, value.channel)
        writer.name("programme")
        StringAdapter.toJson(writer, customScalarAdapters, value.programme)
        writer.name("order_by")
        StringAdapter.toJson(writer, customScalarAdapters, value.orderBy)
        writer.name("order_direction")
        StringAdapter.toJson(writer, customScalarAdapters, value.orderDirection)
        writer.name("page")
        IntAdapter.toJson(writer, customScalarAdapters, value.page)
    }
}
