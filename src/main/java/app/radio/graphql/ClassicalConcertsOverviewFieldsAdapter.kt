/*
 * Converts an overview of classical concerts (an id, a description and a published flag) between
 * JSON and ClassicalConcertsOverviewFields. fromJson gathers the three values while selectName
 * reports listed keys and then builds the object. toJson writes them back in the same order.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object ClassicalConcertsOverviewFieldsAdapter :
    Adapter<ClassicalConcertsOverviewFields> {
    private val RESPONSE_NAMES =
        listOf("id", "description", "published")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ClassicalConcertsOverviewFields {
        var id: String? = null
        var description: String? = null
        var published: Boolean? = null

        reader@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // BooleanAdapter is not the nullable variant, so published is required. Input such
                // as {"id":"1","description":null} leaves it null, and the !! below throws
                // NullPointerException.
                2 -> published = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@reader
            }
        }

        return ClassicalConcertsOverviewFields(
            id = id,
            description = description,
            published = published!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClassicalConcertsOverviewFields,
    ) {
        // id and description may be null and are then written as JSON null; published is always
        // written as true or false.
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("published")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.published)
    }
}
