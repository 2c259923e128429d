/*
 * Converts one radio broadcast object between JSON and GetNowPlayingQuery.RadioBroadcast. The six
 * string fields go through NullableStringAdapter, and the nested objects are delegated to their
 * own adapters wrapped in obj() and nullable(), with list() added for the two array fields.
 * fromJson fills local variables as keys arrive in any order and builds the object once the loop
 * ends, while toJson writes all eleven keys in FIELD_NAMES order. Every field is optional, so a
 * missing or null key simply yields null.
 */
package app.graphql.adapters

import app.graphql.GetNowPlayingQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object GetNowPlayingRadioBroadcastAdapter : Adapter<GetNowPlayingQuery.RadioBroadcast> {
  /**
   * The index in this list is the branch number in fromJson, so entry 0 is "id" and entry 10 is
   * "player"; adding or reordering a name means changing the matching when branch and toJson line
   * too.
   */
  private val FIELD_NAMES: List<String> =
    listOf("id", "from", "until", "name", "slug", "description", "radio_programmes",
        "radio_photo_assets", "core_broadcasters", "radio_presenters", "player")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetNowPlayingQuery.RadioBroadcast {
    // Every local starts as null, so a key absent from the JSON leaves that property null rather
    // than failing.
    var id: String? = null

    var from: String? = null

    var until: String? = null

    var name: String? = null

    var slug: String? = null

    var description: String? = null

    var radioProgrammes: GetNowPlayingQuery.RadioProgramme? = null

    var radioPhotoAssets: GetNowPlayingQuery.ProgrammePhotoAsset? = null

    var coreBroadcasters: List<GetNowPlayingQuery.CoreBroadcaster?>? = null

    var radioPresenters: List<GetNowPlayingQuery.RadioPresenter2?>? = null

    var player: GetNowPlayingQuery.Player2? = null

    // selectName matches the next key to an index; anything outside 0..10 takes the else branch,
    // which ends the loop so the object is built. A repeated key overwrites the earlier value.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> from = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> until = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> radioProgrammes =
            GetNowPlayingRadioProgrammeAdapter.obj().nullable().fromJson(reader,
                customScalarAdapters)
        7 -> radioPhotoAssets =
            GetNowPlayingProgrammePhotoAssetAdapter.obj().nullable().fromJson(reader,
                customScalarAdapters)
        // Reads an optional JSON array whose elements may each be null, so [null, {...}] gives a
        // two-element list with a null first entry.
        8 -> coreBroadcasters =
            GetNowPlayingCoreBroadcasterAdapter.obj().nullable().list().nullable().fromJson(reader,
                customScalarAdapters)
        9 -> radioPresenters =
            GetNowPlayingRadioPresenter2Adapter.obj().nullable().list().nullable().fromJson(reader,
                customScalarAdapters)
        10 -> player = GetNowPlayingPlayer2Adapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break;
      }
    }
    return GetNowPlayingQuery.RadioBroadcast(
        id = id,
        from = from,
        until = until,
        name = name,
        slug = slug,
        description = description,
        radioProgrammes = radioProgrammes,
        radioPhotoAssets = radioPhotoAssets,
        coreBroadcasters = coreBroadcasters,
        radioPresenters = radioPresenters,
        player = player,
    )
  }

  /**
   * The enclosing object braces come from the obj() wrapper the caller applies, so only names and
   * values are written here.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      GetNowPlayingQuery.RadioBroadcast) {
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("from")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.from)
    writer.name("until")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.until)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("slug")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("radio_programmes")
    GetNowPlayingRadioProgrammeAdapter.obj().nullable().toJson(writer,
        customScalarAdapters, value.radioProgrammes)
    writer.name("radio_photo_assets")
    GetNowPlayingProgrammePhotoAssetAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.radioPhotoAssets)
    writer.name("core_broadcasters")
    GetNowPlayingCoreBroadcasterAdapter.obj().nullable().list().nullable().toJson(writer,
        customScalarAdapters, value.coreBroadcasters)
    writer.name("radio_presenters")
    GetNowPlayingRadioPresenter2Adapter.obj().nullable().list().nullable().toJson(writer,
        customScalarAdapters, value.radioPresenters)
    writer.name("player")
    GetNowPlayingPlayer2Adapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.player)
  }
}
