package app.graphql.adapters

import app.apollo.b_2
import app.apollo.a_2
import app.graphql.GetClassicalPlaylistByIdQuery
import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object DataListAdapter7 : a_2<GetClassicalPlaylistByIdQuery.CmsPlaylists> {
    private val FIELD_NAMES = listOf("data")
    override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClassicalPlaylistByIdQuery.CmsPlaylists {
        var data: List<GetClassicalPlaylistByIdQuery.Data?>? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // Both the list and its elements may be null. The element adapter is
                // ArticleAdapter2 even though the elements are typed as Data.
                0 -> data = b_2.b(b_2.a(b_2.b(b_2.d(ArticleAdapter2, false)))).b(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // An absent "data" key gives CmsPlaylists with a null list.
        return GetClassicalPlaylistByIdQuery.CmsPlaylists(data)
    }

    override fun a(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: GetClassicalPlaylistByIdQuery.CmsPlaylists) {
        writer.n("data")
        b_2.b(b_2.a(b_2.b(b_2.d(ArticleAdapter2, false)))).a(writer, customScalarAdapters, value.data)
    }
}
