/*
 * Reads and writes the landscape image object of GetClassicalPlaylistByIdQuery, whose only field
 * is a nullable url. fromJson consumes field names inside an object that is already open.
 * writeValue writes the single entry, and toJson delegates to it. The playlist item adapter
 * supplies the object boundaries through obj().
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import app.graphql.GetClassicalPlaylistByIdQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetClassicalPlaylistByIdCmsImageLandscapeAdapter : Adapter<GetClassicalPlaylistByIdQuery.CmsImageLandscape> {
    private val RESPONSE_NAMES = listOf("url")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetClassicalPlaylistByIdQuery.CmsImageLandscape {
        // Null is kept both for a missing url key and for an explicit JSON null, so the result
        // cannot tell the two apart.
        var url: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetClassicalPlaylistByIdQuery.CmsImageLandscape(
            url = url
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetClassicalPlaylistByIdQuery.CmsImageLandscape,
    ) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetClassicalPlaylistByIdQuery.CmsImageLandscape,
    ) {
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
