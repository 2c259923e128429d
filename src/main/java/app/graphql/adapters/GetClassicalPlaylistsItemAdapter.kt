/*
 * Converts one playlist item of the classical playlists query: scalar id and title, two optional
 * image objects and a body list. fromJson fills five locals as keys arrive, in any order, and
 * builds the Item once the object's fields run out. toJson writes the same five keys in a fixed
 * order. Nested objects go to the image and body adapters, whose obj() wrappers supply the braces.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.GetClassicalPlaylistsQuery

object GetClassicalPlaylistsItemAdapter : Adapter<GetClassicalPlaylistsQuery.Item> {
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClassicalPlaylistsQuery.Item {
      var id: String? = null
      var title: String? = null
      var cmsImagePortrait: GetClassicalPlaylistsQuery.CmsImagePortrait? = null
      var cmsImageLandscape: GetClassicalPlaylistsQuery.CmsImageLandscape? = null
      var body: List<GetClassicalPlaylistsQuery.Body?>? = null

      while (true) {
         // RESPONSE_NAMES is declared at the bottom of the object. Each index here must match its
         // position there, so reordering that list without these branches would put values into
         // the wrong fields.
         when (reader.selectName(RESPONSE_NAMES)) {
            0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            2 -> cmsImagePortrait = GetClassicalPlaylistsCmsImagePortraitAdapter.obj().nullable()
               .fromJson(reader, customScalarAdapters)

            3 -> cmsImageLandscape = GetClassicalPlaylistsCmsImageLandscapeAdapter.obj().nullable()
               .fromJson(reader, customScalarAdapters)

            // Body elements use obj(true), the buffered form of the object wrapper, which holds
            // each element so its adapter can rewind within it. The list and each element may both
            // be null.
            4 -> body = GetClassicalPlaylistsBodyAdapter.obj(true).nullable().list().nullable()
               .fromJson(reader, customScalarAdapters)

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

   override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetClassicalPlaylistsQuery.Item
   ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      // The JSON keys are snake_case while the model properties are camelCase, so these names must
      // stay in step with RESPONSE_NAMES for a written item to read back.
      writer.name("cms_image_portrait")
      GetClassicalPlaylistsCmsImagePortraitAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cmsImagePortrait)
      writer.name("cms_image_landscape")
      GetClassicalPlaylistsCmsImageLandscapeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cmsImageLandscape)
      writer.name("body")
      GetClassicalPlaylistsBodyAdapter.obj(true).nullable().list().nullable()
         .toJson(writer, customScalarAdapters, value.body)
   }

   private val RESPONSE_NAMES = listOf("id", "title", "cms_image_portrait", "cms_image_landscape", "body")
}
