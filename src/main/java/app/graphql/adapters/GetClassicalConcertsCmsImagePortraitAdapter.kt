/*
 * Converts the portrait image object of GetClassicalConcertsQuery between JSON and
 * CmsImagePortrait, reading and writing its one nullable url string.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import app.graphql.GetClassicalConcertsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Maps the portrait image's single "url" field. GetClassicalConcertsCmsImageLandscapeAdapter has the same shape but builds
 * CmsImageLandscape.
 */
object GetClassicalConcertsCmsImagePortraitAdapter : Adapter<GetClassicalConcertsQuery.CmsImagePortrait> {
    /**
     * selectName returns an index into this list, so the 0 branch below means "url" and the list
     * order must match the when branches.
     */
    private val FIELD_NAMES = listOf("url")
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClassicalConcertsQuery.CmsImagePortrait) = write(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClassicalConcertsQuery.CmsImagePortrait {
        // Stays null both when the url key is missing and when its value is JSON null.
        var url: String? = null

        while (true) {
            // Any result other than 0 ends the loop. A repeated url key overwrites the earlier
            // value.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetClassicalConcertsQuery.CmsImagePortrait(
            url = url
        )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClassicalConcertsQuery.CmsImagePortrait) {
        // The key is always written, and NullableStringAdapter writes JSON null when url is null.
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
