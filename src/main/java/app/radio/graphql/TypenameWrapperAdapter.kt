package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object TypenameWrapperAdapter : Adapter<app.radio.graphql.ClassicalPerformanceFields.ClassicalConcertsEntry> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: app.radio.graphql.ClassicalPerformanceFields.ClassicalConcertsEntry
  ) = writeValue(writer, customScalarAdapters, value)

  /**
   * Reads __typename first, then passes the same reader to ClassicalConcertsOverviewFieldsAdapter for the overview
   * fields. The entry holds both.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      app.radio.graphql.ClassicalPerformanceFields.ClassicalConcertsEntry {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment's fields are read from the same object again
    reader.rewind()
    val classicalConcertsOverviewFields = ClassicalConcertsOverviewFieldsAdapter.fromJson(reader, customScalarAdapters)
    // typename!! throws NullPointerException when the object carried no __typename key.
    return app.radio.graphql.ClassicalPerformanceFields.ClassicalConcertsEntry(
        __typename = typename!!,
        classicalConcertsOverviewFields = classicalConcertsOverviewFields
    )
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: app.radio.graphql.ClassicalPerformanceFields.ClassicalConcertsEntry
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The overview fields go into the same object straight after __typename, under no nested key,
    // matching how fromJson reads them.
    ClassicalConcertsOverviewFieldsAdapter.toJson(writer, customScalarAdapters, value.classicalConcertsOverviewFields)
  }
}
