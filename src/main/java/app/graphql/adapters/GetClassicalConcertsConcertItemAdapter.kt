/*
 * Maps one concert entry of GetClassicalConcertsQuery between JSON and ConcertItem. fromJson walks
 * the object's keys through RESPONSE_NAMES and fills one local per known key, leaving absent keys
 * null, then builds the item positionally. writeValue emits the same seven keys in the same order.
 * The nested images go through the portrait and landscape adapters wrapped by obj().nullable(),
 * and the body array goes through GetClassicalConcertsBodyAdapter. Only fields are read and
 * written here, so an outer obj() must open and close the object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetClassicalConcertsQuery.Body
import app.graphql.GetClassicalConcertsQuery.CmsImageLandscape
import app.graphql.GetClassicalConcertsQuery.CmsImagePortrait
import app.graphql.GetClassicalConcertsQuery.ConcertItem
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object GetClassicalConcertsConcertItemAdapter : Adapter<ConcertItem> {
    /**
     * The index of each name is the branch that fromJson selects for it. Reordering this list
     * means renumbering the when branches to match.
     */
    private val RESPONSE_NAMES = listOf(
        "id",
        "title",
        "subtitle",
        "introduction",
        "cms_image_portrait",
        "cms_image_landscape",
        "body"
    )

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ConcertItem)
            = writeValue(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConcertItem {
        var _id: String? = null
        var title: String? = null
        var subtitle: String? = null
        var introduction: String? = null
        var cmsImagePortrait: CmsImagePortrait? = null
        var cmsImageLandscape: CmsImageLandscape? = null
        var body: List<Body?>? = null
        // The loop ends when selectName returns a value outside 0..6. Until then, each listed key
        // found overwrites its local.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> introduction = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Portrait and landscape use different adapters, GetClassicalConcertsCmsImagePortraitAdapter and
                // StreamUrlAdapter2, because they yield CmsImagePortrait and CmsImageLandscape.
                // Swapping them breaks the types.
                4 -> cmsImagePortrait = GetClassicalConcertsCmsImagePortraitAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                5 -> cmsImageLandscape = GetClassicalConcertsCmsImageLandscapeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // There are four layers here. The outer nullable allows "body": null, list() walks
                // the array, and the inner nullable allows null elements. obj(true) buffers each
                // element object before GetClassicalConcertsBodyAdapter reads it.
                6 -> body = GetClassicalConcertsBodyAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Arguments are positional, so they must follow ConcertItem's constructor order. For
        // example, swapping title and subtitle here would still compile but would silently
        // exchange the two values.
        return ConcertItem(_id, title, subtitle, introduction, cmsImagePortrait, cmsImageLandscape, body)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            `value`: ConcertItem) {
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("subtitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
        writer.name("introduction")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.introduction)
        writer.name("cms_image_portrait")
        GetClassicalConcertsCmsImagePortraitAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cmsImagePortrait)
        writer.name("cms_image_landscape")
        GetClassicalConcertsCmsImageLandscapeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cmsImageLandscape)
        writer.name("body")
        GetClassicalConcertsBodyAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.body)
    }
}
