/*
 * Converts RadioBroadcastFields.RadioPhotoAssets1, an object with one nullable url, to and from
 * JSON. fromJson takes url at selectName index 0 and breaks on any other result. toJson passes
 * through writeUrl, which writes url into the object the caller has open.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

internal object ProgrammeUrlAdapter : Adapter<RadioBroadcastFields.RadioPhotoAssets1> {
    private val RESPONSE_NAMES = listOf("url")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): RadioBroadcastFields.RadioPhotoAssets1 {
        // Null for an absent url and for an explicit JSON null alike, so {} and {"url": null} read
        // the same.
        var url: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                else -> break
            }
        }
        return RadioBroadcastFields.RadioPhotoAssets1(url = url)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RadioBroadcastFields.RadioPhotoAssets1,
    ) {
        writeUrl(writer, customScalarAdapters, value)
    }

    fun writeUrl(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RadioBroadcastFields.RadioPhotoAssets1,
    ) {
        // Emitted unconditionally, so a value read from {} is written as {"url": null}.
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
