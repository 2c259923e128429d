/*
 * Sits at the top of the GetClassicalPlaylistByIdQuery response. The single cms_playlists value
 * leads to the data list, then to each playlist item and to its image and body adapters. Reading
 * and writing each cover exactly one key.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetClassicalPlaylistByIdQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Top-level data for the playlist query. cms_playlists is nullable and handed to GetClassicalPlaylistByIdCmsPlaylistsAdapter.
 */
object GetClassicalPlaylistByIdDataAdapter : Adapter<GetClassicalPlaylistByIdQuery.Data> {
    private val RESPONSE_NAMES = listOf("cms_playlists")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetClassicalPlaylistByIdQuery.Data {
        // An absent key and "cms_playlists": null both leave this null, and Data is still built
        // instead of failing.
        var _cmsPlaylists: GetClassicalPlaylistByIdQuery.CmsPlaylists? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _cmsPlaylists = GetClassicalPlaylistByIdCmsPlaylistsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetClassicalPlaylistByIdQuery.Data(
            _cmsPlaylists
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetClassicalPlaylistByIdQuery.Data
    ) {
        writer.name("cms_playlists")
        // obj() supplies the braces around the nested fields, because the cms playlists adapter
        // writes only names and values.
        GetClassicalPlaylistByIdCmsPlaylistsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cmsPlaylists)
    }
}
