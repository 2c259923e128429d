package app.radio.graphql

import app.apollo.b_2
import app.apollo.a_2
import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object TypenameFragmentAdapter : a_2<app.radio.graphql.ClassicalPerformanceFields.ClassicalComposerEntry> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun a(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    value: app.radio.graphql.ClassicalPerformanceFields.ClassicalComposerEntry
  ) = writeValue(writer, customScalarAdapters, value)

  /**
   * Reads __typename first, then passes the same reader to ComposerFieldsAdapter for id and name.
   * The entry therefore holds both.
   */
  override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): app.radio.graphql.ClassicalPerformanceFields.ClassicalComposerEntry {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = b_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment's fields are read from the same object again
    reader.q()
    val classicalComposersFields = ComposerFieldsAdapter.b(reader, customScalarAdapters)
    // typename!! throws NullPointerException when the object had no __typename key.
    return app.radio.graphql.ClassicalPerformanceFields.ClassicalComposerEntry(
        __typename = typename!!,
        classicalComposersFields = classicalComposersFields
    )
  }

  fun writeValue(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    value: app.radio.graphql.ClassicalPerformanceFields.ClassicalComposerEntry
  ) {
    writer.n("__typename")
    b_2.a.a(writer, customScalarAdapters, value.__typename)
    // The fragment's id and name go into the same object right after __typename, under no nested
    // key, just as b reads them back.
    ComposerFieldsAdapter.writeValue(writer, customScalarAdapters, value.classicalComposersFields)
  }
}
