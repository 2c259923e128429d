package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.radio.graphql.ClassicalPlaylistFieldsAdapter
import app.graphql.GetClassicalPlaylistByIdQuery

/**
 * Pairs __typename with the fields parsed by ClassicalPlaylistFieldsAdapter. It depends on a reader that can
 * rewind, which GetClassicalPlaylistByIdOnCmsArticleBodyAdapter provides by using obj(true).
 */
object GetClassicalPlaylistByIdClassicalPlaylist2Adapter : Adapter<GetClassicalPlaylistByIdQuery.ClassicalPlaylist2> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClassicalPlaylistByIdQuery.ClassicalPlaylist2 {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter takes no null, so the typename value must be non-null.
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Go back to the start of the object so the fragment fields can be read from it
      reader.rewind()
      val classicalPlaylistFields = ClassicalPlaylistFieldsAdapter.fromJson(reader, customScalarAdapters)
      // Throws NullPointerException if __typename never appeared. This check runs only after the
      // fragment fields have been parsed.
      typename!!

      return GetClassicalPlaylistByIdQuery.ClassicalPlaylist2(typename, classicalPlaylistFields)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClassicalPlaylistByIdQuery.ClassicalPlaylist2) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      // The fragment fields are written into the same object right after __typename, not nested
      // under a key.
      ClassicalPlaylistFieldsAdapter.toJson(writer, customScalarAdapters, value.classicalPlaylistFields)
    }
}
