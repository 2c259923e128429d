package app.graphql.adapters

import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.radio.graphql.CmsItemFieldsAdapter
import app.graphql.GetHomeContentQuery
import app.apollo.a_2
import app.apollo.b_2

object TypenameEntityAdapter : a_2<GetHomeContentQuery.HeadlineItem> {
   override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHomeContentQuery.HeadlineItem {
      var typename: String? = null

      while (true) {
         // Only __typename is matched. The other keys of the object are left for
         // CmsItemFieldsAdapter.
         when (reader.selectName(RESPONSE_NAMES)) {
            0 -> typename = b_2.a.b(reader, customScalarAdapters)

            else -> break
         }
      }

      // The fragment fields are read from the same object
      reader.q()
      val headlineFields = CmsItemFieldsAdapter
         .b(reader, customScalarAdapters)
      // typename!! throws NullPointerException when the object lacks __typename.
      return GetHomeContentQuery.HeadlineItem(
         typename = typename!!,
         headlineFields = headlineFields
      )
   }

   override fun a(
      writer: d_2,
      customScalarAdapters: CustomScalarAdapters,
      value: GetHomeContentQuery.HeadlineItem
   ) {
      writer.n("__typename")
      b_2.a.a(writer, customScalarAdapters, value.typename)
      // The fragment fields share the object with __typename, matching the read order.
      CmsItemFieldsAdapter.a(writer, customScalarAdapters, value.headlineFields)
   }

   private val RESPONSE_NAMES = listOf("__typename")
}
