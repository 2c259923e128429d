package app.graphql.adapters

import app.graphql.GetClassicalPlaylistPerformanceByIdQuery
import app.radio.graphql.ClassicalPerformanceFieldsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Adapter responsible for serializing and deserializing the `PerformanceData` object
 * from GraphQL queries into a `PerformanceData` type.
 *
 * This adapter maps the following fields from JSON responses:
 * - `classical_playlists`: A list of classical playlists associated with the performance
 * - `images`: A list of images related to the performance
 *
 * Usage:
 * This adapter is used to convert the data from the `PerformanceData` JSON structure
 * into Kotlin objects that the application can use. It can also write back
 * `PerformanceData` objects to JSON.
 *
 * Example:
 * ```kotlin
 * val performance = GetClassicalPlaylistPerformanceByIdPerformanceDataAdapter.fromJson(reader, customScalarAdapters)
 * ```
 */
object GetClassicalPlaylistPerformanceByIdPerformanceDataAdapter : Adapter<GetClassicalPlaylistPerformanceByIdQuery.PerformanceData> {
    /**
     * Indexes match the `when` branches below: 0 is __typename, 1 is classical_playlists, 2 is
     * images.
     */
    private val RESPONSE_NAMES = listOf("__typename", "classical_playlists", "images")

    /**
     * The same object is read in two passes, so the reader must support rewind, as one buffered by
     * obj(true) does.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClassicalPlaylistPerformanceByIdQuery.PerformanceData {
        var  __typename: String? = null
        var _classicalPlaylists: List<@JvmSuppressWildcards GetClassicalPlaylistPerformanceByIdQuery.ClassicalPlaylistSummary?>? = null
        var _images: List<@JvmSuppressWildcards GetClassicalPlaylistPerformanceByIdQuery.PlaylistImage?>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // __typename is read as non-null. If the key never appears, the `!!` below throws
                // NullPointerException.
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // Both lists and their elements may be null. Each playlist summary goes through
                // GetClassicalPlaylistPerformanceByIdClassicalPlaylistSummaryAdapter.
                1 -> _classicalPlaylists = GetClassicalPlaylistPerformanceByIdClassicalPlaylistSummaryAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                2 -> _images = GetClassicalPlaylistPerformanceByIdPlaylistImageAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Rewind so the fragment adapter reads the same object again
        reader.rewind()
        // In the second pass, ClassicalPerformanceFieldsAdapter reads the rewound object from its first key and
        // fills classicalPerformanceFields.
        val fragment = ClassicalPerformanceFieldsAdapter.fromJson(reader, customScalarAdapters)
        return GetClassicalPlaylistPerformanceByIdQuery.PerformanceData(
            typename = __typename!!,
            classicalPlaylists = _classicalPlaylists,
            images = _images,
            classicalPerformanceFields = fragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClassicalPlaylistPerformanceByIdQuery.PerformanceData) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
          writer.name("classical_playlists")
          GetClassicalPlaylistPerformanceByIdClassicalPlaylistSummaryAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.classicalPlaylists)
          writer.name("images")
          GetClassicalPlaylistPerformanceByIdPlaylistImageAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.images)
        // The fragment's fields are appended to the same object after images, in the same order as
        // the two read passes.
        ClassicalPerformanceFieldsAdapter.toJson(writer, customScalarAdapters, value.classicalPerformanceFields)

    }
}
