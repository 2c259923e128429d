/*
 * Converts between a JSON object and RadioProgrammes2 using the keys name, id and
 * core_broadcasters. fromJson keeps one local per key, fills it when selectName matches that key,
 * and builds the object after the loop ends. toJson writes all three names in the same order,
 * including any that hold null.
 */
package app.radio.graphql

import app.radio.graphql.RadioBroadcastItemFields.CoreBroadcaster
import app.radio.graphql.RadioBroadcastItemFields.RadioProgrammes2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object BroadcasterNodeAdapter : Adapter<RadioProgrammes2> {
  /**
   * Each position here is a branch number in fromJson: 0 is name, 1 is id and 2 is
   * core_broadcasters.
   */
  private val RESPONSE_NAMES = listOf(
    "name",
    "id",
    "core_broadcasters",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RadioProgrammes2 {
    var _name: String? = null
    var _id: String? = null
    var _coreBroadcasters: List<CoreBroadcaster?>? = null
    // Keys may arrive in any order. Any selectName result other than 0, 1 or 2 ends the loop, and
    // a key seen twice keeps its last value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Both the list and its entries may be null. Each entry is read by RadioBroadcastItemCoreBroadcasterAdapter.
        2 -> _coreBroadcasters = RadioBroadcastItemCoreBroadcasterAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return RadioProgrammes2(
      name = _name,
      id = _id,
      coreBroadcasters = _coreBroadcasters,
    )
  }

  /**
   * Writes names and values only and opens no object, so the caller must already have begun one.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RadioProgrammes2) {
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("core_broadcasters")
    RadioBroadcastItemCoreBroadcasterAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.coreBroadcasters)
  }
}
