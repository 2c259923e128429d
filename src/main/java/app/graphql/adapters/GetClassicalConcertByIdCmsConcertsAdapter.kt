/*
 * Converts the CmsConcerts wrapper of GetClassicalConcertByIdQuery, whose only key is data, to and
 * from JSON. Each concert object in data is handed to GetClassicalConcertByIdConcertDataAdapter.
 * fromJson returns CmsConcerts with a null data if that key never appears.
 */
package app.graphql.adapters

import app.graphql.GetClassicalConcertByIdQuery.CmsConcerts
import app.graphql.GetClassicalConcertByIdQuery.ConcertData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object GetClassicalConcertByIdCmsConcertsAdapter : Adapter<CmsConcerts> {

    private val RESPONSE_NAMES: List<String> = listOf(
        "data"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CmsConcerts {
        var data: List<ConcertData?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Both data and each element may be null; [null] gives a one-element list holding
                // null. Elements go through GetClassicalConcertByIdConcertDataAdapter unbuffered.
                0 -> data = GetClassicalConcertByIdConcertDataAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return CmsConcerts(data)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CmsConcerts) {
        writer.name("data")
        // The same wrapper chain as fromJson is used, so a list written here reads back in the
        // same shape, nulls included.
        GetClassicalConcertByIdConcertDataAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.data)
    }

}
