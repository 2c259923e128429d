package app.radio.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Maps an album object onto TelroRoFields. Any of the seven fields may be missing, and a
 * missing one stays null.
 */
object ClassicalAlbumAdapter : x5.a_2<TelroRoFields> {
    /**
     * Index order must match the when branches: "cover_url" is 5 and fills coverUrl,
     * "classical_data" is 6 and fills classicalData.
     */
    private val FIELD_NAMES: List<String> = listOf(
        "id", "slug", "artist", "name", "summary", "cover_url", "classical_data"
    )

    override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TelroRoFields {
        var id: String? = null
        var slug: String? = null
        var artist: String? = null
        var name: String? = null
        var summary: String? = null
        var coverUrl: String? = null
        var classicalData: TelroRoFields.ClassicalData? = null

        // Stops at the first index with no branch. A repeated key overwrites the value read
        // earlier.
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = x5.b_2.i.b(reader, customScalarAdapters)
                1 -> slug = x5.b_2.i.b(reader, customScalarAdapters)
                2 -> artist = x5.b_2.i.b(reader, customScalarAdapters)
                3 -> name = x5.b_2.i.b(reader, customScalarAdapters)
                4 -> summary = x5.b_2.i.b(reader, customScalarAdapters)
                5 -> coverUrl = x5.b_2.i.b(reader, customScalarAdapters)
                6 -> classicalData = x5.b_2.b(x5.b_2.d(ClassicalDataAdapter, false, 1, null))
                    .b(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return TelroRoFields(
            id = id,
            slug = slug,
            artist = artist,
            name = name,
            summary = summary,
            coverUrl = coverUrl,
            classicalData = classicalData
        )
    }

    /**
     * Keys use the JSON spellings, such as "cover_url", not the Kotlin property names.
     */
    override fun a(writer: b6.d_2, customScalarAdapters: CustomScalarAdapters, value: TelroRoFields) {
        writer.n("id")
        x5.b_2.i.a(writer, customScalarAdapters, value.id)

        writer.n("slug")
        x5.b_2.i.a(writer, customScalarAdapters, value.slug)

        writer.n("artist")
        x5.b_2.i.a(writer, customScalarAdapters, value.artist)

        writer.n("name")
        x5.b_2.i.a(writer, customScalarAdapters, value.name)

        writer.n("summary")
        x5.b_2.i.a(writer, customScalarAdapters, value.summary)

        writer.n("cover_url")
        x5.b_2.i.a(writer, customScalarAdapters, value.coverUrl)

        writer.n("classical_data")
        x5.b_2.b(x5.b_2.d(ClassicalDataAdapter, false, 1, null))
            .a(writer, customScalarAdapters, value.classicalData)
    }
}
