/*
 * Maps an object whose only property is a nullable "name" to HeadlineFields.CmsCategories and
 * back. It has the same shape as ClassicalComposerNameAdapter but targets a different model class.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object ClassicalNameAdapter : Adapter<HeadlineFields.CmsCategories> {
  private val RESPONSE_NAMES = listOf("name")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): HeadlineFields.CmsCategories {
    var name: String? = null
    // Any result other than 0 ends the loop, so only "name" is ever read.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If "name" is absent, the result holds a null name and no error is raised.
    return HeadlineFields.CmsCategories(
      name = name
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HeadlineFields.CmsCategories,
  ) {
    // The key is written even when the name is null.
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
