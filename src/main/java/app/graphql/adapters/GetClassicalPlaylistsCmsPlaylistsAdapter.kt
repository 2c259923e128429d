/*
 * Converts the CmsPlaylists wrapper of the classical playlists query, whose single "data" key
 * holds the list of playlist items. Reading and writing use the same composed adapter chain, so
 * both accept the same shapes; toJson simply forwards to write.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetClassicalPlaylistsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Holds the playlists' "data" list, with each element parsed by GetClassicalPlaylistsItemAdapter.
 */
object GetClassicalPlaylistsCmsPlaylistsAdapter : Adapter<GetClassicalPlaylistsQuery.CmsPlaylists> {
    private val FIELD_NAMES = listOf("data")
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClassicalPlaylistsQuery.CmsPlaylists) = write(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClassicalPlaylistsQuery.CmsPlaylists {
        var data: List<GetClassicalPlaylistsQuery.Item?>? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // The chain reads from the inside out: obj() handles each item's braces, the first
                // nullable() allows null items, list() reads the array and the last nullable()
                // allows "data": null. So [{...}, null] gives a two-element list whose second
                // entry is null.
                0 -> data = GetClassicalPlaylistsItemAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetClassicalPlaylistsQuery.CmsPlaylists(
            data = data
        )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClassicalPlaylistsQuery.CmsPlaylists) {
        writer.name("data")
        GetClassicalPlaylistsItemAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.data)
    }
}
