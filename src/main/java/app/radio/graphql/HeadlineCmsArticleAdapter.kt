/*
 * Maps a headline's CMS article object to HeadlineFields.CmsArticle, made of three nullable
 * strings and three nullable nested objects. Each nested object is read and written by its own
 * adapter wrapped in obj().nullable(). toJson only forwards to writeValue, which holds the writing
 * logic and can be called directly with the same arguments. The when branches in fromJson and the
 * key names in writeValue both follow the order of RESPONSE_NAMES.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object HeadlineCmsArticleAdapter : Adapter<HeadlineFields.CmsArticle> {
  /**
   * Positions 0..5 are the branch numbers in fromJson, and the three object keys sit at 3, 4 and
   * 5.
   */
  private val RESPONSE_NAMES = listOf("id", "type", "url", "cms_categories", "radio_programmes",
      "cms_image_landscape")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HeadlineFields.CmsArticle
  ) = writeValue(writer, customScalarAdapters, value)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HeadlineFields.CmsArticle {
    var id: String? = null
    var type: String? = null
    var url: String? = null
    var cmsCategories: HeadlineFields.CmsCategories? = null
    var radioProgrammes: HeadlineFields.RadioProgrammes2? = null
    var cmsImageLandscape: HeadlineFields.CmsImageLandscape? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // cms_categories fills a HeadlineFields.CmsCategories through ClassicalNameAdapter, and a
        // JSON null here yields null rather than an empty object.
        3 -> cmsCategories =
            ClassicalNameAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // radio_programmes becomes a HeadlineFields.RadioProgrammes2 via
        // NameCoreBroadcastersAdapter, the same adapter chain writeValue uses for this key.
        4 -> radioProgrammes =
            NameCoreBroadcastersAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        5 -> cmsImageLandscape =
            HeadlineCmsImageLandscapeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return HeadlineFields.CmsArticle(
        id = id,
        type = type,
        url = url,
        cmsCategories = cmsCategories,
        radioProgrammes = radioProgrammes,
        cmsImageLandscape = cmsImageLandscape
    )
  }

  /**
   * Writes the six key/value pairs only, with no beginObject or endObject, so a caller using it
   * outside obj() must open and close the object itself. Null fields are still written, each as
   * its key followed by a JSON null.
   */
  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HeadlineFields.CmsArticle
  ) {
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("type")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    writer.name("cms_categories")
    ClassicalNameAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cmsCategories)
    writer.name("radio_programmes")
    NameCoreBroadcastersAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.radioProgrammes)
    writer.name("cms_image_landscape")
    HeadlineCmsImageLandscapeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cmsImageLandscape)
  }
}
