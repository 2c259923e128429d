/*
 * Reads and writes the Image object of the playlist-performance query, which has one field.
 * fromJson loops over the object's keys and keeps only "url", and toJson writes "url" back, as
 * JSON null when it is null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.GetClassicalPlaylistPerformanceByIdQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object GetClassicalPlaylistPerformanceByIdImageAdapter : Adapter<GetClassicalPlaylistPerformanceByIdQuery.Image> {
    private val RESPONSE_NAMES = listOf("url")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClassicalPlaylistPerformanceByIdQuery.Image {
        var url: String? = null
        while (true) {
            // selectName returns 0 for "url" and -1 once the object has no more fields, which ends
            // the loop; if url never appears it stays null.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break

            }
        }
        return GetClassicalPlaylistPerformanceByIdQuery.Image(
            url = url
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClassicalPlaylistPerformanceByIdQuery.Image) {
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
