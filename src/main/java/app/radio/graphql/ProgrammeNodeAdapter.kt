/*
 * Converts ClassicalConcertFields.ClassicalPerformance2 by reading __typename here and leaving the
 * performance fields to ClassicalPerformanceFieldsAdapter, which reads the same object after a
 * rewind. Writing mirrors this: __typename comes first, then
 * ClassicalPerformanceFieldsAdapter.writeProgramme adds its fields to the caller's open object.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

internal object ProgrammeNodeAdapter : Adapter<ClassicalConcertFields.ClassicalPerformance2> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ClassicalConcertFields.ClassicalPerformance2 {
        // A missing __typename leaves this null, and the !! below then throws
        // NullPointerException.
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                else -> break
            }
        }
        // q() runs before ClassicalPerformanceFieldsAdapter reads its fields from this same reader.
        reader.rewind()
        // Reads from the beginning of the object again after the rewind, so it sees __typename and
        // every other key.
        val performancesFields = ClassicalPerformanceFieldsAdapter.fromJson(reader, customScalarAdapters)
        return ClassicalConcertFields.ClassicalPerformance2(
            __typename = typename!!,
            performancesFields = performancesFields,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClassicalConcertFields.ClassicalPerformance2,
    ) {
        writeNode(writer, customScalarAdapters, value)
    }

    /**
     * Opens no object of its own, and writes __typename before the delegated fields.
     */
    fun writeNode(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClassicalConcertFields.ClassicalPerformance2,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ClassicalPerformanceFieldsAdapter.writeProgramme(writer, customScalarAdapters, value.performancesFields)
    }
}
