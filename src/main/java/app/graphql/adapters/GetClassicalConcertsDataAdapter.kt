/*
 * Reads and writes the top-level Data of GetClassicalConcertsQuery, whose sole field is
 * cms_concerts. Both directions delegate to GetClassicalConcertsCmsConcertsAdapter wrapped as a
 * nullable object. An absent or null field therefore yields Data with a null cmsConcerts.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetClassicalConcertsQuery.CmsConcerts
import app.graphql.GetClassicalConcertsQuery.Data
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object GetClassicalConcertsDataAdapter : Adapter<Data> {
    private val RESPONSE_NAMES = listOf("cms_concerts")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Data) {
        writeValue(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        // Stays null when "cms_concerts" is missing from the object.
        var _cmsConcerts: CmsConcerts? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Must use the same chain as writeValue. GetClassicalConcertsCmsConcertsAdapter is what yields
                // CmsConcerts here.
                0 -> _cmsConcerts = GetClassicalConcertsCmsConcertsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return Data(_cmsConcerts)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            `value`: Data) {
        // The name is always written, so a null cmsConcerts comes out as "cms_concerts": null.
        writer.name("cms_concerts")
        GetClassicalConcertsCmsConcertsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cmsConcerts)
    }
}
