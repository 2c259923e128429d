package app.graphql.adapters

import app.graphql.GetClassicalPlaylistPerformanceByIdQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Adapter responsible for serializing and deserializing the `ClassicalPlaylistSummary` object
 * from GraphQL queries into a `ClassicalPlaylistSummary` type.
 *
 * This adapter maps the following fields from JSON responses:
 * - `name`: The name of the playlist
 * - `id`: The unique identifier for the playlist
 * - `images`: The list of associated images for the playlist, handled by the `GetClassicalPlaylistPerformanceByIdImageAdapter`
 *
 * Usage:
 * This adapter is used to convert the data from the `ClassicalPlaylistSummary` JSON structure
 *
 * Example:
 * ```kotlin
 * val playlistSummary = GetClassicalPlaylistPerformanceByIdClassicalPlaylistSummaryAdapter.fromJson(reader, customScalarAdapters)
 * ```
 */
object GetClassicalPlaylistPerformanceByIdClassicalPlaylistSummaryAdapter : Adapter<GetClassicalPlaylistPerformanceByIdQuery.ClassicalPlaylistSummary> {
    /**
     * A name's position in this list is its `when` branch: 0 is name, 1 is id, 2 is images.
     * Reordering entries without changing the branches would put values in the wrong fields.
     */
    private val RESPONSE_NAMES = listOf("name", "id", "images")

    /**
     * Every field is optional. Any key missing from the object leaves its property null, so `{}`
     * yields a summary with all three null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClassicalPlaylistPerformanceByIdQuery.ClassicalPlaylistSummary {
        var _name: String? = null
        var _id: String? = null
        var _images: List<@JvmSuppressWildcards GetClassicalPlaylistPerformanceByIdQuery.Image?>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The images list and each of its elements may be null. Non-null elements are read
                // by GetClassicalPlaylistPerformanceByIdImageAdapter.
                2 -> _images = GetClassicalPlaylistPerformanceByIdImageAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return GetClassicalPlaylistPerformanceByIdQuery.ClassicalPlaylistSummary(
            name = _name,
            id = _id,
            images = _images
        )
    }

    /**
     * All three keys are written in the same order, with nulls as JSON null. After a
     * read-then-write, every key is therefore present, even one that was absent on input.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClassicalPlaylistPerformanceByIdQuery.ClassicalPlaylistSummary) {
          writer.name("name")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
          writer.name("id")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
          writer.name("images")
          GetClassicalPlaylistPerformanceByIdImageAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.images)
    }
}
