/*
 * Reads and writes HeadlineFields, which holds four nullable strings, a nullable list of nullable
 * headline entries and a nullable cms_image object. fromJson gathers keys in any order into locals
 * and builds the record at the end. toJson delegates to writeCmsItem, which writes every key in
 * RESPONSE_NAMES order.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

internal object HeadlineFieldsAdapter : Adapter<HeadlineFields> {
  private val RESPONSE_NAMES = listOf(
      "id",
      "slug",
      "title",
      "tag_text",
      "headline",
      "cms_image",
  )

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HeadlineFields,
  ) {
    writeCmsItem(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HeadlineFields {
    var id: String? = null
    var slug: String? = null
    var title: String? = null
    // tag_text is read from the key of the same name and passed on as tagText in the constructor
    // below.
    var tag_text: String? = null
    var headline: List<HeadlineFields.Headline2?>? = null
    var cms_image: HeadlineFields.CmsImage? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Branches 0..3 read plain strings. Branch 4 reads headline as a nullable list of nullable
        // entries through HeadlineAdapter.obj(true), which buffers each entry object, unlike the
        // unbuffered obj() used for cms_image. For example, [{...}, null] gives a two-item list
        // with a null second item.
        0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
        1 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
        2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
        3 -> tag_text = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
        4 -> headline =
            HeadlineAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        // cms_image is a single nullable object, read by ClassicalUrlAdapter into
        // HeadlineFields.CmsImage.
        5 -> cms_image =
            ClassicalUrlAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return HeadlineFields(
        id = id,
        slug = slug,
        title = title,
        tagText = tag_text,
        headline = headline,
        cmsImage = cms_image,
    )
  }

  /**
   * Writes the six pairs without opening or closing an object, so the caller supplies the braces.
   */
  fun writeCmsItem(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HeadlineFields,
  ) {
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("slug")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("tag_text")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.tagText)
    writer.name("headline")
    // Must keep the same obj(true).nullable().list().nullable() chain as fromJson, so that writing
    // produces the shape reading expects.
    HeadlineAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.headline)
    writer.name("cms_image")
    ClassicalUrlAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cmsImage)
  }
}
