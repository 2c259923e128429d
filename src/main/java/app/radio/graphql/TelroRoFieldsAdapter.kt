/*
 * Reads and writes the TelroRoFields fragment of an album as JSON fields inside an object that the
 * caller opens and closes. fromJson fills local variables from whatever keys arrive and builds the
 * model once the loop ends. toJson writes all seven keys in list order, with nulls written out
 * too. The classical data is the only object field, so only it goes through obj(), which supplies
 * its own braces, and nullable(), which lets a JSON null stand for it.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Maps an album object onto TelroRoFields. Any of the seven fields may be missing, and a
 * missing one stays null.
 */
object TelroRoFieldsAdapter : Adapter<TelroRoFields> {
    /**
     * The branch numbers in fromJson are positions in this list, so a name moved here must be
     * moved there too. For example, "cover_url" sits at index 5 and so lands in coverUrl.
     */
    private val FIELD_NAMES: List<String> = listOf(
        "id", "slug", "artist", "name", "summary", "cover_url", "classical_data"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TelroRoFields {
        var id: String? = null
        var slug: String? = null
        var artist: String? = null
        var name: String? = null
        var summary: String? = null
        var coverUrl: String? = null
        var classicalData: TelroRoFields.ClassicalData2? = null

        loop@ while (true) {
            // A key that arrives twice keeps its later value, since each branch simply assigns.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> artist = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> summary = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> coverUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> classicalData = ClassicalDataAdapter.obj().nullable()
                    .fromJson(reader, customScalarAdapters)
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
     * Key names follow the JSON side, so coverUrl and classicalData go out as "cover_url" and
     * "classical_data", the names fromJson looks for.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TelroRoFields) {
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("slug")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)

        writer.name("artist")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.artist)

        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("summary")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.summary)

        writer.name("cover_url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.coverUrl)

        writer.name("classical_data")
        ClassicalDataAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.classicalData)
    }
}
