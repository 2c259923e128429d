/*
 * Decodes and encodes a programme object that holds only its photo asset, nesting
 * GetNowPlayingProgrammePhotoAssetAdapter inside obj() and nullable(). toJson hands off to write,
 * which emits the single key. fromJson keeps reading keys until selectName returns something other
 * than 0.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetNowPlayingQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetNowPlayingRadioProgrammeAdapter : Adapter<GetNowPlayingQuery.RadioProgramme> {
    /**
     * Index 0 of this list is the only branch that fromJson handles.
     */
    private val FIELD_NAMES = listOf("radio_photo_assets")
    /**
     * toJson only forwards to write, so both produce the same output. Each writes just the key and
     * its value, and the obj() wrapper at the call site adds the braces.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetNowPlayingQuery.RadioProgramme) = write(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNowPlayingQuery.RadioProgramme {
        var radioPhotoAssets: GetNowPlayingQuery.ProgrammePhotoAsset? = null

        // If the key appears twice, the later object replaces the earlier one.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // The nested object is parsed by GetNowPlayingProgrammePhotoAssetAdapter. JSON null and a missing key both
                // leave radioPhotoAssets null.
                0 -> radioPhotoAssets = GetNowPlayingProgrammePhotoAssetAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetNowPlayingQuery.RadioProgramme(
            radioPhotoAssets = radioPhotoAssets
        )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetNowPlayingQuery.RadioProgramme) {
        // The key must stay "radio_photo_assets" to match FIELD_NAMES, or written output would
        // read back as null.
        writer.name("radio_photo_assets")
        GetNowPlayingProgrammePhotoAssetAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.radioPhotoAssets)
    }
}
