package app.radio.graphql

import app.apollo.ResponseAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object ClassicalNameAdapter : ResponseAdapter<HeadlineFields.CmsCategories> {
  private val RESPONSE_NAMES = listOf("name")

  override fun deserialize(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): HeadlineFields.CmsCategories {
    // Stays null when the key is absent, so a missing name and an explicit null give the same
    // result.
    var name: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = x5.b_2.nullableStringAdapter.deserialize(reader, customScalarAdapters)
        else -> break
      }
    }

    return HeadlineFields.CmsCategories(
      name = name
    )
  }

  override fun serialize(
    writer: b6.d_2,
    customScalarAdapters: CustomScalarAdapters,
    value: HeadlineFields.CmsCategories,
  ) {
    // The key is always written, as JSON null when name is null.
    writer.name("name")
    x5.b_2.nullableStringAdapter.serialize(writer, customScalarAdapters, value.name)
  }
}
