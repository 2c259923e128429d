package app.radio.graphql

import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.apollo.a_2
import app.apollo.b_2

internal object RadioStationAdapter : a_2<RadioBroadcastFields.RadioProgrammes2> {
  /**
   * Read branch numbers follow this list's order, so inserting a key means renumbering the
   * branches.
   */
  private val RESPONSE_NAMES = listOf(
      "id",
      "name",
      "slug",
      "radio_photo_assets",
  )

  override fun a(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RadioBroadcastFields.RadioProgrammes2,
  ) {
    writeRadioStation(writer, customScalarAdapters, value)
  }

  override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RadioBroadcastFields.RadioProgrammes2 {
    var id: String? = null
    var name: String? = null
    var slug: String? = null
    var radio_photo_assets: RadioBroadcastFields.RadioPhotoAssets1? = null
    while (true) {
      when (reader.Y0(RESPONSE_NAMES)) {
        0 -> id = b_2.i.b(reader, customScalarAdapters) as String?
        1 -> name = b_2.i.b(reader, customScalarAdapters) as String?
        2 -> slug = b_2.i.b(reader, customScalarAdapters) as String?
        3 -> radio_photo_assets =
            b_2.b(b_2.d(ProgrammeUrlAdapter, false)).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Keys absent from the response leave their property null.
    return RadioBroadcastFields.RadioProgrammes2(
        id = id,
        name = name,
        slug = slug,
        radioPhotoAssets = radio_photo_assets,
    )
  }

  /**
   * Key order matches RESPONSE_NAMES, so a new key must be added in both places.
   */
  fun writeRadioStation(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RadioBroadcastFields.RadioProgrammes2,
  ) {
    writer.n("id")
    b_2.i.a(writer, customScalarAdapters, value.id)
    writer.n("name")
    b_2.i.a(writer, customScalarAdapters, value.name)
    writer.n("slug")
    b_2.i.a(writer, customScalarAdapters, value.slug)
    writer.n("radio_photo_assets")
    // This is built with ProgrammeUrlAdapter and false, exactly as in the read branch, so change
    // both together.
    b_2.b(b_2.d(ProgrammeUrlAdapter, false)).a(writer, customScalarAdapters,
        value.radioPhotoAssets)
  }
}
