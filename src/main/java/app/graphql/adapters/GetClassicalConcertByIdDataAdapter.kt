/*
 * Converts the root Data of GetClassicalConcertByIdQuery, whose only key is cms_concerts, to and
 * from JSON. fromJson hands that key's object to GetClassicalConcertByIdCmsConcertsAdapter inside
 * a nullable obj() wrapper and stops once selectName returns anything but 0. toJson writes the
 * same key back through the same wrapper.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetClassicalConcertByIdQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

// ─────────────────────────────────────────────────────────────────────────────
// Module-level adapter for the top-level `Data` object
object GetClassicalConcertByIdDataAdapter: Adapter<GetClassicalConcertByIdQuery.Data> {

    /**
     * Index 0 of this list is the only branch handled in fromJson.
     */
    private val FIELD_NAMES = listOf("cms_concerts")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetClassicalConcertByIdQuery.Data {
        var cmsConcerts: GetClassicalConcertByIdQuery.CmsConcerts? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> cmsConcerts = GetClassicalConcertByIdCmsConcertsAdapter.obj().nullable()
                    .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // cmsConcerts is null both when the key is absent and when its value is JSON null.
        return GetClassicalConcertByIdQuery.Data(cmsConcerts = cmsConcerts)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetClassicalConcertByIdQuery.Data
    ) {
        // Uses the same GetClassicalConcertByIdCmsConcertsAdapter wrapper and false flag as fromJson, so changes must go into both
        // places.
        writer.name("cms_concerts")
        GetClassicalConcertByIdCmsConcertsAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.cmsConcerts)
    }
}
