package app.radio.graphql

import com.apollographql.apollo3.api.BooleanExpressions
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object RadioBroadcastItemAdapter :
    x5.a_2<RadioBroadcastItemFields.Asset> {
    private val TYPENAME_ONLY = listOf("__typename")

    override fun b(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): RadioBroadcastItemFields.Asset {
        var audioAsset: RadioBroadcastItemFields.BodyAudioAsset? = null
        var typename: String? = null

        // Only __typename is consumed here; the fragment's fields are left for SingleAssetAdapter.
        while (true) {
            when (reader.selectName(TYPENAME_ONLY)) {
                0 -> {
                    typename = x5.b_2.a.b(reader, customScalarAdapters)
                }
                else -> {
                    break
                }
            }
        }

        // __typename is required because the fragment condition below is evaluated against it;
        // reading fails here without it.
        if (typename == null) {
            throw IllegalStateException("__typename was not found".toString())
        }

        // The audio asset fragment is only read when the typename meets its condition
        if (BooleanExpressions.a(
                BooleanExpressions.c("radio_broadcast_item_body_audio_asset"),
                customScalarAdapters.e().c(),
                typename,
                customScalarAdapters.e(),
                null
            )
        ) {
            reader.q()
            // When the condition fails, audioAsset stays null and the asset carries only its
            // typename.
            audioAsset = SingleAssetAdapter.b(reader, customScalarAdapters)
        }

        return RadioBroadcastItemFields.Asset(
            __typename = typename,
            audioAsset = audioAsset,
        )
    }

    override fun a(
        writer: b6.d_2,
        customScalarAdapters: CustomScalarAdapters,
        value: RadioBroadcastItemFields.Asset,
    ) {
        writer.n("__typename")
        x5.b_2.a.a(writer, customScalarAdapters, value.__typename)

        // A null asset writes only __typename, matching a response whose typename did not select
        // the fragment.
        if (value.audioAsset != null) {
            SingleAssetAdapter.a(writer, customScalarAdapters, value.audioAsset)
        }
    }
}
