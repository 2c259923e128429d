/*
 * Builds a PodcastsByIdsQuery.Item from one JSON object that holds both __typename and the
 * PodcastFields fragment fields, and writes both back into one flat object. Reading passes over
 * that object twice, so the reader given to fromJson has to support rewind, as a buffered one from
 * obj(true) does.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import app.graphql.PodcastsByIdsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// Reads __typename, then rewinds and reads the fragment fields via PodcastFieldsAdapter
object PodcastsByIdsItemAdapter : Adapter<PodcastsByIdsQuery.Item> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PodcastsByIdsQuery.Item {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Keys other than __typename are skipped in this pass and read after the rewind.
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        
        // The loop above reads the object to its end, so PodcastFieldsAdapter needs this rewind to
        // find any fields.
        reader.rewind()
        
        val podcastFields = app.radio.graphql.PodcastFieldsAdapter.fromJson(reader, customScalarAdapters)

        // Without a __typename key, typename!! throws NullPointerException before the Item is
        // built.
        return PodcastsByIdsQuery.Item(
            typename = typename!!,
            podcastFields = podcastFields
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PodcastsByIdsQuery.Item) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // The fragment fields follow __typename inside the same object rather than under a nested
        // key.
        app.radio.graphql.PodcastFieldsAdapter.toJson(writer, customScalarAdapters, value.podcastFields)
    }
}
