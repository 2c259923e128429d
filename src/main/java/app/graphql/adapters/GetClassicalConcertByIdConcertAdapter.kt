/*
 * Turns a Concert response object into a Concert value and back, taking the __typename from the
 * object and leaving the remaining fields to ClassicalConcertFieldsAdapter. Reading makes two
 * passes over the same object: one picks out the __typename, then a rewind lets the fragment
 * adapter read it again from its start.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import app.graphql.GetClassicalConcertByIdQuery
import app.radio.graphql.ClassicalConcertFieldsAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads a Concert as its "__typename" plus the ClassicalConcertFieldsAdapter fields taken from the
 * same JSON object.
 */
object GetClassicalConcertByIdConcertAdapter : Adapter<GetClassicalConcertByIdQuery.Concert> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader, customScalarAdapters: CustomScalarAdapters,
    ): GetClassicalConcertByIdQuery.Concert {
        var typeName: String? = null
        while (true) {
            // The loop stops at the first result from selectName other than 0.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Rewind so the fragment adapter reads the same object from the start
        reader.rewind()
        val classicalConceptFields = ClassicalConcertFieldsAdapter.fromJson(reader, customScalarAdapters)
        // typeName!! throws if no __typename key was met before the loop stopped.
        return GetClassicalConcertByIdQuery.Concert(
            __typename = typeName!!,
            classicalConceptFields = classicalConceptFields
        )
    }

    override fun toJson(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClassicalConcertByIdQuery.Concert,
    ) {
        writeValue(writer, customScalarAdapters, value)
    }


    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClassicalConcertByIdQuery.Concert){
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment fields go flat into the same object after __typename; no object is opened
        // here, so the caller must already be inside one.
        ClassicalConcertFieldsAdapter.toJson(writer, customScalarAdapters, value.classicalConceptFields)
    }
}
