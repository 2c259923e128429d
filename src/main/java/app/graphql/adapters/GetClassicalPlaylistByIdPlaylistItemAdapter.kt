/*
 * Converts one playlist entry of GetClassicalPlaylistByIdQuery between JSON and PlaylistItem.
 * fromJson reads six keys in any order into nullable locals, then constructs the item
 * positionally. It delegates the two image objects to the portrait and landscape adapters and the
 * body array to GetClassicalPlaylistByIdBody2Adapter. toJson writes the same keys in list order.
 * The cms playlists adapter reaches it through its data list and wraps it in obj(), so this
 * adapter sees only the fields.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetClassicalPlaylistByIdQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetClassicalPlaylistByIdPlaylistItemAdapter : Adapter<GetClassicalPlaylistByIdQuery.PlaylistItem> {
    /**
     * The position of each key is the when branch that reads it; for example, "url" at index 2
     * fills _url. Inserting a key means shifting the branch numbers after it.
     */
    private val RESPONSE_NAMES = listOf("id", "title", "url", "cms_image_portrait", "cms_image_landscape", "body")


    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetClassicalPlaylistByIdQuery.PlaylistItem {
        var _id: String? = null
        var _title: String? = null
        var _url: String? = null
        var _cms_image_portrait: GetClassicalPlaylistByIdQuery.CmsImagePortrait? = null
        var _cms_image_landscape: GetClassicalPlaylistByIdQuery.CmsImageLandscape? = null
        var _body: List<GetClassicalPlaylistByIdQuery.Body2?>? = null
        // A key missing from the response leaves its local null. For example, an object holding
        // only id yields a PlaylistItem with five null fields.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> _cms_image_portrait =
                    GetClassicalPlaylistByIdCmsImagePortraitAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                4 -> _cms_image_landscape = GetClassicalPlaylistByIdCmsImageLandscapeAdapter.obj().nullable()
                    .fromJson(reader, customScalarAdapters)
                // obj(true) buffers every non-null body element before
                // GetClassicalPlaylistByIdBody2Adapter parses it. The outer nullable accepts a
                // null body, and the inner one accepts null elements.
                5 -> _body = GetClassicalPlaylistByIdBody2Adapter.obj(true).nullable().list().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Arguments are passed by position, so they must line up with the order of PlaylistItem's
        // constructor parameters.
        return GetClassicalPlaylistByIdQuery.PlaylistItem(
            _id,
            _title,
            _url,
            _cms_image_portrait,
            _cms_image_landscape,
            _body
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetClassicalPlaylistByIdQuery.PlaylistItem
    ) {
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("cms_image_portrait")
        GetClassicalPlaylistByIdCmsImagePortraitAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.cmsImagePortrait)
        // The two image fields have different types and adapters (GetClassicalPlaylistByIdCmsImagePortraitAdapter for portrait,
        // GetClassicalPlaylistByIdCmsImageLandscapeAdapter for landscape), so they can't be swapped.
        writer.name("cms_image_landscape")
        GetClassicalPlaylistByIdCmsImageLandscapeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cmsImageLandscape)
        writer.name("body")
        GetClassicalPlaylistByIdBody2Adapter.obj(true).nullable().list().nullable()
            .toJson(writer, customScalarAdapters, value.body)
    }
}
