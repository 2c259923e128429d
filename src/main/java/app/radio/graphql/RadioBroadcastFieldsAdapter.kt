/*
 * Reads and writes RadioBroadcastFields: eight nullable strings, then six nested parts, each
 * handed to its own adapter. fromJson fills one local per key as selectName matches it and builds
 * the record once the loop stops; toJson writes all fourteen keys back in the same order. The
 * obj() wrapper around each nested adapter opens and closes that part's JSON object, nullable()
 * passes a JSON null through as a Kotlin null, and list() reads an array element by element.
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

/**
 * Reads the radio_broadcast_fields fragment. It has no object start or end of its own: the caller
 * reads __typename from the same object first and owns the enclosing braces.
 */
object RadioBroadcastFieldsAdapter : Adapter<RadioBroadcastFields> {
  /**
   * Each name's index in this list is its branch number in fromJson: from is 3, published_at is 7
   * and player is 13. Inserting a name shifts every later branch.
   */
  private val RESPONSE_NAMES = listOf("id", "slug", "name", "from", "until", "url", "description",
      "published_at", "radio_photo_assets", "core_broadcasters", "radio_programmes",
      "radio_audio_assets", "radio_presenters", "player")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RadioBroadcastFields {
    // Every local starts as null, so a key that is absent from the response gives a null field
    // rather than an error.
    var id: String? = null
    var slug: String? = null
    var name: String? = null
    var from: String? = null
    var until: String? = null
    var url: String? = null
    var description: String? = null
    var publishedAt: String? = null
    var radioPhotoAssets: RadioBroadcastFields.RadioPhotoAssets2? = null
    var coreBroadcasters: List<RadioBroadcastFields.CoreBroadcaster?>? = null
    var radioProgrammes: RadioBroadcastFields.RadioProgrammes2? = null
    var radioAudioAssets: List<RadioBroadcastFields.RadioAudioAsset?>? = null
    var radioPresenters: List<RadioBroadcastFields.RadioPresenter2?>? = null
    var player: RadioBroadcastFields.Player2? = null
    // Ends at the first selectName result with no branch, that is, anything outside 0..13. A key
    // met twice keeps its last value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> from = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> until = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> publishedAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // This is a single nested object or null, not a list. HeadlineUrlAdapter reads the members
        // inside the braces that obj() handles.
        8 -> radioPhotoAssets = HeadlineUrlAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // There are two levels of nullability: the whole core_broadcasters value may be null, and
        // so may each array element. For example, [null, {...}] gives a two-item list whose first
        // item is null.
        9 -> coreBroadcasters = ClassicalComposerNameAdapter.obj().nullable().list().nullable()
            .fromJson(reader, customScalarAdapters)
        10 -> radioProgrammes = RadioStationAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // This has the same list shape as core_broadcasters, with each element read by
        // RadioAudioAssetAdapter.
        11 -> radioAudioAssets = RadioAudioAssetAdapter.obj().nullable().list().nullable()
            .fromJson(reader, customScalarAdapters)
        12 -> radioPresenters = LinkNameAdapter.obj().nullable().list().nullable()
            .fromJson(reader, customScalarAdapters)
        13 -> player = ClassicalMidAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The record is built only after the loop ends, so it is created once from whatever keys were
    // found, in any order.
    return RadioBroadcastFields(
        id = id,
        slug = slug,
        name = name,
        from = from,
        until = until,
        url = url,
        description = description,
        publishedAt = publishedAt,
        radioPhotoAssets = radioPhotoAssets,
        coreBroadcasters = coreBroadcasters,
        radioProgrammes = radioProgrammes,
        radioAudioAssets = radioAudioAssets,
        radioPresenters = radioPresenters,
        player = player,
    )
  }

  /**
   * Writes the fourteen keys without beginObject or endObject, mirroring fromJson. Null fields are
   * still written as keys.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: RadioBroadcastFields) {
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("slug")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("from")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.from)
    writer.name("until")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.until)
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("published_at")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.publishedAt)
    writer.name("radio_photo_assets")
    // Uses the same wrapped adapters as fromJson, so what toJson writes can be read back with the
    // same nesting.
    HeadlineUrlAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.radioPhotoAssets)
    writer.name("core_broadcasters")
    ClassicalComposerNameAdapter.obj().nullable().list().nullable()
        .toJson(writer, customScalarAdapters, value.coreBroadcasters)
    writer.name("radio_programmes")
    RadioStationAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.radioProgrammes)
    writer.name("radio_audio_assets")
    RadioAudioAssetAdapter.obj().nullable().list().nullable()
        .toJson(writer, customScalarAdapters, value.radioAudioAssets)
    writer.name("radio_presenters")
    LinkNameAdapter.obj().nullable().list().nullable()
        .toJson(writer, customScalarAdapters, value.radioPresenters)
    writer.name("player")
    ClassicalMidAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.player)
  }
}
