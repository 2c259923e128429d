/*
 * Converts a composer entry of ClassicalPerformanceFields, which carries __typename plus the
 * fragment fields read by ComposerFieldsAdapter. ClassicalPerformanceFieldsAdapter wraps this
 * adapter in obj(true), which buffers the object. That buffering lets fromJson read __typename,
 * rewind, and then let ComposerFieldsAdapter read the same object. toJson delegates to writeValue.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object ClassicalPerformanceClassicalComposerEntryAdapter : Adapter<app.radio.graphql.ClassicalPerformanceFields.ClassicalComposerEntry> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: app.radio.graphql.ClassicalPerformanceFields.ClassicalComposerEntry
  ) = writeValue(writer, customScalarAdapters, value)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): app.radio.graphql.ClassicalPerformanceFields.ClassicalComposerEntry {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment's fields are read from the same object again
    reader.rewind()
    // rewind needs a buffered reader, which is why callers keep the obj(true) wrapper around this
    // adapter.
    val classicalComposersFields = ComposerFieldsAdapter.fromJson(reader, customScalarAdapters)
    // typename!! throws if the object had no __typename.
    return app.radio.graphql.ClassicalPerformanceFields.ClassicalComposerEntry(
        __typename = typename!!,
        classicalComposersFields = classicalComposersFields
    )
  }

  /**
   * Writes names only; the obj wrapper around this adapter opens and closes the object.
   */
  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: app.radio.graphql.ClassicalPerformanceFields.ClassicalComposerEntry
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's id and name go into the same object right after __typename, under no nested
    // key, just as fromJson reads them back.
    ComposerFieldsAdapter.toJson(writer, customScalarAdapters, value.classicalComposersFields)
  }
}
