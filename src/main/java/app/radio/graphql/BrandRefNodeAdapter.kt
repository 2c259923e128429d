/*
 * Converts ClassicalConcertFields.ClassicalPerformer2 to and from JSON, reading its __typename
 * here and its performer-instrument fields through
 * ClassicalPerformancePerformerInstrumentFieldsAdapter over the same object. fromJson scans for
 * __typename, rewinds, and delegates. toJson goes through writeNode, which writes __typename and
 * then the delegated fields into the caller's open object.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Reads __typename, then the performer-instrument fields from the same object through
 * ClassicalPerformancePerformerInstrumentFieldsAdapter, into ClassicalPerformer2.
 */
internal object BrandRefNodeAdapter : Adapter<ClassicalConcertFields.ClassicalPerformer2> {
    /**
     * Just __typename is matched; any other selectName result breaks out of the scan loop.
     */
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ClassicalConcertFields.ClassicalPerformer2 {
        // If no __typename key turns up this remains null, and typename!! then throws
        // NullPointerException.
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                else -> break
            }
        }
        // q() runs before ClassicalPerformancePerformerInstrumentFieldsAdapter reads its fields from this same reader.
        reader.rewind()
        // Reads from the start of the object after the rewind, so key order in the JSON does not
        // affect it.
        val performerInstrumentFields = ClassicalPerformancePerformerInstrumentFieldsAdapter.fromJson(reader, customScalarAdapters)
        return ClassicalConcertFields.ClassicalPerformer2(
            __typename = typename!!,
            performerInstrumentFields = performerInstrumentFields,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClassicalConcertFields.ClassicalPerformer2,
    ) {
        writeNode(writer, customScalarAdapters, value)
    }

    /**
     * Does not open or close an object; the caller must have one open before calling.
     */
    fun writeNode(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClassicalConcertFields.ClassicalPerformer2,
    ) {
        // __typename goes first, then ClassicalPerformancePerformerInstrumentFieldsAdapter.write adds its fields to the
        // same object.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ClassicalPerformancePerformerInstrumentFieldsAdapter.toJson(writer, customScalarAdapters, value.performerInstrumentFields)
    }
}
