/*
 * Converts a concert's conductor between JSON and ClassicalConcertFields.ClassicalConductor.
 * toJson passes straight through writeConductor. In both directions,
 * ClassicalPerformancePerformerInstrumentFieldsAdapter handles every field except __typename
 * inside the same JSON object.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Reads __typename, then the performer-instrument fields from the same object through
 * ClassicalPerformancePerformerInstrumentFieldsAdapter, into ClassicalConductor.
 */
internal object ClassicalConductorAdapter : Adapter<ClassicalConcertFields.ClassicalConductor> {
    /**
     * Only __typename is read here; every other key is left for the fragment adapter after the
     * rewind.
     */
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ClassicalConcertFields.ClassicalConductor {
        var typename: String? = null
        // Leaves on the first selectName result that is not 0.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                else -> break
            }
        }
        // rewind() runs before ClassicalPerformancePerformerInstrumentFieldsAdapter reads its fields from this same reader.
        reader.rewind()
        val performerInstrumentFields = ClassicalPerformancePerformerInstrumentFieldsAdapter.fromJson(reader, customScalarAdapters)
        // typename!! throws NullPointerException when the object had no __typename key.
        return ClassicalConcertFields.ClassicalConductor(
            __typename = typename!!,
            performerInstrumentFields = performerInstrumentFields,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClassicalConcertFields.ClassicalConductor,
    ) {
        writeConductor(writer, customScalarAdapters, value)
    }

    /**
     * Adds no braces of its own, so the caller must open and close the conductor object around it.
     */
    fun writeConductor(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClassicalConcertFields.ClassicalConductor,
    ) {
        // __typename goes first, then ClassicalPerformancePerformerInstrumentFieldsAdapter.toJson adds its fields to the
        // same object.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ClassicalPerformancePerformerInstrumentFieldsAdapter.toJson(writer, customScalarAdapters, value.performerInstrumentFields)
    }
}
