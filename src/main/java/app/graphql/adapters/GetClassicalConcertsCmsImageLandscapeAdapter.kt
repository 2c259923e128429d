/*
 * Converts the landscape image object of GetClassicalConcertsQuery between JSON and
 * CmsImageLandscape, which carries one nullable url. fromJson never calls beginObject, so the
 * reader must already be inside the object. write emits only the field and leaves the braces to an
 * obj() wrapper, as the concert item adapter uses.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import app.graphql.GetClassicalConcertsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Maps the landscape image's single "url" field. GetClassicalConcertsCmsImagePortraitAdapter has the same shape but builds
 * CmsImagePortrait, so the two are not interchangeable.
 */
object GetClassicalConcertsCmsImageLandscapeAdapter : Adapter<GetClassicalConcertsQuery.CmsImageLandscape> {
    private val FIELD_NAMES = listOf("url")
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClassicalConcertsQuery.CmsImageLandscape) = write(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClassicalConcertsQuery.CmsImageLandscape {
        // Stays null when the url key is missing and also when it holds JSON null, so both cases
        // give the same object.
        var url: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetClassicalConcertsQuery.CmsImageLandscape(
            url = url
        )
    }

    /**
     * toJson delegates here. The output always has exactly one entry, "url", and it is written
     * even when the value is null.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClassicalConcertsQuery.CmsImageLandscape) {
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
