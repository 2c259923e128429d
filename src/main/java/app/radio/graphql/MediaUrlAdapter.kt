/*
 * Reads and writes the url field of ArticleFields.CmsImageLandscape, using the same shape as the
 * header image type that LinkUrlAdapter handles.
 */
package app.radio.graphql

import app.radio.graphql.ArticleFields.CmsImageLandscape
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MediaUrlAdapter : Adapter<CmsImageLandscape> {
    private val FIELD_NAMES = listOf("url")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CmsImageLandscape {
        // Starts as null and is replaced only when selectName matches url, so a JSON null and a
        // missing key both give url = null.
        var _url: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return CmsImageLandscape(
            url = _url
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CmsImageLandscape
    ) {
        // Writes a name and then its value, so the writer must already be inside an object for
        // this pair to be valid JSON.
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
