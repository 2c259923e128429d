/*
 * Converts RadioBroadcastItemFields to and from a JSON object with eight keys: four nullable
 * strings, a nullable body list and three nullable nested objects, each handled by its own
 * adapter. fromJson collects values by key until selectName yields a position outside 0..7, then
 * builds the result once. toJson writes the eight keys in RESPONSE_NAMES order. Only body uses
 * obj(true), while the three single objects use obj(false), and each key passes the same flag in
 * both directions.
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

object RadioBroadcastItemFieldsAdapter : Adapter<RadioBroadcastItemFields> {
    /**
     * Positions 0..7 in this list are the branch numbers in the when of fromJson, so keep both in
     * step when adding or moving a key.
     */
    private val RESPONSE_NAMES = listOf("id", "name", "url", "published_at", "body", "radio_photo_assets", "radio_programmes", "player")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RadioBroadcastItemFields {
        var id: String? = null
        var name: String? = null
        var url: String? = null
        var publishedAt: String? = null
        var body: List<RadioBroadcastItemFields.Body2?>? = null
        var radioPhotoAssets: RadioBroadcastItemFields.RadioPhotoAssets2? = null
        var radioProgrammes: RadioBroadcastItemFields.RadioProgrammes2? = null
        var player: RadioBroadcastItemFields.Player2? = null
        // The label lets the else branch leave the while loop from inside when.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> publishedAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Example: [{...}, null] gives a two-item body list whose second item is null. A
                // JSON null instead leaves body null.
                4 -> body = RadioBroadcastItemBodyAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                5 -> radioPhotoAssets = RadioBroadcastItemRadioPhotoAssets2Adapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                // radio_programmes is read by BroadcasterNodeAdapter into
                // RadioBroadcastItemFields.RadioProgrammes2.
                6 -> radioProgrammes = BroadcasterNodeAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                7 -> player = RadioBroadcastItemPlayer2Adapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Any key not seen stays null in the result.
        return RadioBroadcastItemFields(
                id = id,
                name = name,
                url = url,
                publishedAt = publishedAt,
                body = body,
                radioPhotoAssets = radioPhotoAssets,
                radioProgrammes = radioProgrammes,
                player = player
        )
    }

    /**
     * Every key is written, null or not, and the adapter chains must match those in fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RadioBroadcastItemFields) {
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("published_at")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.publishedAt)
        writer.name("body")
        RadioBroadcastItemBodyAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.body)
        writer.name("radio_photo_assets")
        RadioBroadcastItemRadioPhotoAssets2Adapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.radioPhotoAssets)
        writer.name("radio_programmes")
        BroadcasterNodeAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.radioProgrammes)
        writer.name("player")
        RadioBroadcastItemPlayer2Adapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.player)
    }
}
