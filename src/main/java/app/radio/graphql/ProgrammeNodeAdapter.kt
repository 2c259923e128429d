package app.radio.graphql

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Reads __typename, then the full performance field set from the same object, into
 * ClassicalPerformance2.
 */
internal object ProgrammeNodeAdapter : ResponseAdapter<ClassicalConcertFields.ClassicalPerformance2> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun deserialize(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ClassicalConcertFields.ClassicalPerformance2 {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The local stays nullable even though nonNullString is used, so an absent key can
                // be caught below.
                0 -> typename = Adapters.nonNullString.deserialize(reader, customScalarAdapters) as String?
                else -> break
            }
        }
        // q() runs before ProgrammeAdapter reads its fields from this same reader.
        reader.q()
        val performancesFields = ProgrammeAdapter.deserialize(reader, customScalarAdapters)
        // typename!! throws NullPointerException when the object had no __typename.
        return ClassicalConcertFields.ClassicalPerformance2(
            typename = typename!!,
            performancesFields = performancesFields,
        )
    }

    override fun serialize(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClassicalConcertFields.ClassicalPerformance2,
    ) {
        writeNode(writer, customScalarAdapters, value)
    }

    fun writeNode(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClassicalConcertFields.ClassicalPerformance2,
    ) {
        // __typename goes first, then writeProgramme adds the performance fields to the same
        // object.
        writer.n("__typename")
        Adapters.nonNullString.serialize(writer, customScalarAdapters, value.typename)
        ProgrammeAdapter.writeProgramme(writer, customScalarAdapters, value.performancesFields)
    }
}
