/*
 * Converts one occasion object between JSON and ClassicalConcertFields.ClassicalOccasion2, keeping
 * __typename beside the fields parsed by ClassicalOccasionsFieldsAdapter. fromJson reads the same
 * object in two passes. The first pass picks out __typename, and after a rewind the second pass
 * lets the fields adapter read from the start. toJson hands off to writeOccasion, which writes
 * both parts into one object that the caller has already opened.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Reads __typename, then the occasion fields from the same object through
 * ClassicalOccasionsFieldsAdapter, into ClassicalOccasion2.
 */
internal object ClassicalOccasionsAdapter : Adapter<ClassicalConcertFields.ClassicalOccasion2> {
    /**
     * Only __typename is matched on the first pass, and any other selectName result ends it.
     */
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ClassicalConcertFields.ClassicalOccasion2 {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                else -> break
            }
        }
        // rewind() runs before ClassicalOccasionsFieldsAdapter reads its fields from this same reader.
        reader.rewind()
        val occasionsFields = ClassicalOccasionsFieldsAdapter.fromJson(reader, customScalarAdapters)
        // typename!! throws when the object carried no __typename, so this type is never built
        // without one.
        return ClassicalConcertFields.ClassicalOccasion2(
            __typename = typename!!,
            occasionsFields = occasionsFields,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClassicalConcertFields.ClassicalOccasion2,
    ) {
        writeOccasion(writer, customScalarAdapters, value)
    }

    /**
     * Writes names only, without beginObject or endObject, so the enclosing object must already be
     * open.
     */
    fun writeOccasion(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClassicalConcertFields.ClassicalOccasion2,
    ) {
        // __typename goes first, then ClassicalOccasionsFieldsAdapter.toJson adds its fields to the
        // same object.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ClassicalOccasionsFieldsAdapter.toJson(writer, customScalarAdapters, value.occasionsFields)
    }
}
