/*
 * Apollo adapter for a broadcast item's asset, made of a required __typename and an optional audio
 * asset fragment. fromJson scans for __typename and fails without one. It then uses
 * possibleTypes(...).evaluate to decide whether the fragment applies, and only then rewinds so
 * SingleAssetAdapter can read the same object. toJson writes the fragment fields only when an
 * audio asset is present.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object RadioBroadcastItemAdapter :
    Adapter<RadioBroadcastItemFields.Asset> {
    private val TYPENAME_ONLY = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): RadioBroadcastItemFields.Asset {
        var audioAsset: RadioBroadcastItemFields.BodyAudioAsset? = null
        var typename: String? = null

        while (true) {
            when (reader.selectName(TYPENAME_ONLY)) {
                0 -> {
                    typename = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                else -> {
                    break
                }
            }
        }

        if (typename == null) {
            // A missing __typename is an error rather than a null, because the fragment choice
            // depends on it.
            throw IllegalStateException("__typename was not found".toString())
        }

        // The audio asset fragment is only read when the typename meets its condition
        if (possibleTypes("radio_broadcast_item_body_audio_asset").evaluate(customScalarAdapters.adapterContext.variables(),
                typename,
                customScalarAdapters.adapterContext,
                null)
        ) {
            // Rewinding lets SingleAssetAdapter start from the beginning of the object, including
            // fields passed over while looking for __typename.
            reader.rewind()
            audioAsset = SingleAssetAdapter.fromJson(reader, customScalarAdapters)
        }

        // For any typename that fails the condition, audioAsset stays null.
        return RadioBroadcastItemFields.Asset(
            typename = typename,
            audioAsset = audioAsset,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RadioBroadcastItemFields.Asset,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        if (value.audioAsset != null) {
            SingleAssetAdapter.toJson(writer, customScalarAdapters, value.audioAsset)
        }
    }
}
