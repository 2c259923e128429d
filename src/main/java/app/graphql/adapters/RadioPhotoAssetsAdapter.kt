package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.GetNowPlayingQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RadioPhotoAssetsAdapter : ResponseAdapter<GetNowPlayingQuery.RadioProgramme> {
    private val FIELD_NAMES = listOf("radio_photo_assets")
    override fun serialize(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetNowPlayingQuery.RadioProgramme) = write(writer, customScalarAdapters, value)

    override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNowPlayingQuery.RadioProgramme {
        var radioPhotoAssets: GetNowPlayingQuery.ProgrammePhotoAsset? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // The nested object is parsed by ImageUrlAdapter. JSON null and a missing key both
                // leave radioPhotoAssets null.
                0 -> radioPhotoAssets = Adapters.nullable(Adapters.obj(ImageUrlAdapter)).fromJson(reader, customScalarAdapters)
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
        Adapters.nullable(Adapters.obj(ImageUrlAdapter)).toJson(writer, customScalarAdapters, value.radioPhotoAssets)
    }
}
