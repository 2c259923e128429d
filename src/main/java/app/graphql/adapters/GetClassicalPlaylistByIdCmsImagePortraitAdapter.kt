/*
 * Is the portrait counterpart of the landscape adapter for GetClassicalPlaylistByIdQuery, also
 * holding a single nullable url. Keys are consumed inside an object that the caller has opened,
 * here through obj() in the playlist item adapter. toJson writes through writeValue.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import app.graphql.GetClassicalPlaylistByIdQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetClassicalPlaylistByIdCmsImagePortraitAdapter : Adapter<GetClassicalPlaylistByIdQuery.CmsImagePortrait> {
    private val RESPONSE_NAMES = listOf("url")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetClassicalPlaylistByIdQuery.CmsImagePortrait {
        // Keys other than url never reach this variable. The loop exits once selectName returns an
        // index outside RESPONSE_NAMES, and a missing url yields null.
        var url: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetClassicalPlaylistByIdQuery.CmsImagePortrait(
            url = url
        )
    }

    override fun toJson(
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
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
