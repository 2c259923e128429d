/*
 * Converts an era entry of ClassicalPerformanceFields into __typename plus the fragment fields
 * read by ClassicalErasFieldsAdapter. fromJson reads the object twice: first for __typename, then,
 * after rewind, through ClassicalErasFieldsAdapter. toJson writes both parts into one object.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object ClassicalPerformanceClassicalEraEntryAdapter : Adapter<ClassicalPerformanceFields.ClassicalEraEntry> {
  /**
   * Only __typename is matched on the first pass.
   */
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): ClassicalPerformanceFields.ClassicalEraEntry {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment's fields live in the same object, so read it again from the start.
    reader.rewind()
    val classicalErasFields = ClassicalErasFieldsAdapter.fromJson(reader, customScalarAdapters)
    // __typename!! throws when the first pass found no __typename.
    return ClassicalPerformanceFields.ClassicalEraEntry(
      __typename = __typename!!,
      classicalErasFields = classicalErasFields
    )
  }

  /**
   * The object is opened by the obj(true) wrapper in ClassicalPerformanceFieldsAdapter, so only
   * names and values are written here.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ClassicalPerformanceFields.ClassicalEraEntry,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ClassicalErasFieldsAdapter.toJson(writer, customScalarAdapters, value.classicalErasFields)
  }
}
