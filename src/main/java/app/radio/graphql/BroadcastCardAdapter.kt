/*
 * Reads and writes the four-field PodcastFeed object of HeadlineFields. fromJson fills a local
 * slot each time selectName matches a listed name, then builds PodcastFeed from those slots.
 * toJson writes the same four names in the same order. Broadcaster entries go through
 * ProgrammeNameAdapter, and both methods work on an object the caller has already opened.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object BroadcastCardAdapter : Adapter<HeadlineFields.PodcastFeed> {
    /**
     * Each name's position is the index a when branch in fromJson matches, so reordering these
     * names means renumbering those branches.
     */
    private val FIELD_NAMES = listOf("id", "image_url", "core_broadcasters", "category")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): HeadlineFields.PodcastFeed {
        var _id: String? = null
        var _image_url: String? = null
        var _core_broadcasters: List<HeadlineFields.CoreBroadcasterRef?>? = null
        var _category: List<String?>? = null
        // The loop runs until selectName gives an index not listed below; a key that never appears
        // leaves its slot null instead of failing.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _image_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The array may be null, and each element may be null or an object read by
                // ProgrammeNameAdapter, so [null, {...}] keeps both positions.
                2 -> _core_broadcasters = ProgrammeNameAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                3 -> _category = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return HeadlineFields.PodcastFeed(
            id = _id,
            imageUrl = _image_url,
            coreBroadcasters = _core_broadcasters,
            category = _category
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: HeadlineFields.PodcastFeed
    ) {
        // Every name is written even when its value is null, so the output carries all four keys.
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("image_url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
        writer.name("core_broadcasters")
        ProgrammeNameAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.coreBroadcasters)
        writer.name("category")
        NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.category)
    }
}
