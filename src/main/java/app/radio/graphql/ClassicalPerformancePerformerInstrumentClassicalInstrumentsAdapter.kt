/*
 * Converts the classical_instruments object of a performer-instrument record, keeping __typename
 * next to the fields parsed by ClassicalInstrumentsFieldsAdapter.
 * ClassicalPerformancePerformerInstrumentFieldsAdapter wraps this adapter in obj(true). That
 * wrapper buffers the object, so the rewind between the two passes works, and it opens and closes
 * the object around toJson.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads __typename first, then hands the whole object to ClassicalInstrumentsFieldsAdapter for the
 * fragment fields.
 */
object ClassicalPerformancePerformerInstrumentClassicalInstrumentsAdapter :
    Adapter<ClassicalPerformancePerformerInstrumentFields.ClassicalInstruments> {
    /**
     * Only __typename is matched on the first pass; the fragment adapter reads the rest after
     * rewind.
     */
    private val RESPONSE_NAMES = listOf(
        "__typename"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ClassicalPerformancePerformerInstrumentFields.ClassicalInstruments {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename =
                    StringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        // The fragment's own fields are read from the same object again
        reader.rewind()
        val classicalInstrumentsFields =
            ClassicalInstrumentsFieldsAdapter.fromJson(reader, customScalarAdapters)

        // __typename!! throws if the object held no __typename, so an instrument entry always has
        // one.
        return ClassicalPerformancePerformerInstrumentFields.ClassicalInstruments(
            __typename = __typename!!,
            classicalInstrumentsFields = classicalInstrumentsFields
        )
    }


    /**
     * Writes __typename, then the fragment fields, into the single object opened by the obj(true)
     * wrapper.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClassicalPerformancePerformerInstrumentFields.ClassicalInstruments
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        ClassicalInstrumentsFieldsAdapter.toJson(
            writer,
            customScalarAdapters,
            value.classicalInstrumentsFields
        )
    }
}
