/*
 * Converts between HeadlineFields.CoreBroadcaster1 and the fields of a JSON object. fromJson
 * matches keys with selectName until the loop breaks and then builds the value. toJson writes the
 * same key back, so its output reads in again unchanged.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Maps a single-key object to HeadlineFields.CoreBroadcaster1, the broadcasters of a headline's
 * radio programme; a missing or null "name" gives name = null.
 */
internal object HeadlineCoreBroadcaster1Adapter : Adapter<HeadlineFields.CoreBroadcaster1> {
    /**
     * Position 0 of "name" is the number that the when branch in fromJson matches.
     */
    private val RESPONSE_NAMES = listOf("name")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): HeadlineFields.CoreBroadcaster1 {
        var name: String? = null
        while (true) {
            // A repeated "name" key matches 0 again and overwrites the earlier value. Any other
            // result stops reading.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return HeadlineFields.CoreBroadcaster1(name = name)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: HeadlineFields.CoreBroadcaster1,
    ) {
        // Only the key and value are written. The caller opens and closes the enclosing object.
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
