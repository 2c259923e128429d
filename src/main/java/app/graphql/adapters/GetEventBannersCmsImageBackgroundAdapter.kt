/*
 * Converts the background image object of the event banners query, a single nullable url. toJson
 * delegates to writeValue, which writes only the "url" key and its value, without object braces.
 */
package app.graphql.adapters

import app.graphql.GetEventBannersQuery.CmsImageBackground
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Response adapter for [CmsImageBackground] and its `url` field.
 */
object GetEventBannersCmsImageBackgroundAdapter : Adapter<CmsImageBackground> {
    private val RESPONSE_NAMES = listOf("url")
    override fun toJson(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CmsImageBackground
    ) = writeValue(writer, customScalarAdapters, value)

    override fun fromJson(
        reader: JsonReader, customScalarAdapters: CustomScalarAdapters
    ): CmsImageBackground {
        var url: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The loop stops when selectName returns -1 at the end of the object. url stays
                // null if the key was absent or held JSON null.
                0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return CmsImageBackground(url)
    }
    fun writeValue(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CmsImageBackground
    ) {
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
