package app.radio.graphql

import app.apollo.ResponseAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object ClassicalPerformanceAdapter3 : ResponseAdapter<ClassicalPerformanceFields.ClassicalEraEntry> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun deserialize(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): ClassicalPerformanceFields.ClassicalEraEntry {
    var __typename: String? = null
    // Only __typename is read here. Any other selectName result ends this pass.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = x5.b_2.stringAdapter.deserialize(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment's fields live in the same object, so read it again from the start.
    reader.rewind()
    val classicalErasFields = ClassicalErasFieldsAdapter.deserialize(reader, customScalarAdapters)
    // Throws through !! if __typename was never found.
    return ClassicalPerformanceFields.ClassicalEraEntry(
      __typename = __typename!!,
      fields = classicalErasFields
    )
  }

  override fun serialize(
    writer: b6.d_2,
    customScalarAdapters: CustomScalarAdapters,
    value: ClassicalPerformanceFields.ClassicalEraEntry,
  ) {
    // Writes the fragment's fields right after __typename in the same object, the flat layout
    // deserialize expects. Opening and closing the object is left to the caller.
    writer.name("__typename")
    x5.b_2.stringAdapter.serialize(writer, customScalarAdapters, value.__typename)
    ClassicalErasFieldsAdapter.serialize(writer, customScalarAdapters, value.fields)
  }
}
