/*
 * Maps the headline item of the home content query to and from JSON. fromJson keeps only
 * __typename, rewinds to the start of the object and hands it to HeadlineFieldsAdapter for the
 * fragment. toJson writes __typename and then lets that adapter add its fields to the same object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.radio.graphql.HeadlineFieldsAdapter
import app.graphql.GetHomeContentQuery

object GetHomeContentHeadlineItemAdapter : Adapter<GetHomeContentQuery.HeadlineItem> {
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHomeContentQuery.HeadlineItem {
      // Required: if no __typename key is matched, the `!!` in the constructor call throws.
      var typename: String? = null

      while (true) {
         // Only __typename is matched. The other keys of the object are left for
         // HeadlineFieldsAdapter.
         when (reader.selectName(RESPONSE_NAMES)) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)

            else -> break
         }
      }

      // The fragment fields are read from the same object
      reader.rewind()
      val headlineFields = HeadlineFieldsAdapter
         .fromJson(reader, customScalarAdapters)
      return GetHomeContentQuery.HeadlineItem(
         typename = typename!!,
         headlineFields = headlineFields
      )
   }

   override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetHomeContentQuery.HeadlineItem
   ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      // Writes into the object the caller has already opened, next to __typename.
      HeadlineFieldsAdapter.toJson(writer, customScalarAdapters, value.headlineFields)
   }

   /**
    * The position of __typename here, 0, is what the first branch in fromJson matches.
    */
   private val RESPONSE_NAMES = listOf("__typename")
}
