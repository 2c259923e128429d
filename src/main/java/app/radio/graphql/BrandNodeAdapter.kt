package app.radio.graphql

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Reads __typename, then the performer-instrument fields from the same object through
 * ClassicalPerformanceAdapter2.
 */
internal object BrandNodeAdapter : ResponseAdapter<ClassicalConcertFields.ClassicalPerformancePerformerInstrument> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun deserialize(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ClassicalConcertFields.ClassicalPerformancePerformerInstrument {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The local stays nullable even though nonNullString is used, so an absent key can
                // be caught below.
                0 -> typename = Adapters.nonNullString.deserialize(reader, customScalarAdapters) as String?
                else -> break
            }
        }
        // q() runs before ClassicalPerformanceAdapter2 reads its fields from this same reader.
        reader.q()
        val performerInstrumentFields = ClassicalPerformanceAdapter2.deserialize(reader, customScalarAdapters)
        // typename!! throws NullPointerException when the object had no __typename.
        return ClassicalConcertFields.ClassicalPerformancePerformerInstrument(
            typename = typename!!,
            performerInstrumentFields = performerInstrumentFields,
        )
    }

    override fun serialize(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClassicalConcertFields.ClassicalPerformancePerformerInstrument,
    ) {
        writeNode(writer, customScalarAdapters, value)
    }

    fun writeNode(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClassicalConcertFields.ClassicalPerformancePerformerInstrument,
    ) {
        // __typename goes first, then ClassicalPerformanceAdapter2.write adds its fields to the
        // same object, matching the read order.
        writer.n("__typename")
        Adapters.nonNullString.serialize(writer, customScalarAdapters, value.typename)
        ClassicalPerformanceAdapter2.write(writer, customScalarAdapters, value.performerInstrumentFields)
    }
}
