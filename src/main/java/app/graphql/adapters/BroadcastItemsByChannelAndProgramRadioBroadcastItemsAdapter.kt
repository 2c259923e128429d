/*
 * Converts the RadioBroadcastItems result of BroadcastItemsByChannelAndProgramQuery between JSON
 * and its Kotlin object, handling only its "data" field. fromJson and writeValue wrap the same
 * adapter chain around BroadcastItemsByChannelAndProgramItemAdapter, a nullable list of nullable
 * item objects, so reading and writing stay symmetric.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.BroadcastItemsByChannelAndProgramQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object BroadcastItemsByChannelAndProgramRadioBroadcastItemsAdapter : Adapter<BroadcastItemsByChannelAndProgramQuery.RadioBroadcastItems> {
    private val RESPONSE_NAMES = listOf("data")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: BroadcastItemsByChannelAndProgramQuery.RadioBroadcastItems) {
        writeValue(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BroadcastItemsByChannelAndProgramQuery.RadioBroadcastItems {
        // Stays null if "data" never appears, so the result then carries a null list.
        var _data: List<BroadcastItemsByChannelAndProgramQuery.Item?>? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Index 0 is "data", the only name in RESPONSE_NAMES; any other result from
                // selectName ends the loop.
                0 -> _data = BroadcastItemsByChannelAndProgramItemAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return BroadcastItemsByChannelAndProgramQuery.RadioBroadcastItems(_data)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            `value`: BroadcastItemsByChannelAndProgramQuery.RadioBroadcastItems) {
        // The name is always written, so a null list comes out as "data": null.
        writer.name("data")
        BroadcastItemsByChannelAndProgramItemAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.data)
    }
}
