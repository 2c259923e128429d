package app.graphql.adapters

import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.GetClassicalPlaylistsQuery
import app.apollo.a_2
import app.apollo.b_2

/**
 * Reads and writes GetClassicalPlaylistsQuery.Item. The write side emits the five keys in the same
 * order as RESPONSE_NAMES.
 */
object ContentItemAdapter : a_2<GetClassicalPlaylistsQuery.Item> {
   override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClassicalPlaylistsQuery.Item {
      var id: String? = null
      var title: String? = null
      var cmsImagePortrait: GetClassicalPlaylistsQuery.CmsImagePortrait? = null
      var cmsImageLandscape: GetClassicalPlaylistsQuery.CmsImageLandscape? = null
      var body: List<GetClassicalPlaylistsQuery.Body?>? = null

      while (true) {
         // Each branch number is a position in RESPONSE_NAMES. Any other result ends the loop, so
         // a key that never appears leaves its field null.
         when (reader.selectName(RESPONSE_NAMES)) {
            0 -> id = b_2.i.b(reader, customScalarAdapters)
            1 -> title = b_2.i.b(reader, customScalarAdapters)
            2 -> cmsImagePortrait = b_2.b(b_2.d(PreviewUrlAdapter, false, 1, null))
               .b(reader, customScalarAdapters)

            3 -> cmsImageLandscape = b_2.b(b_2.d(LinkUrlAdapter, false, 1, null))
               .b(reader, customScalarAdapters)

            // This wrapper chain must stay identical to the one in the write method, or body is
            // read and written in different shapes.
            4 -> body = b_2.b(b_2.a(b_2.b(b_2.c(ArticleBodyAdapter, true))))
               .b(reader, customScalarAdapters)

            else -> break
         }
      }

      return GetClassicalPlaylistsQuery.Item(
         id = id,
         title = title,
         cmsImagePortrait = cmsImagePortrait,
         cmsImageLandscape = cmsImageLandscape,
         body = body
      )
   }

   override fun a(
      writer: d_2,
      customScalarAdapters: CustomScalarAdapters,
      value: GetClassicalPlaylistsQuery.Item
   ) {
      writer.n("id")
      b_2.i.a(writer, customScalarAdapters, value.id)
      writer.n("title")
      b_2.i.a(writer, customScalarAdapters, value.title)
      writer.n("cms_image_portrait")
      b_2.b(b_2.d(PreviewUrlAdapter, false, 1, null)).a(writer, customScalarAdapters, value.cmsImagePortrait)
      writer.n("cms_image_landscape")
      b_2.b(b_2.d(LinkUrlAdapter, false, 1, null)).a(writer, customScalarAdapters, value.cmsImageLandscape)
      writer.n("body")
      b_2.b(b_2.a(b_2.b(b_2.c(ArticleBodyAdapter, true))))
         .a(writer, customScalarAdapters, value.body)
   }

   /**
    * This order fixes the branch indices above. Reordering it silently swaps fields.
    */
   private val RESPONSE_NAMES = listOf("id", "title", "cms_image_portrait", "cms_image_landscape", "body")
}
