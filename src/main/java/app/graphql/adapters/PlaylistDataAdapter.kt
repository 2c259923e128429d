package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.GetClassicalPlaylistsQuery.OnCmsArticleBodyClassicalPlaylist
import app.graphql.GetClassicalPlaylistsQuery.Playlist2
import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object PlaylistDataAdapter : ResponseAdapter<OnCmsArticleBodyClassicalPlaylist> {
    /**
     * Only "playlist" is read. Index 0 is the single branch.
     */
    private val RESPONSE_NAMES = listOf("playlist")

    override fun serialize(writer: d_2, customScalarAdapters: CustomScalarAdapters, `value`: OnCmsArticleBodyClassicalPlaylist) {
        writeValue(writer, customScalarAdapters, value)
    }

    override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnCmsArticleBodyClassicalPlaylist {
        // Stays null when the playlist is missing from the response.
        var playlist: Playlist2? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Uses the same ConcertFragmentAdapter chain as writeValue, so a round trip keeps
                // the Playlist2 shape.
                0 -> playlist = Adapters.nullable(Adapters.obj(ConcertFragmentAdapter, true)).deserialize(reader, customScalarAdapters)
                else -> break
            }
        }
        return OnCmsArticleBodyClassicalPlaylist(playlist)
    }

    fun writeValue(writer: d_2, customScalarAdapters: CustomScalarAdapters,
            `value`: OnCmsArticleBodyClassicalPlaylist) {
        writer.n("playlist")
        Adapters.nullable(Adapters.obj(ConcertFragmentAdapter, true)).serialize(writer, customScalarAdapters, value.playlist)
    }
}
