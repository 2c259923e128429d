package app.radio.graphql

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Maps a single-key object to HeadlineFields.CoreBroadcaster; a missing or null "name" gives name
 * = null rather than an error.
 */
internal object HeadlineNameAdapter : ResponseAdapter<HeadlineFields.CoreBroadcaster> {
    private val RESPONSE_NAMES = listOf("name")

    override fun deserialize(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): HeadlineFields.CoreBroadcaster {
        var name: String? = null
        while (true) {
            // Only index 0 exists, so any other result ends the loop; a repeated "name" keeps the
            // last value.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = Adapters.nullableString.deserialize(reader, customScalarAdapters) as String?
                else -> break
            }
        }
        return HeadlineFields.CoreBroadcaster(name = name)
    }

    override fun serialize(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: HeadlineFields.CoreBroadcaster,
    ) {
        writeName(writer, customScalarAdapters, value)
    }

    /**
     * Has no enclosing object step, and passes name on even when null.
     */
    fun writeName(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: HeadlineFields.CoreBroadcaster,
    ) {
        writer.n("name")
        Adapters.nullableString.serialize(writer, customScalarAdapters, value.name)
    }
}
