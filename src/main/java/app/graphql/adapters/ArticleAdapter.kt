package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.GetClassicalConcertByIdQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes a ConcertData object. Every field is optional and stays null when absent.
 */
object ArticleAdapter : ResponseAdapter<GetClassicalConcertByIdQuery.ConcertData>  {
    /**
     * Each name's position is the index the when branches below match on. Reordering this list
     * without renumbering them puts values into the wrong fields.
     */
    private val RESPONSE_NAMES = listOf(
        "id",
        "title",
        "subtitle",
        "introduction",
        "url",
        "cms_image_portrait",
        "cms_image_landscape",
        "body",
        "radio_programmes"
    )

    override fun fromResponse(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetClassicalConcertByIdQuery.ConcertData {
        var id: String? = null
        var title: String? = null
        var subtitle: String? = null
        var introduction: String? = null
        var url: String? = null
        var cmsImagePortrait: GetClassicalConcertByIdQuery.CmsImagePortrait? = null
        var cmsImageLandscape: GetClassicalConcertByIdQuery.CmsImageLandscape? = null
        var body: List<GetClassicalConcertByIdQuery.Body?>? = null
        var radioProgrammes: GetClassicalConcertByIdQuery.RadioProgrammes2? = null
        // Runs until selectName returns an index outside the list. A key seen twice keeps its last
        // value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = app.apollo.Adapters.stringScalarAdapter.read(reader, customScalarAdapters)
                1 -> title = app.apollo.Adapters.stringScalarAdapter.read(reader, customScalarAdapters)

                2 -> subtitle =
                    app.apollo.Adapters.stringScalarAdapter.read(reader, customScalarAdapters)

                3 -> introduction =
                    app.apollo.Adapters.stringScalarAdapter.read(reader, customScalarAdapters)

                4 -> url = app.apollo.Adapters.stringScalarAdapter.read(reader, customScalarAdapters)
                // The two image objects use different adapters: UrlAltAdapter for portrait and
                // UrlAdapter6 for landscape. Swapping them would break typing, since their result
                // types differ.
                5 -> cmsImagePortrait =
                    Adapters.nullable(Adapters.obj(UrlAltAdapter, false)).fromResponse(reader, customScalarAdapters)

                6 -> cmsImageLandscape =
                    Adapters.nullable(Adapters.obj(UrlAdapter6, false)).fromResponse(reader, customScalarAdapters)

                // A null element keeps its place in the list, so body positions match the
                // response; a null "body" stays null.
                7 -> body = Adapters.nullable(
                    Adapters.list(
                        Adapters.nullable(
                            Adapters.adapterWithFlag(ContentTypeAdapter, true)
                        )
                    )
                ).fromResponse(reader, customScalarAdapters)

                8 -> radioProgrammes = Adapters.nullable(Adapters.obj(NamedEntityAdapter, false)).fromResponse(reader, customScalarAdapters)

                else -> break
            }
        }

        // No field is required, so an empty object gives a ConcertData with all nine fields null.
        return GetClassicalConcertByIdQuery.ConcertData(
            id = id,
            title = title,
            subtitle = subtitle,
            introduction = introduction,
            url = url,
            cmsImagePortrait = cmsImagePortrait,
            cmsImageLandscape = cmsImageLandscape,
            body = body,
            radioProgrammes = radioProgrammes
        )
    }

    override fun toResponse(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetClassicalConcertByIdQuery.ConcertData,
    ) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetClassicalConcertByIdQuery.ConcertData,
    ) {


        // Inside this block, write means Adapters.stringScalarAdapter.write for the five plain
        // string fields.
        with(Adapters.stringScalarAdapter) {
            writer.name("id")
            write(writer, customScalarAdapters, value.id)
            writer.name("title")
            write(writer, customScalarAdapters, value.title)
            writer.name("subtitle")
            write(writer, customScalarAdapters, value.subtitle)
            writer.name("introduction")
            write(writer, customScalarAdapters, value.introduction)
            writer.name("url")
            write(writer, customScalarAdapters, value.url)
        }
        // Keys are written in the same order as RESPONSE_NAMES, each with the same adapter chain
        // as the read, so output reads back unchanged.
        writer.name("cms_image_portrait")
        Adapters.nullable(Adapters.obj(UrlAltAdapter, false)).toResponse(writer, customScalarAdapters, value.cmsImagePortrait)

        writer.name("cms_image_landscape")
        Adapters.nullable(Adapters.obj(UrlAdapter6, false)).toResponse(writer, customScalarAdapters, value.cmsImageLandscape)

        writer.name("body")
        Adapters.nullable(
            Adapters.list(
                Adapters.nullable(
                    Adapters.adapterWithFlag(ContentTypeAdapter, true)
                )
            )
        ).toResponse(writer, customScalarAdapters, value.body)

        writer.name("radio_programmes")
        Adapters.nullable(Adapters.obj(NamedEntityAdapter, false)).toResponse(writer, customScalarAdapters, value.radioProgrammes)
    }
}
