/*
 * Handles the cms_playlists wrapper of GetClassicalPlaylistByIdQuery, whose only field is the data
 * array of playlist items. Both directions pass data through the same adapter chain built on
 * GetClassicalPlaylistByIdPlaylistItemAdapter, so reading and writing stay symmetric.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetClassicalPlaylistByIdQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object GetClassicalPlaylistByIdCmsPlaylistsAdapter : Adapter<GetClassicalPlaylistByIdQuery.CmsPlaylists> {
    private val FIELD_NAMES = listOf("data")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClassicalPlaylistByIdQuery.CmsPlaylists {
        // Stays null unless a data key is present. An empty JSON array gives an empty list, and
        // [null] gives a list with one null element.
        var data: List<GetClassicalPlaylistByIdQuery.PlaylistItem?>? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // Both the list and its elements may be null. The element adapter is
                // GetClassicalPlaylistByIdPlaylistItemAdapter even though the elements are typed as Data.
                0 -> data = GetClassicalPlaylistByIdPlaylistItemAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return GetClassicalPlaylistByIdQuery.CmsPlaylists(data)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClassicalPlaylistByIdQuery.CmsPlaylists) {
        writer.name("data")
        // This must mirror the read chain in fromJson. With a plain obj(), each non-null item is
        // wrapped in its own object.
        GetClassicalPlaylistByIdPlaylistItemAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.data)
    }
}
