package app.radio.graphql

import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.apollo.a_2
import app.apollo.b_2

internal object TypenameFragmentAdapter2 : a_2<ClassicalConcertFields.ClassicalVenue2> {
  private val RESPONSE_NAMES = listOf(
      "__typename",
  )

  override fun a(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ClassicalConcertFields.ClassicalVenue2,
  ) {
    writeTypenameFragment(writer, customScalarAdapters, value)
  }

  override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ClassicalConcertFields.ClassicalVenue2 {
    var typename: String? = null
    while (true) {
      when (reader.Y0(RESPONSE_NAMES)) {
        0 -> typename = b_2.a.b(reader, customScalarAdapters) as String?
        else -> break
      }
    }
    // This runs only after the __typename loop ends, then the same reader feeds IdNameAdapter for
    // the fragment fields.
    reader.q()
    val venuesFields = IdNameAdapter.b(reader, customScalarAdapters)
    // This throws NullPointerException when no __typename was read.
    return ClassicalConcertFields.ClassicalVenue2(
        typename = typename!!,
        venuesFields = venuesFields,
    )
  }

  fun writeTypenameFragment(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ClassicalConcertFields.ClassicalVenue2,
  ) {
    writer.n("__typename")
    b_2.a.a(writer, customScalarAdapters, value.typename)
    // The fragment fields follow __typename with no key of their own.
    IdNameAdapter.writeValue(writer, customScalarAdapters, value.venuesFields)
  }
}
