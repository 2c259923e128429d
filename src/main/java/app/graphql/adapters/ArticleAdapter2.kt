package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.GetClassicalPlaylistByIdQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ArticleAdapter2 : ResponseAdapter<GetClassicalPlaylistByIdQuery.PlaylistItem> {
    /**
     * Each name's position is the when branch that reads it, so reordering this list means
     * renumbering the branches in deserialize.
     */
    private val RESPONSE_NAMES = listOf("id", "title", "url", "cms_image_portrait", "cms_image_landscape", "body")

    override fun serialize(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetClassicalPlaylistByIdQuery.PlaylistItem
    ) {
        toJson(writer, customScalarAdapters, value)
    }

    override fun deserialize(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetClassicalPlaylistByIdQuery.PlaylistItem {
        // Every field is nullable. A key missing from the response leaves its variable null and
        // does not fail.
        var _id: String? = null
        var _title: String? = null
        var _url: String? = null
        var _cms_image_portrait: GetClassicalPlaylistByIdQuery.CmsImagePortrait? = null
        var _cms_image_landscape: GetClassicalPlaylistByIdQuery.CmsImageLandscape? = null
        var _body: List<GetClassicalPlaylistByIdQuery.Article?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _id = Adapters.nullableString.deserialize(reader, customScalarAdapters)
                1 -> _title = Adapters.nullableString.deserialize(reader, customScalarAdapters)
                2 -> _url = Adapters.nullableString.deserialize(reader, customScalarAdapters)
                3 -> _cms_image_portrait =
                    Adapters.nullable(Adapters.obj(UrlItemAdapter)).deserialize(reader, customScalarAdapters)
                4 -> _cms_image_landscape = Adapters.nullable(Adapters.obj(UrlWrapperAdapter2))
                    .deserialize(reader, customScalarAdapters)
                // The list and each element may both be null, so a body like [null, {...}] gives a
                // list with a null entry.
                5 -> _body = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(TypenameArticleAdapter, true))))
                    .deserialize(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetClassicalPlaylistByIdQuery.PlaylistItem(
            _id,
            _title,
            _url,
            _cms_image_portrait,
            _cms_image_landscape,
            _body
        )
    }

    fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetClassicalPlaylistByIdQuery.PlaylistItem
    ) {
        // Writes fields in RESPONSE_NAMES order with the same adapters deserialize uses. Keep each
        // name and adapter in step with deserialize.
        writer.n("id")
        Adapters.nullableString.serialize(writer, customScalarAdapters, value.id)
        writer.n("title")
        Adapters.nullableString.serialize(writer, customScalarAdapters, value.title)
        writer.n("url")
        Adapters.nullableString.serialize(writer, customScalarAdapters, value.url)
        writer.n("cms_image_portrait")
        Adapters.nullable(Adapters.obj(UrlItemAdapter))
            .serialize(writer, customScalarAdapters, value.cms_image_portrait)
        // The two image fields have different types and adapters (UrlItemAdapter for portrait,
        // UrlWrapperAdapter2 for landscape), so they can't be swapped.
        writer.n("cms_image_landscape")
        Adapters.nullable(Adapters.obj(UrlWrapperAdapter2)).serialize(writer, customScalarAdapters, value.cms_image_landscape)
        writer.n("body")
        Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(TypenameArticleAdapter, true))))
            .serialize(writer, customScalarAdapters, value.body)
    }
}
