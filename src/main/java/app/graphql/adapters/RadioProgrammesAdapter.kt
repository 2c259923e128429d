package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.ClassicalConcertsFilterQuery
import app.json.ResponseWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object RadioProgrammesAdapter : ResponseAdapter<ClassicalConcertsFilterQuery.RadioProgrammesData> {
    /**
     * Only radio_programmes is selected; its index 0 is the single when branch.
     */
    private val RESPONSE_NAMES = listOf("radio_programmes")
    override fun fromResponse(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClassicalConcertsFilterQuery.RadioProgrammesData {
        var radioProgrammes: ClassicalConcertsFilterQuery.RadioProgrammes2? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A JSON null gives null; an object is read by PagedDataAdapter into
                // RadioProgrammes2.
                0 -> radioProgrammes = Adapters.nullable(Adapters.typed(PagedDataAdapter)).fromResponse(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing radio_programmes key also leaves radioProgrammes null.
        return ClassicalConcertsFilterQuery.RadioProgrammesData(
            radioProgrammes = radioProgrammes
        )
    }

    override fun toResponse(writer: ResponseWriter, customScalarAdapters: CustomScalarAdapters, value: ClassicalConcertsFilterQuery.RadioProgrammesData) {
        writer.name("radio_programmes")
        // Written with the same nullable wrapper, so a null value emits null under the key.
        Adapters.nullable(Adapters.typed(PagedDataAdapter)).toResponse(writer, customScalarAdapters, value.radioProgrammes)
    }
}
