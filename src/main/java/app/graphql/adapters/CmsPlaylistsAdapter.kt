package app.graphql.adapters

import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.GetClassicalPlaylistsQuery
import app.apollo.a_2
import app.apollo.b_2

/**
 * This is the top level of GetClassicalPlaylistsQuery. Its only field, cms_playlists, stays null
 * if absent.
 */
object CmsPlaylistsAdapter : a_2<GetClassicalPlaylistsQuery.Data> {
   override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClassicalPlaylistsQuery.Data {
      var cmsPlaylists: GetClassicalPlaylistsQuery.CmsPlaylists? = null

      while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            // This must match the wrapper chain at the write site around DataListAdapter3.
            0 -> cmsPlaylists = b_2.b(b_2.d(DataListAdapter3, false, 1, null))
               .b(reader, customScalarAdapters)

            else -> break
         }
      }

      return GetClassicalPlaylistsQuery.Data(
         cmsPlaylists = cmsPlaylists
      )
   }

   override fun a(
      writer: d_2,
      customScalarAdapters: CustomScalarAdapters,
      value: GetClassicalPlaylistsQuery.Data
   ) {
      writer.n("cms_playlists")
      b_2.b(b_2.d(DataListAdapter3, false, 1, null)).a(writer, customScalarAdapters, value.cmsPlaylists)
   }

   private val RESPONSE_NAMES = listOf("cms_playlists")
}
