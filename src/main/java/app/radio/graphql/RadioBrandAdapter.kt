package app.radio.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Converts the radio brand JSON object to ProgramFields and back. Every field is optional.
 */
object RadioBrandAdapter : x5.a_2<ProgramFields> {
    /**
     * Positions here are the indices selectName returns, so the when branches below depend on this
     * order. For example, "radio_presenters" is index 8.
     */
    private val FIELD_NAMES: List<String> = listOf(
        "id", "mid", "slug", "name", "description", "url",
        "radio_photo_assets", "core_broadcasters", "radio_presenters"
    )

    override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgramFields {
        var id: String? = null
        var mid: String? = null
        var slug: String? = null
        var name: String? = null
        var description: String? = null
        var url: String? = null
        var photoAssets: ProgramFields.RadioPhotoAssets? = null
        var broadcasters: List<ProgramFields.CoreBroadcaster?>? = null
        var presenters: List<ProgramFields.RadioPresenter?>? = null

        // Reads keys until selectName gives an index with no branch. Keys absent from the JSON
        // leave their variable null.
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = x5.b_2.i.b(reader, customScalarAdapters)
                1 -> mid = x5.b_2.i.b(reader, customScalarAdapters)
                2 -> slug = x5.b_2.i.b(reader, customScalarAdapters)
                3 -> name = x5.b_2.i.b(reader, customScalarAdapters)
                4 -> description = x5.b_2.i.b(reader, customScalarAdapters)
                5 -> url = x5.b_2.i.b(reader, customScalarAdapters)
                6 -> photoAssets = x5.b_2.b(x5.b_2.d(UrlFieldAdapter, false, 1, null)).b(reader, customScalarAdapters)
                // Both the list and each of its entries may be null, so a null entry inside the
                // list is kept, not dropped.
                7 -> broadcasters = x5.b_2.b(
                    x5.b_2.a(x5.b_2.b(x5.b_2.d(CoreBroadcasterAdapter2, false, 1, null)))
                ).b(reader, customScalarAdapters)
                8 -> presenters = x5.b_2.b(
                    x5.b_2.a(x5.b_2.b(x5.b_2.d(NameFieldAdapter, false, 1, null)))
                ).b(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return ProgramFields(
            id = id,
            mid = mid,
            slug = slug,
            name = name,
            description = description,
            url = url,
            radioPhotoAssets = photoAssets,
            coreBroadcasters = broadcasters,
            radioPresenters = presenters
        )
    }

    /**
     * Keys repeat FIELD_NAMES in the same order. Add a new field in both places.
     */
    override fun a(writer: b6.d_2, customScalarAdapters: CustomScalarAdapters, value: ProgramFields) {
        writer.n("id")
        x5.b_2.i.a(writer, customScalarAdapters, value.id)

        writer.n("mid")
        x5.b_2.i.a(writer, customScalarAdapters, value.mid)

        writer.n("slug")
        x5.b_2.i.a(writer, customScalarAdapters, value.slug)

        writer.n("name")
        x5.b_2.i.a(writer, customScalarAdapters, value.name)

        writer.n("description")
        x5.b_2.i.a(writer, customScalarAdapters, value.description)

        writer.n("url")
        x5.b_2.i.a(writer, customScalarAdapters, value.url)

        writer.n("radio_photo_assets")
        x5.b_2.b(x5.b_2.d(UrlFieldAdapter, false, 1, null)).a(writer, customScalarAdapters, value.radioPhotoAssets)

        writer.n("core_broadcasters")
        x5.b_2.b(
            x5.b_2.a(x5.b_2.b(x5.b_2.d(CoreBroadcasterAdapter2, false, 1, null)))
        ).a(writer, customScalarAdapters, value.coreBroadcasters)

        writer.n("radio_presenters")
        x5.b_2.b(
            x5.b_2.a(x5.b_2.b(x5.b_2.d(NameFieldAdapter, false, 1, null)))
        ).a(writer, customScalarAdapters, value.radioPresenters)
    }
}
