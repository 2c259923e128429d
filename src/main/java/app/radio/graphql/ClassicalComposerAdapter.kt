/*
 * Converts one composer entry of the concert fragment between JSON and
 * ClassicalConcertFields.ClassicalComposer2. Reading takes __typename, rewinds, then passes the
 * same object to ComposerFieldsAdapter. Writing emits __typename, then lets ComposerFieldsAdapter
 * add its fields beside it.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object ClassicalComposerAdapter : Adapter<ClassicalConcertFields.ClassicalComposer2> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): ClassicalConcertFields.ClassicalComposer2 {
    var __typename: String? = null
    // Only index 0 is handled, so any other result from selectName ends the scan, and the
    // fragment's fields are left for the second pass.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment's fields live in the same object, so read it again from the start.
    reader.rewind()
    val composerFields = ComposerFieldsAdapter.fromJson(reader, customScalarAdapters)
    // The !! throws if the scan found no __typename, so a response without it fails here rather
    // than yielding a half-built entry.
    return ClassicalConcertFields.ClassicalComposer2(
      __typename = __typename!!,
      composersFields = composerFields
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ClassicalConcertFields.ClassicalComposer2,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No object is opened or closed here, so the fragment's fields land in whatever object the
    // caller opened, next to __typename.
    ComposerFieldsAdapter.toJson(writer, customScalarAdapters, value.composersFields)
  }
}
