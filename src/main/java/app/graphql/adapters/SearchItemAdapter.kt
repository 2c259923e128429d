package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.SearchQuery
import app.json.ResponseWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object SearchItemAdapter : ResponseAdapter<SearchQuery.SearchHit> {
    /**
     * Positions in this list are the indices selectName returns, so each when branch below depends
     * on this exact order; inserting a name shifts every later branch.
     */
    private val RESPONSE_NAMES = listOf("id", "type", "category", "category_id","category_slug", "slug", "title", "url", "image_url")
    /**
     * Every field is optional, so an empty object still yields a SearchHit with all nine fields
     * null.
     */
    override fun fromResponse(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQuery.SearchHit {
        var id: String? = null
        var type: String? = null
        var category: String? = null
        var categoryId: String? = null
        var categorySlug: String? = null
        var slug: String? = null
        var title: String? = null
        var url: String? = null
        var imageUrl: String? = null
        // Fields absent from the response keep null, and a name that appears twice overwrites the
        // earlier value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = Adapters.NullableStringAdapter.fromResponse(reader, customScalarAdapters)
                1 -> type = Adapters.NullableStringAdapter.fromResponse(reader, customScalarAdapters)
                2 -> category =  Adapters.NullableStringAdapter.fromResponse(reader, customScalarAdapters)
                3 -> categoryId = Adapters.NullableStringAdapter.fromResponse(reader, customScalarAdapters)
                4 -> categorySlug =  Adapters.NullableStringAdapter.fromResponse(reader, customScalarAdapters)
                5 -> slug = Adapters.NullableStringAdapter.fromResponse(reader, customScalarAdapters)
                6 -> title = Adapters.NullableStringAdapter.fromResponse(reader, customScalarAdapters)
                7 -> url = Adapters.NullableStringAdapter.fromResponse(reader, customScalarAdapters)
                8 -> imageUrl = Adapters.NullableStringAdapter.fromResponse(reader, customScalarAdapters)
                else -> break

            }
        }
        // Named arguments keep the mapping right where the key and property differ, such as
        // category_id to categoryId and image_url to imageUrl.
        return SearchQuery.SearchHit(
            id = id,
            type = type,
            category = category,
            categoryId = categoryId,
            categorySlug = categorySlug,
            slug = slug,
            title = title,
            url = url,
            imageUrl = imageUrl
        )
    }

    /**
     * Writes all nine keys in list order, null values included, so a hit with only an id still
     * emits every key.
     */
    override fun toResponse(writer: ResponseWriter, customScalarAdapters: CustomScalarAdapters, value: SearchQuery.SearchHit) {
        writer.name("id")
        Adapters.NullableStringAdapter.toResponse(writer, customScalarAdapters, value.id)
        writer.name("type")
        Adapters.NullableStringAdapter.toResponse(writer, customScalarAdapters, value.type)
        writer.name("category")
        Adapters.NullableStringAdapter.toResponse(writer, customScalarAdapters, value.category)
        writer.name("category_id")
        Adapters.NullableStringAdapter.toResponse(writer, customScalarAdapters, value.categoryId)
        writer.name("category_slug")
        Adapters.NullableStringAdapter.toResponse(writer, customScalarAdapters, value.categorySlug)
        writer.name("slug")
        Adapters.NullableStringAdapter.toResponse(writer, customScalarAdapters, value.slug)
        writer.name("title")
        Adapters.NullableStringAdapter.toResponse(writer, customScalarAdapters, value.title)
        writer.name("url")
        Adapters.NullableStringAdapter.toResponse(writer, customScalarAdapters, value.url)
        writer.name("image_url")
        Adapters.NullableStringAdapter.toResponse(writer, customScalarAdapters, value.imageUrl)
    }
}
