/*
 * Builds ClassicalPerformanceFields.ClassicalConductorEntry from JSON and writes it back. Reading
 * first pulls __typename from the object. It then rewinds and passes the whole object to
 * ClassicalPerformancePerformerInstrumentFieldsAdapter. Writing emits __typename, then lets that
 * adapter append its fields into the same object.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object ClassicalOccasionAdapter : Adapter<ClassicalPerformanceFields.ClassicalConductorEntry> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): ClassicalPerformanceFields.ClassicalConductorEntry {
    var __typename: String? = null
    // Only index 0 is handled, so any other result from selectName ends this first pass.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment's fields live in the same object, so read it again from the start.
    reader.rewind()
    // Despite its name, this local holds performer-instrument fragment data, which becomes the
    // classicalPerformancePerformerInstrumentFields property.
    val classicalPerformanceFields = ClassicalPerformancePerformerInstrumentFieldsAdapter.fromJson(reader, customScalarAdapters)
    // The __typename!! below throws if the first pass found no __typename.
    return ClassicalPerformanceFields.ClassicalConductorEntry(
      __typename = __typename!!,
      classicalPerformancePerformerInstrumentFields = classicalPerformanceFields
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ClassicalPerformanceFields.ClassicalConductorEntry,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // This adapter opens and closes no object, so the fragment's fields go into the object the
    // caller opened.
    ClassicalPerformancePerformerInstrumentFieldsAdapter.toJson(writer, customScalarAdapters, value.classicalPerformancePerformerInstrumentFields)
  }
}
