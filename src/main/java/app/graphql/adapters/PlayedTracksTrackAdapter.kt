/*
 * Converts a played track of PlayedTracksQuery between JSON and its model, which holds the
 * "__typename" and a TelroRoFieldsAdapter result. On reading, the typename is taken first and the
 * object is then rewound so TelroRoFieldsAdapter parses it from the start. On writing, the
 * typename comes before the fields written by TelroRoFieldsAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import graphql.PlayedTracksQuery
import app.radio.graphql.TelroRoFieldsAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object PlayedTracksTrackAdapter : Adapter<PlayedTracksQuery.Track> {
  private val KEYS = listOf("__typename")
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayedTracksQuery.Track) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayedTracksQuery.Track {
    var typename: String? = null
    while(true) {
      // Only the "__typename" name gives 0; any other name or the end of the object breaks out.
      when(reader.selectName(KEYS)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The loop has consumed the object's fields. Rewinding lets TelroRoFieldsAdapter read the
    // same object again from its first field.
    reader.rewind()
    val telroRoFields = TelroRoFieldsAdapter.fromJson(reader, customScalarAdapters)
    // typename!! throws NullPointerException when the track JSON had no "__typename".
    return PlayedTracksQuery.Track(typename!!, telroRoFields)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayedTracksQuery.Track) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    TelroRoFieldsAdapter.toJson(writer, customScalarAdapters, value.telroRoFields)
  }
}
