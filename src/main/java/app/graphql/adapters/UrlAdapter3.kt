package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.GetClassicalPlaylistPerformanceByIdQuery
import app.json.ResponseWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object UrlAdapter3 : ResponseAdapter<GetClassicalPlaylistPerformanceByIdQuery.Image> {
    /**
     * Single-entry list, so selectName can only yield 0 for url; any other result ends the loop.
     */
    private val RESPONSE_NAMES = listOf("url")
    override fun fromResponse(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClassicalPlaylistPerformanceByIdQuery.Image {
        var url: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> url = Adapters.NullableStringAdapter.fromResponse(reader, customScalarAdapters)
                else -> break

            }
        }
        // An image without a url field still produces an Image, with url null.
        return GetClassicalPlaylistPerformanceByIdQuery.Image(
            url = url
        )
    }

    /**
     * Always emits the url key, writing null when the value is missing.
     */
    override fun toResponse(writer: ResponseWriter, customScalarAdapters: CustomScalarAdapters, value: GetClassicalPlaylistPerformanceByIdQuery.Image) {
        writer.name("url")
        Adapters.NullableStringAdapter.toResponse(writer, customScalarAdapters, value.url)
    }
}
