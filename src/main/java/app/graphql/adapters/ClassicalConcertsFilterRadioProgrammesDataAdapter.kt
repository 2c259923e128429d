/*
 * Converts the top level of a ClassicalConcertsFilterQuery response, RadioProgrammesData, whose
 * single field radio_programmes is passed to ClassicalConcertsFilterRadioProgrammes2Adapter. The
 * read and write paths wrap that adapter in the same obj().nullable() chain, which opens and
 * closes the nested object around it. Both sides therefore expect radio_programmes to hold an
 * object or null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.ClassicalConcertsFilterQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object ClassicalConcertsFilterRadioProgrammesDataAdapter : Adapter<ClassicalConcertsFilterQuery.RadioProgrammesData> {
    private val RESPONSE_NAMES = listOf("radio_programmes")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClassicalConcertsFilterQuery.RadioProgrammesData {
        var radioProgrammes: ClassicalConcertsFilterQuery.RadioProgrammes2? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A JSON null gives null; an object is read by ClassicalConcertsFilterRadioProgrammes2Adapter into
                // RadioProgrammes2.
                0 -> radioProgrammes = ClassicalConcertsFilterRadioProgrammes2Adapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the response has no radio_programmes key, the loop ends without a match and
        // radioProgrammes stays null.
        return ClassicalConcertsFilterQuery.RadioProgrammesData(
            radioProgrammes = radioProgrammes
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClassicalConcertsFilterQuery.RadioProgrammesData) {
        writer.name("radio_programmes")
        ClassicalConcertsFilterRadioProgrammes2Adapter.obj().nullable().toJson(writer, customScalarAdapters, value.radioProgrammes)
    }
}
