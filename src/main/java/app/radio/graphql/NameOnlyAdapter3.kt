package app.radio.graphql

import app.apollo.b_2
import app.apollo.a_2
import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

// No "fragment" wrapper.
object NameOnlyAdapter3 : a_2<HeadlineFields.CmsCategoriesNamed> {
  /**
   * The key's index here, 0, is what the when branch matches. Keep the list and the branch in
   * step.
   */
  private val RESPONSE_NAMES = listOf("name")

  override fun a(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    value: HeadlineFields.CmsCategoriesNamed
  ) = writeValue(writer, customScalarAdapters, value)

  /**
   * Stops on any selectName result other than 0. Without a "name" key, CmsCategoriesNamed.name
   * stays null.
   */
  override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HeadlineFields.CmsCategoriesNamed {
    var name: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = b_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }
    return HeadlineFields.CmsCategoriesNamed(name)
  }

  fun writeValue(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    value: HeadlineFields.CmsCategoriesNamed
  ) {
    writer.n("name")
    b_2.i.a(writer, customScalarAdapters, value.name)
  }
}
