/*
 * Reads and writes one search hit as a JSON object with nine optional string fields. fromJson
 * matches each incoming name against RESPONSE_NAMES, stores the value in the matching local, and
 * builds the SearchHit once the loop ends. toJson writes the same nine keys back in list order.
 * Every field goes through NullableStringAdapter, so a JSON null becomes a Kotlin null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.SearchQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object SearchItemAdapter : Adapter<SearchQuery.SearchHit> {
    /**
     * Positions in this list are the indices matched by the when in fromJson, so inserting or
     * reordering a name means renumbering the branches too.
     */
    private val RESPONSE_NAMES = listOf("id", "type", "category", "category_id","category_slug", "slug", "title", "url", "image_url")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQuery.SearchHit {
        // Each local starts null, so a key absent from the input leaves that field null. If a key
        // appears twice, the later value overwrites the earlier one.
        var id: String? = null
        var type: String? = null
        var category: String? = null
        var categoryId: String? = null
        var categorySlug: String? = null
        var slug: String? = null
        var title: String? = null
        var url: String? = null
        var imageUrl: String? = null
        while (true) {
            // selectName yields the index of a listed key in RESPONSE_NAMES; any other result ends
            // the loop, and the hit is built from what was collected.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> category =  NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> categoryId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> categorySlug =  NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break

            }
        }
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
     * All nine keys are always emitted, with nulls written as JSON null. For example, a hit read
     * from input holding only "id" and "title" is written back with seven extra null keys.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchQuery.SearchHit) {
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("type")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("category")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.category)
        writer.name("category_id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.categoryId)
        writer.name("category_slug")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.categorySlug)
        writer.name("slug")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("image_url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
    }
}
