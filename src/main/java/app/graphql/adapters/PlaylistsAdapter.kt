package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.GetClassicalPlaylistByIdQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Top-level data for the playlist query. cms_playlists is nullable and handed to DataListAdapter7.
 */
object PlaylistsAdapter : ResponseAdapter<GetClassicalPlaylistByIdQuery.Data> {
    private val RESPONSE_NAMES = listOf("cms_playlists")
    override fun serialize(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetClassicalPlaylistByIdQuery.Data
    ) {
        toJson(writer, customScalarAdapters, value)
    }

    override fun deserialize(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetClassicalPlaylistByIdQuery.Data {
        // Null when cms_playlists is absent or null.
        var _cmsPlaylists: GetClassicalPlaylistByIdQuery.CmsPlaylists? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _cmsPlaylists = Adapters.nullable(Adapters.obj(DataListAdapter7)).deserialize(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetClassicalPlaylistByIdQuery.Data(
            _cmsPlaylists
        )
    }

    fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetClassicalPlaylistByIdQuery.Data
    ) {
        // The JSON key matches the Kotlin property cms_playlists. Keep both in step with
        // RESPONSE_NAMES.
        writer.n("cms_playlists")
        Adapters.nullable(Adapters.obj(DataListAdapter7)).serialize(writer, customScalarAdapters, value.cms_playlists)
    }
}
