package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.GetClassicalPlaylistByIdQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Maps the portrait image object, which carries only "url". It has the same shape as the landscape
 * adapter but its own result type.
 */
object UrlItemAdapter : ResponseAdapter<GetClassicalPlaylistByIdQuery.CmsImagePortrait> {
    private val RESPONSE_NAMES = listOf("url")

    override fun fromResponse(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetClassicalPlaylistByIdQuery.CmsImagePortrait {
        var url: String? = null
        // Stops once selectName returns an index outside RESPONSE_NAMES.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> url = app.apollo.Adapters.stringScalarAdapter.read(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing "url" gives a CmsImagePortrait with a null url, not an error.
        return GetClassicalPlaylistByIdQuery.CmsImagePortrait(
            url = url
        )
    }

    override fun toResponse(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetClassicalPlaylistByIdQuery.CmsImagePortrait,
    ) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetClassicalPlaylistByIdQuery.CmsImagePortrait,
    ) {
        // The "url" key is always written, so it appears on every written object.
        writer.name("url")
        Adapters.stringScalarAdapter.write(writer, customScalarAdapters, value.url)
    }
}
