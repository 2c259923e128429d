package app.graphql.adapters

import app.graphql.GetThemeChannelsQuery.Channel2
import app.radio.graphql.ChannelFieldsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Response adapter for [Channel2]: reads `__typename`, then rewinds the reader
 * so the channel fields are read from the same object.
 */
object GetThemeChannelsChannel2Adapter : Adapter<Channel2> {
    private val RESPONSE_NAMES = listOf("__typename")
    override fun toJson(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Channel2
    ) = writeValue(writer, customScalarAdapters, value)

    override fun fromJson(
        reader: JsonReader, customScalarAdapters: CustomScalarAdapters
    ): Channel2 {
        var typename: String? = null
        while (true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Goes back to the start of this object so ChannelFieldsAdapter reads all its fields, including
        // those the loop passed over. This needs a rewindable reader, such as the buffered form
        // from obj(true).
        reader.rewind()
        val channelFields = ChannelFieldsAdapter.fromJson(reader, customScalarAdapters)
        // __typename is required; if it is absent, !! throws.
        return Channel2(typename!!, channelFields)
    }
    fun writeValue(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Channel2
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // The channel fields go into the same object right after __typename, not into a nested
        // one.
        ChannelFieldsAdapter.toJson(writer, customScalarAdapters, value.channelFields)
    }
}
