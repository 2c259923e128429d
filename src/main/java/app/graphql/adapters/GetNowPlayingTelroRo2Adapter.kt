/*
 * Reads and writes the TelroRo2 object of the now-playing query as JSON. fromJson matches each key
 * against RESPONSE_NAMES, stores its value in a local by index and builds the model once the loop
 * ends. toJson writes the same seven keys in the same order. The nested classical_data object goes
 * through GetNowPlayingClassicalData2Adapter wrapped with obj() and nullable(), so a JSON null
 * there becomes a null field.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.GetNowPlayingQuery

/**
 * Every field of TelroRo2 is nullable. A key absent from the response leaves its field null.
 */
object GetNowPlayingTelroRo2Adapter : Adapter<GetNowPlayingQuery.TelroRo2> {
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNowPlayingQuery.TelroRo2 {
      var id: String? = null
      var slug: String? = null
      var artist: String? = null
      var name: String? = null
      var summary: String? = null
      var coverUrl: String? = null
      var classicalData: GetNowPlayingQuery.ClassicalData2? = null

      while (true) {
         // The branch number is the key's index in RESPONSE_NAMES: for example "cover_url" is at
         // index 5 and fills coverUrl. A repeated key overwrites the earlier value, and any other
         // result ends the loop.
         when (reader.selectName(RESPONSE_NAMES)) {
            0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            1 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            2 -> artist = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            3 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            4 -> summary = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            5 -> coverUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            // This wrapper around GetNowPlayingClassicalData2Adapter must match the one at the write site.
            6 -> classicalData = GetNowPlayingClassicalData2Adapter.obj().nullable()
               .fromJson(reader, customScalarAdapters)

            else -> break
         }
      }

      return GetNowPlayingQuery.TelroRo2(
         id = id,
         slug = slug,
         artist = artist,
         name = name,
         summary = summary,
         coverUrl = coverUrl,
         classicalData = classicalData
      )
   }

   override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetNowPlayingQuery.TelroRo2
   ) {
      // The names written here must equal the entries of RESPONSE_NAMES, so that fromJson can read
      // this output back.
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("slug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
      writer.name("artist")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.artist)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("summary")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.summary)
      // The property coverUrl goes out under the snake_case key cover_url.
      writer.name("cover_url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.coverUrl)
      writer.name("classical_data")
      GetNowPlayingClassicalData2Adapter.obj().nullable().toJson(writer, customScalarAdapters, value.classicalData)
   }

   /**
    * The order fixes the branch indices in fromJson, so reordering this list requires renumbering
    * the when branches.
    */
   private val RESPONSE_NAMES = listOf("id", "slug", "artist", "name", "summary", "cover_url", "classical_data")
}
