/*
 * Maps a name and url pair between JSON and PodcastFields.Link. It reads the two fields in
 * whatever order they arrive and writes them back as name, then url.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LinkAdapter : Adapter<PodcastFields.Link> {
    private val RESPONSE_NAMES = listOf("name", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PodcastFields.Link {
        var name: String? = null
        var url: String? = null
        // Keys missing from the input leave their field null; the loop stops once selectName
        // returns an index other than 0 or 1.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return PodcastFields.Link(
                name = name,
                url = url
        )
    }

    /**
     * Emits only the two pairs and never begins or ends an object, so it must be called inside an
     * object the caller has opened.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PodcastFields.Link) {
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
