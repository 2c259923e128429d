/*
 * Converts a concert's venue, which carries its __typename plus the venue fragment, between JSON
 * and ClassicalConcertFields.ClassicalVenue2. fromJson reads the typename, rewinds, and lets
 * ClassicalVenuesFieldsAdapter read the same object again for its own fields. toJson goes through
 * writeTypenameFragment, which writes both parts into one object.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

internal object ClassicalConcertClassicalVenue2Adapter : Adapter<ClassicalConcertFields.ClassicalVenue2> {
  private val RESPONSE_NAMES = listOf(
      "__typename",
  )

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ClassicalConcertFields.ClassicalVenue2,
  ) {
    writeTypenameFragment(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ClassicalConcertFields.ClassicalVenue2 {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // If the key never appears, typename stays null and the !! below throws
        // NullPointerException.
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters) as String?
        else -> break
      }
    }
    // This runs only after the __typename loop ends, then the same reader feeds ClassicalVenuesFieldsAdapter for
    // the fragment fields.
    reader.rewind()
    val venuesFields = ClassicalVenuesFieldsAdapter.fromJson(reader, customScalarAdapters)
    return ClassicalConcertFields.ClassicalVenue2(
        __typename = typename!!,
        venuesFields = venuesFields,
    )
  }

  /**
   * Writes no braces. __typename and the fragment's keys land side by side in the object the
   * caller opened, mirroring how fromJson reads both from one object.
   */
  fun writeTypenameFragment(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ClassicalConcertFields.ClassicalVenue2,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ClassicalVenuesFieldsAdapter.toJson(writer, customScalarAdapters, value.venuesFields)
  }
}
