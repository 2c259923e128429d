/*
 * Converts a CmsChartEditions object to and from JSON for the Apollo runtime; it has one nullable
 * string field, id. fromJson loops over field names, stops on any selectName result other than 0,
 * then builds the object. toJson passes to writeValue, which writes the id name and value.
 */
package app.graphql.adapters

import app.graphql.GetNowPlayingQuery.CmsChartEditions
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Response adapter for [CmsChartEditions] and its `id` field.
 */
object GetNowPlayingCmsChartEditionsAdapter : Adapter<CmsChartEditions> {
    private val RESPONSE_NAMES = listOf("id")
    override fun toJson(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CmsChartEditions
    ) = writeValue(writer, customScalarAdapters, value)

    override fun fromJson(
        reader: JsonReader, customScalarAdapters: CustomScalarAdapters
    ): CmsChartEditions {
        // Left null when the id field is missing or is JSON null.
        var id: String? = null
        while (true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return CmsChartEditions(id)
    }
    fun writeValue(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CmsChartEditions
    ) {
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
