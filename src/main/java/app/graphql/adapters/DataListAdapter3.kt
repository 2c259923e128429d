package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.GetClassicalPlaylistsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Holds the playlists' "data" list, with each element parsed by ContentItemAdapter.
 */
object DataListAdapter3 : ResponseAdapter<GetClassicalPlaylistsQuery.CmsPlaylists> {
    private val FIELD_NAMES = listOf("data")
    override fun serialize(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClassicalPlaylistsQuery.CmsPlaylists) = write(writer, customScalarAdapters, value)

    override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClassicalPlaylistsQuery.CmsPlaylists {
        var data: List<GetClassicalPlaylistsQuery.Datum?>? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // Both the list and its elements may be null. {"data": null} gives null, and
                // {"data": [null, {...}]} keeps the null slot in place.
                0 -> data = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(ContentItemAdapter)))).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetClassicalPlaylistsQuery.CmsPlaylists(
            data = data
        )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClassicalPlaylistsQuery.CmsPlaylists) {
        writer.name("data")
        // The nesting must mirror deserialize exactly, or the written JSON will not parse back.
        Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(ContentItemAdapter)))).toJson(writer, customScalarAdapters, value.data)
    }
}
