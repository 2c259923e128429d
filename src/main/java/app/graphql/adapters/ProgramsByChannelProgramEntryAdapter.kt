/*
 * Splits one JSON object into a ProgramEntry made of its __typename and the ProgramFields
 * fragment, and writes both back into one flat object. fromJson passes over the object twice, so
 * its reader must support rewind.
 */
package app.graphql.adapters

import app.graphql.ProgramsByChannelQuery.ProgramEntry
import app.radio.graphql.ProgramFieldsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * ProgramEntry holds its __typename together with the ProgramFieldsAdapter fields, and both are taken
 * from the same JSON object.
 */
object ProgramsByChannelProgramEntryAdapter : Adapter<ProgramEntry> {

    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgramEntry {
        var typename: String? = null

        // This loop reads to the end of the object and skips every key but __typename.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment adapter reads its fields from the same object
        reader.rewind()
        // After the rewind, ProgramFieldsAdapter sees the whole object from its first key.
        val radioBrandFields = ProgramFieldsAdapter.fromJson(reader, customScalarAdapters)

        // A missing __typename makes typename!! throw NullPointerException here.
        return ProgramEntry(
            typename = typename!!,
            fragment = radioBrandFields
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProgramEntry) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // The fragment fields are written after __typename into the same object, the layout
        // fromJson expects.
        ProgramFieldsAdapter.toJson(writer, customScalarAdapters, value.fragment)
    }

}
