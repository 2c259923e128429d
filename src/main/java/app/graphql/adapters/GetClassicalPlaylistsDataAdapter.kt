/*
 * Decodes and encodes the root data object of GetClassicalPlaylistsQuery. The cms_playlists object
 * goes to GetClassicalPlaylistsCmsPlaylistsAdapter, wrapped as nullable.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.GetClassicalPlaylistsQuery

/**
 * This is the top level of GetClassicalPlaylistsQuery. Its only field, cms_playlists, stays null
 * if absent.
 */
object GetClassicalPlaylistsDataAdapter : Adapter<GetClassicalPlaylistsQuery.Data> {
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClassicalPlaylistsQuery.Data {
      var cmsPlaylists: GetClassicalPlaylistsQuery.CmsPlaylists? = null

      while (true) {
         // A JSON null for cms_playlists is accepted by nullable() and leaves cmsPlaylists null,
         // the same as an absent key.
         when (reader.selectName(RESPONSE_NAMES)) {
            // This must match the wrapper chain at the write site around GetClassicalPlaylistsCmsPlaylistsAdapter.
            0 -> cmsPlaylists = GetClassicalPlaylistsCmsPlaylistsAdapter.obj().nullable()
               .fromJson(reader, customScalarAdapters)

            else -> break
         }
      }

      return GetClassicalPlaylistsQuery.Data(
         cmsPlaylists = cmsPlaylists
      )
   }

   override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetClassicalPlaylistsQuery.Data
   ) {
      // The key is written even when cmsPlaylists is null, so a round trip turns an absent key
      // into "cms_playlists": null.
      writer.name("cms_playlists")
      GetClassicalPlaylistsCmsPlaylistsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cmsPlaylists)
   }

   /**
    * This is declared below fromJson, but as a property of the object it is initialised before
    * fromJson can run.
    */
   private val RESPONSE_NAMES = listOf("cms_playlists")
}
