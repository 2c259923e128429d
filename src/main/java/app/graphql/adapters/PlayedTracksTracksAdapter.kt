/*
 * Converts the radio_track_plays object between JSON and PlayedTracksQuery.Tracks, which has a
 * required total and an optional list of optional items. toJson forwards to writeValue, and list
 * elements go through PlayedTracksItemAdapter inside an unbuffered obj(), so each item is read
 * once as the stream passes.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import graphql.PlayedTracksQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object PlayedTracksTracksAdapter : Adapter<PlayedTracksQuery.Tracks> {
  /**
   * fromJson maps index 0 to total and index 1 to data, so the order of this list must match the
   * when branches.
   */
  private val KEYS = listOf("total", "data")
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayedTracksQuery.Tracks) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayedTracksQuery.Tracks {
    var total: Int? = null
    var data: List<PlayedTracksQuery.Item?>? = null
    while(true) {
      when(reader.selectName(KEYS)) {
        0 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> data =
            PlayedTracksItemAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // {"total":0,"data":[]} gives total 0 and an empty list, while a missing total makes total!!
    // throw NullPointerException.
    return PlayedTracksQuery.Tracks(total!!, data)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayedTracksQuery.Tracks) {
      writer.name("total")
      IntAdapter.toJson(writer, customScalarAdapters, value.total)
      writer.name("data")
      PlayedTracksItemAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.items)
  }
}
