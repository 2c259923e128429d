package app.graphql.adapters

import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.GetNowPlayingQuery
import app.apollo.a_2
import app.apollo.b_2

/**
 * Every field of TelroRo2 is nullable. A key absent from the response leaves its field null.
 */
object AlbumAdapter : a_2<GetNowPlayingQuery.TelroRo2> {
   override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNowPlayingQuery.TelroRo2 {
      var id: String? = null
      var slug: String? = null
      var artist: String? = null
      var name: String? = null
      var summary: String? = null
      var coverUrl: String? = null
      var classicalData: GetNowPlayingQuery.ClassicalData2? = null

      while (true) {
         // Branch numbers 0 to 6 follow RESPONSE_NAMES. For example, 5 is cover_url, which maps to
         // coverUrl.
         when (reader.selectName(RESPONSE_NAMES)) {
            0 -> id = b_2.i.b(reader, customScalarAdapters)
            1 -> slug = b_2.i.b(reader, customScalarAdapters)
            2 -> artist = b_2.i.b(reader, customScalarAdapters)
            3 -> name = b_2.i.b(reader, customScalarAdapters)
            4 -> summary = b_2.i.b(reader, customScalarAdapters)
            5 -> coverUrl = b_2.i.b(reader, customScalarAdapters)
            // This wrapper around RecordingCreditsAdapter must match the one at the write site.
            6 -> classicalData = b_2.b(b_2.d(RecordingCreditsAdapter, false, 1, null))
               .b(reader, customScalarAdapters)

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

   override fun a(
      writer: d_2,
      customScalarAdapters: CustomScalarAdapters,
      value: GetNowPlayingQuery.TelroRo2
   ) {
      // Keys are emitted in RESPONSE_NAMES order, using the JSON names such as cover_url rather
      // than the property names.
      writer.n("id")
      b_2.i.a(writer, customScalarAdapters, value.id)
      writer.n("slug")
      b_2.i.a(writer, customScalarAdapters, value.slug)
      writer.n("artist")
      b_2.i.a(writer, customScalarAdapters, value.artist)
      writer.n("name")
      b_2.i.a(writer, customScalarAdapters, value.name)
      writer.n("summary")
      b_2.i.a(writer, customScalarAdapters, value.summary)
      writer.n("cover_url")
      b_2.i.a(writer, customScalarAdapters, value.coverUrl)
      writer.n("classical_data")
      b_2.b(b_2.d(RecordingCreditsAdapter, false, 1, null)).a(writer, customScalarAdapters, value.classicalData)
   }

   /**
    * This order fixes the branch indices. Inserting a name shifts every later field.
    */
   private val RESPONSE_NAMES = listOf("id", "slug", "artist", "name", "summary", "cover_url", "classical_data")
}
