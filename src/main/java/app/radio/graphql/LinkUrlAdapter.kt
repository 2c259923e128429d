/*
 * Converts the single url field of ArticleFields.CmsImageLandscapeHeader between JSON and Kotlin,
 * inside an object the caller has already opened.
 */
package app.radio.graphql

import app.radio.graphql.ArticleFields.CmsImageLandscapeHeader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LinkUrlAdapter : Adapter<CmsImageLandscapeHeader> {
    private val FIELD_NAMES = listOf("url")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CmsImageLandscapeHeader {
        var _url: String? = null
        while (true) {
            // Only index 0 is read; any other result from selectName ends the loop, so an object
            // with no url key gives url = null.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return CmsImageLandscapeHeader(
            url = _url
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CmsImageLandscapeHeader
    ) {
        // The url key is written even when its value is null.
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
