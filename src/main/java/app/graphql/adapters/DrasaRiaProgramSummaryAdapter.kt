/*
 * Maps one programme summary object between JSON and DrasaRiaQuery.ProgramSummary. fromJson
 * gathers name, slug and the broadcast item count. toJson forwards to write, which emits the same
 * three keys. Every field is nullable, so a missing key leaves its field null instead of throwing.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import app.graphql.DrasaRiaQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DrasaRiaProgramSummaryAdapter : Adapter<DrasaRiaQuery.ProgramSummary> {
    /**
     * Order fixes the branch indices below: 0 name, 1 slug, 2 radio_broadcast_items_count.
     */
    private val FIELD_NAMES = listOf("name", "slug", "radio_broadcast_items_count")
    /**
     * Forwards the value unchanged to write, so any change to the output belongs in write.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DrasaRiaQuery.ProgramSummary) = write(writer, customScalarAdapters, value)

    /**
     * The loop ends as soon as selectName gives an index outside 0 to 2. A repeated key overwrites
     * the earlier value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DrasaRiaQuery.ProgramSummary {
        var name: String? = null
        var slug: String? = null
        var count: Int? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The JSON key "radio_broadcast_items_count" is stored as count. A missing value
                // stays null rather than becoming 0.
                2 -> count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // For example, {"name":"X","radio_broadcast_items_count":3} gives name "X", slug null and
        // count 3.
        return DrasaRiaQuery.ProgramSummary(
            name = name,
            slug = slug,
            count = count,
        )
    }

    /**
     * All three keys are always written, nulls included, so a round trip keeps absent fields null.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DrasaRiaQuery.ProgramSummary) {
        // Only names and values are written here, so the enclosing object must already be open, as
        // obj() in DrasaRiaRadioProgrammes2Adapter does.
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("slug")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)

        writer.name("radio_broadcast_items_count")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.count)
    }
}
