/*
 * Converts the podcast_feeds object of ArticleFields between JSON and ArticleFields.PodcastFeeds.
 * fromJson reads keys from an object the reader has already entered, and leaves any key not seen
 * as null. toJson writes both keys back in a fixed order. Both directions pass the broadcaster
 * list to ArticleCoreBroadcasterRefAdapter.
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

object CoreBroadcastersAdapter : Adapter<ArticleFields.PodcastFeeds> {
    /**
     * The order matters: selectName returns a position in this list, so 0 means id and 1 means
     * core_broadcasters in the when below.
     */
    private val RESPONSE_NAMES = listOf("id", "core_broadcasters")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticleFields.PodcastFeeds {
        var id: String? = null
        var coreBroadcasters: List<ArticleFields.CoreBroadcasterRef?>? = null
        // Runs until selectName gives an index other than 0 or 1; a repeated key overwrites the
        // earlier value.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The outer nullable lets the whole list be null, and the inner nullable lets
                // single entries be null. Each entry goes to ArticleCoreBroadcasterRefAdapter without buffering.
                1 -> coreBroadcasters = ArticleCoreBroadcasterRefAdapter.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return ArticleFields.PodcastFeeds(
                id = id,
                coreBroadcasters = coreBroadcasters
        )
    }

    /**
     * Writes only name and value pairs, so the caller must already have begun the JSON object; a
     * null id or list is written as a JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArticleFields.PodcastFeeds) {
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("core_broadcasters")
        ArticleCoreBroadcasterRefAdapter.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.coreBroadcasters)
    }
}
