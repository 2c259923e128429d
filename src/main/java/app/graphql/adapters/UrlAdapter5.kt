package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.GetClassicalConcertsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Maps the landscape image's single "url" field. StreamUrlAdapter has the same shape but builds
 * CmsImagePortrait, so the two are not interchangeable.
 */
object UrlAdapter5 : ResponseAdapter<GetClassicalConcertsQuery.CmsImageLandscape> {
    private val FIELD_NAMES = listOf("url")
    override fun serialize(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClassicalConcertsQuery.CmsImageLandscape) = write(writer, customScalarAdapters, value)

    override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClassicalConcertsQuery.CmsImageLandscape {
        var url: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // A null or missing url is kept as null, not rejected.
                0 -> url = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetClassicalConcertsQuery.CmsImageLandscape(
            url = url
        )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClassicalConcertsQuery.CmsImageLandscape) {
        writer.name("url")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
