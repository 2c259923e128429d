/*
 * Reads and writes the RadioProgrammes2 shape nested in HeadlineFields: a name plus a list of core
 * broadcasters, each item handled by HeadlineNameAdapter. It only writes and reads field names, so
 * the caller must already have opened the enclosing object.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NameCoreBroadcastersAdapter : Adapter<HeadlineFields.RadioProgrammes2> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "name",
    "core_broadcasters"
  )

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HeadlineFields.RadioProgrammes2
  ) {
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

    writer.name("core_broadcasters")
    // Read the chain from inner to outer: obj treats each item as a JSON object, nullable allows
    // null items, list makes an array, and the last nullable lets the whole field be null.
    HeadlineNameAdapter.obj().nullable().list().nullable()
        .toJson(writer, customScalarAdapters, value.coreBroadcasters)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HeadlineFields.RadioProgrammes2 {
    var name: String? = null
    var coreBroadcasters: List<HeadlineFields.CoreBroadcaster?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // This chain must match the one in toJson so that written data reads back as
        // List<HeadlineFields.CoreBroadcaster?>?.
        1 -> coreBroadcasters =
            HeadlineNameAdapter.obj().nullable().list().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return HeadlineFields.RadioProgrammes2(
      name = name,
      coreBroadcasters = coreBroadcasters
    )
  }
}
