/*
 * Reads and writes the single url member of a photo-asset object for RadioBroadcastItemFields,
 * leaving the object's braces to obj().
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Single-field adapter for RadioPhotoAssets2, which RadioBroadcastItemFieldsAdapter uses for radio_photo_assets.
 */
object RadioBroadcastItemRadioPhotoAssets2Adapter : Adapter<RadioBroadcastItemFields.RadioPhotoAssets2> {
    private val RESPONSE_NAMES = listOf("url")

    /**
     * With only one recognised name, any other selectName result stops the loop. An object without
     * url gives RadioPhotoAssets2 with url null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RadioBroadcastItemFields.RadioPhotoAssets2 {
        var url: String? = null
        while (true) {
            // An unlabelled break inside when leaves the while loop, the same as break@loop in the
            // other adapters.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return RadioBroadcastItemFields.RadioPhotoAssets2(
                url = url
        )
    }

    /**
     * Writes the url key even when its value is null, so the written object always has the key
     * that fromJson looks for.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RadioBroadcastItemFields.RadioPhotoAssets2) {
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
