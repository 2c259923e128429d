package app.radio.graphql

import app.apollo.b_2
import app.apollo.a_2
import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object TypenameWrapperAdapter : a_2<app.radio.graphql.ClassicalPerformanceFields.ClassicalConcertsEntry> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun a(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    value: app.radio.graphql.ClassicalPerformanceFields.ClassicalConcertsEntry
  ) = writeValue(writer, customScalarAdapters, value)

  /**
   * Reads __typename first, then passes the same reader to EpisodeAdapter2 for the overview
   * fields. The entry holds both.
   */
  override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      app.radio.graphql.ClassicalPerformanceFields.ClassicalConcertsEntry {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = b_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment's fields are read from the same object again
    reader.q()
    val classicalConcertsOverviewFields = EpisodeAdapter2.b(reader, customScalarAdapters)
    // typename!! throws NullPointerException when the object carried no __typename key.
    return app.radio.graphql.ClassicalPerformanceFields.ClassicalConcertsEntry(
        __typename = typename!!,
        classicalConcertsOverviewFields = classicalConcertsOverviewFields
    )
  }

  fun writeValue(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    value: app.radio.graphql.ClassicalPerformanceFields.ClassicalConcertsEntry
  ) {
    writer.n("__typename")
    b_2.a.a(writer, customScalarAdapters, value.__typename)
    // The overview fields go into the same object straight after __typename, under no nested key,
    // matching how b reads them.
    EpisodeAdapter2.writeValue(writer, customScalarAdapters, value.classicalConcertsOverviewFields)
  }
}
