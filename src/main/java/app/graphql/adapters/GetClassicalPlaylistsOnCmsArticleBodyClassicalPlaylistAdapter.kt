/*
 * Reads and writes the fields of the cms_article_body_classical_playlist inline fragment. These
 * hold a single nullable playlist, handed to GetClassicalPlaylistsPlaylist2Adapter, and toJson
 * only forwards to writeValue.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetClassicalPlaylistsQuery.OnCmsArticleBodyClassicalPlaylist
import app.graphql.GetClassicalPlaylistsQuery.Playlist2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object GetClassicalPlaylistsOnCmsArticleBodyClassicalPlaylistAdapter : Adapter<OnCmsArticleBodyClassicalPlaylist> {
    /**
     * Only "playlist" is read. Index 0 is the single branch.
     */
    private val RESPONSE_NAMES = listOf("playlist")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OnCmsArticleBodyClassicalPlaylist) {
        writeValue(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnCmsArticleBodyClassicalPlaylist {
        // Stays null when the playlist is missing from the response.
        var playlist: Playlist2? = null
        while(true) {
            // The playlist goes through obj(true), which buffers it so
            // GetClassicalPlaylistsPlaylist2Adapter can rewind over it for its second pass.
            when (reader.selectName(RESPONSE_NAMES)) {
                // Uses the same GetClassicalPlaylistsPlaylist2Adapter chain as writeValue, so a round trip keeps
                // the Playlist2 shape.
                0 -> playlist = GetClassicalPlaylistsPlaylist2Adapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return OnCmsArticleBodyClassicalPlaylist(playlist)
    }

    /**
     * Writes into an object the caller has already opened. GetClassicalPlaylistsBodyAdapter
     * reaches it after writing __typename, so no begin or end of object is emitted here.
     */
    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            `value`: OnCmsArticleBodyClassicalPlaylist) {
        writer.name("playlist")
        // A null playlist is written as "playlist": null rather than omitted.
        GetClassicalPlaylistsPlaylist2Adapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.playlist)
    }
}
