package app.graphql.adapters

import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.GetHomeContentQuery
import app.apollo.a_2
import app.apollo.b_2

object ContentDataAdapter : a_2<GetHomeContentQuery.CmsArticles> {
   override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHomeContentQuery.CmsArticles {
      var data: List<GetHomeContentQuery.Datum?>? = null

      while (true) {
         // Index 0 is "data". Any other result ends the loop, so an absent key leaves data null.
         when (reader.selectName(RESPONSE_NAMES)) {
            0 -> data = b_2.b(b_2.a(b_2.b(b_2.c(TypedFragmentAdapter2, true))))
               .b(reader, customScalarAdapters)

            else -> break
         }
      }

      return GetHomeContentQuery.CmsArticles(
         data = data
      )
   }

   override fun a(
      writer: d_2,
      customScalarAdapters: CustomScalarAdapters,
      value: GetHomeContentQuery.CmsArticles
   ) {
      writer.n("data")
      // This chain mirrors the read branch exactly. Change both together.
      b_2.b(b_2.a(b_2.b(b_2.c(TypedFragmentAdapter2, true))))
         .a(writer, customScalarAdapters, value.data)
   }

   private val RESPONSE_NAMES = listOf("data")
}
