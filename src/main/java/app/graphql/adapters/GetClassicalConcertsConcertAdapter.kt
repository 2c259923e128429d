/*
 * Converts the Concert object of the classical concerts query between JSON and its Kotlin model.
 * Reading takes __typename by key, then rewinds the reader so
 * ClassicalConcertsOverviewFieldsAdapter reads the same object from its start. Writing puts
 * __typename and the fragment's fields into one object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.radio.graphql.ClassicalConcertsOverviewFieldsAdapter
import app.graphql.GetClassicalConcertsQuery

object GetClassicalConcertsConcertAdapter : Adapter<GetClassicalConcertsQuery.Concert> {
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClassicalConcertsQuery.Concert {
      // Stays null unless the key is matched, and then the `!!` below throws a
      // NullPointerException.
      var typename: String? = null

      while (true) {
         // Only __typename is selected here. The remaining keys belong to the fragment and are
         // left for ClassicalConcertsOverviewFieldsAdapter.
         when (reader.selectName(RESPONSE_NAMES)) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)

            else -> break
         }
      }

      // The fragment fields are read from the same object
      reader.rewind()
      // Parses from the rewound position, so the fragment adapter sees the whole object,
      // __typename included.
      val classicalConcertsOverviewFields = ClassicalConcertsOverviewFieldsAdapter
         .fromJson(reader, customScalarAdapters)
      return GetClassicalConcertsQuery.Concert(
         typename = typename!!,
         classicalConcertsOverviewFields = classicalConcertsOverviewFields
      )
   }

   override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetClassicalConcertsQuery.Concert
   ) {
      // No beginObject or endObject is written here, so the fragment's fields land in the same
      // JSON object as __typename.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      ClassicalConcertsOverviewFieldsAdapter.toJson(writer, customScalarAdapters, value.classicalConcertsOverviewFields)
   }

   private val RESPONSE_NAMES = listOf("__typename")
}
