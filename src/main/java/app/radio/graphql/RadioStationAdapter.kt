/*
 * Maps a radio programme entry (RadioProgrammes2) to and from JSON, with id, name and slug strings
 * plus a nested photo assets object. fromJson loops over keys and stores each recognised one in a
 * local before building the value. writeRadioStation, used by toJson, emits the four keys in the
 * order of RESPONSE_NAMES.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

internal object RadioStationAdapter : Adapter<RadioBroadcastFields.RadioProgrammes2> {
  /**
   * Indices 0 to 3 here must line up with the when branches in fromJson.
   */
  private val RESPONSE_NAMES = listOf(
      "id",
      "name",
      "slug",
      "radio_photo_assets",
  )

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RadioBroadcastFields.RadioProgrammes2,
  ) {
    writeRadioStation(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RadioBroadcastFields.RadioProgrammes2 {
    var id: String? = null
    var name: String? = null
    var slug: String? = null
    // Fields absent from the input stay null in the result, so a response with only id and slug
    // gives a null name and a null radioPhotoAssets.
    var radio_photo_assets: RadioBroadcastFields.RadioPhotoAssets1? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
        1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
        2 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
        3 -> radio_photo_assets =
            ProgrammeUrlAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return RadioBroadcastFields.RadioProgrammes2(
        id = id,
        name = name,
        slug = slug,
        radioPhotoAssets = radio_photo_assets,
    )
  }

  fun writeRadioStation(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RadioBroadcastFields.RadioProgrammes2,
  ) {
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("slug")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
    writer.name("radio_photo_assets")
    ProgrammeUrlAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.radioPhotoAssets)
  }
}
