/*
 * Converts GetHomeContentQuery.CmsArticles to and from a JSON object whose single key, data, holds
 * a nullable list of nullable article items. GetHomeContentArticleItemAdapter reads each item's
 * __typename and then rewinds to read the article fields, so every element goes through obj(true).
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.GetHomeContentQuery

object GetHomeContentCmsArticlesAdapter : Adapter<GetHomeContentQuery.CmsArticles> {
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHomeContentQuery.CmsArticles {
      var data: List<GetHomeContentQuery.ArticleItem?>? = null

      while (true) {
         // Index 0 is "data". Any other result ends the loop, so an absent key leaves data null.
         when (reader.selectName(RESPONSE_NAMES)) {
            // "data": null gives null. [{...}, null] gives a two-entry list whose second entry is
            // null.
            0 -> data = GetHomeContentArticleItemAdapter.obj(true).nullable().list().nullable()
               .fromJson(reader, customScalarAdapters)

            else -> break
         }
      }

      return GetHomeContentQuery.CmsArticles(
         data = data
      )
   }

   override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetHomeContentQuery.CmsArticles
   ) {
      // The key is written even when data is null, with a JSON null as its value.
      writer.name("data")
      // This chain mirrors the read branch exactly. Change both together.
      GetHomeContentArticleItemAdapter.obj(true).nullable().list().nullable()
         .toJson(writer, customScalarAdapters, value.data)
   }

   /**
    * This is declared after the methods but is set when the object is initialized, before either
    * method can run.
    */
   private val RESPONSE_NAMES = listOf("data")
}
