package app.radio.graphql

import app.apollo.ResponseAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object ClassicalOccasionAdapter : ResponseAdapter<ClassicalPerformanceFields.ClassicalConductorEntry> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun deserialize(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): ClassicalPerformanceFields.ClassicalConductorEntry {
    var __typename: String? = null
    // Any selectName result other than 0 ends the loop, so this pass keeps only __typename.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = x5.b_2.stringAdapter.deserialize(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment's fields live in the same object, so read it again from the start.
    reader.rewind()
    val classicalPerformanceFields = ClassicalPerformanceAdapter2.deserialize(reader, customScalarAdapters)
    // The !! throws if no __typename was read before the loop ended.
    return ClassicalPerformanceFields.ClassicalConductorEntry(
      __typename = __typename!!,
      fields = classicalPerformanceFields
    )
  }

  /**
   * Writes __typename and the fragment fields flat into one object, as deserialize reads them. The
   * caller opens and closes that object.
   */
  override fun serialize(
    writer: b6.d_2,
    customScalarAdapters: CustomScalarAdapters,
    value: ClassicalPerformanceFields.ClassicalConductorEntry,
  ) {
    writer.name("__typename")
    x5.b_2.stringAdapter.serialize(writer, customScalarAdapters, value.__typename)
    ClassicalPerformanceAdapter2.serialize(writer, customScalarAdapters, value.fields)
  }
}
