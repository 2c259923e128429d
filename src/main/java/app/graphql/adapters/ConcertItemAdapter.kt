package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.GetClassicalConcertsQuery.Body
import app.graphql.GetClassicalConcertsQuery.CmsImageLandscape
import app.graphql.GetClassicalConcertsQuery.CmsImagePortrait
import app.graphql.GetClassicalConcertsQuery.ConcertItem
import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object ConcertItemAdapter : ResponseAdapter<ConcertItem> {
    /**
     * List order sets the index selectName returns, so it must stay aligned with branches 0 to 6
     * in deserialize.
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

    override fun serialize(writer: d_2, customScalarAdapters: CustomScalarAdapters, `value`: ConcertItem)
            = writeValue(writer, customScalarAdapters, value)

    /**
     * Every field is nullable, so a field missing from the response stays null instead of failing
     * the read.
     */
    override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConcertItem {
        var _id: String? = null
        var title: String? = null
        var subtitle: String? = null
        var introduction: String? = null
        var cmsImagePortrait: CmsImagePortrait? = null
        var cmsImageLandscape: CmsImageLandscape? = null
        var body: List<Body?>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Any result other than 0 to 6 ends the loop, and the item is built from what was
                // read so far.
                0 -> _id = Adapters.scalarAdapter.deserialize(reader, customScalarAdapters)
                1 -> title = Adapters.scalarAdapter.deserialize(reader, customScalarAdapters)
                2 -> subtitle = Adapters.scalarAdapter.deserialize(reader, customScalarAdapters)
                3 -> introduction = Adapters.scalarAdapter.deserialize(reader, customScalarAdapters)
                // Portrait and landscape use different adapters, StreamUrlAdapter and
                // StreamUrlAdapter2, because they yield CmsImagePortrait and CmsImageLandscape.
                // Swapping them breaks the types.
                4 -> cmsImagePortrait = Adapters.nullable(Adapters.obj(StreamUrlAdapter, false)).deserialize(reader, customScalarAdapters)
                5 -> cmsImageLandscape = Adapters.nullable(Adapters.obj(StreamUrlAdapter2, false)).deserialize(reader, customScalarAdapters)
                // body is a nullable list whose entries may each be null.
                6 -> body = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(ContentAdapter, true)))).deserialize(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return ConcertItem(_id, title, subtitle, introduction, cmsImagePortrait, cmsImageLandscape, body)
    }

    fun writeValue(writer: d_2, customScalarAdapters: CustomScalarAdapters,
            `value`: ConcertItem) {
        // Keys written here must match RESPONSE_NAMES, including the snake_case image keys, so the
        // output reads back through deserialize.
        writer.n("id")
        Adapters.scalarAdapter.serialize(writer, customScalarAdapters, value.id)
        writer.n("title")
        Adapters.scalarAdapter.serialize(writer, customScalarAdapters, value.title)
        writer.n("subtitle")
        Adapters.scalarAdapter.serialize(writer, customScalarAdapters, value.subtitle)
        writer.n("introduction")
        Adapters.scalarAdapter.serialize(writer, customScalarAdapters, value.introduction)
        writer.n("cms_image_portrait")
        Adapters.nullable(Adapters.obj(StreamUrlAdapter, false)).serialize(writer, customScalarAdapters, value.cmsImagePortrait)
        writer.n("cms_image_landscape")
        Adapters.nullable(Adapters.obj(StreamUrlAdapter2, false)).serialize(writer, customScalarAdapters, value.cmsImageLandscape)
        writer.n("body")
        Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(ContentAdapter, true)))).serialize(writer, customScalarAdapters, value.body)
    }
}
