package app.radio.graphql

import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.apollo.a_2
import app.apollo.b_2

internal object CmsItemFieldsAdapter : a_2<HeadlineFields> {
  /**
   * Read branch numbers follow this order, so reordering the list shifts which variable each key
   * fills.
   */
  private val RESPONSE_NAMES = listOf(
      "id",
      "slug",
      "title",
      "tag_text",
      "headline",
      "cms_image",
  )

  override fun a(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HeadlineFields,
  ) {
    writeCmsItem(writer, customScalarAdapters, value)
  }

  override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HeadlineFields {
    var id: String? = null
    var slug: String? = null
    var title: String? = null
    var tag_text: String? = null
    var headline: List<HeadlineFields.Headline>? = null
    var cms_image: HeadlineFields.CmsImage? = null
    while (true) {
      when (reader.Y0(RESPONSE_NAMES)) {
        0 -> id = b_2.i.b(reader, customScalarAdapters) as String?
        1 -> slug = b_2.i.b(reader, customScalarAdapters) as String?
        2 -> title = b_2.i.b(reader, customScalarAdapters) as String?
        3 -> tag_text = b_2.i.b(reader, customScalarAdapters) as String?
        4 -> headline =
            b_2.b(b_2.a(b_2.b(b_2.c(HeadlineAdapter, true)))).b(reader, customScalarAdapters)
        5 -> cms_image =
            b_2.b(b_2.d(ClassicalUrlAdapter, false)).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Any key the loop never matched leaves its property null, and a partial object is returned as
    // is.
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
   * Every key name is passed on each call, in RESPONSE_NAMES order, with no skipping of null
   * values.
   */
  fun writeCmsItem(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HeadlineFields,
  ) {
    writer.n("id")
    b_2.i.a(writer, customScalarAdapters, value.id)
    writer.n("slug")
    b_2.i.a(writer, customScalarAdapters, value.slug)
    writer.n("title")
    b_2.i.a(writer, customScalarAdapters, value.title)
    writer.n("tag_text")
    b_2.i.a(writer, customScalarAdapters, value.tagText)
    writer.n("headline")
    // The adapter chain and the true flag must match the read branch exactly, or a written value
    // may not read back.
    b_2.b(b_2.a(b_2.b(b_2.c(HeadlineAdapter, true)))).a(writer, customScalarAdapters, value.headline)
    writer.n("cms_image")
    // This uses false where headline uses true, so keep both sides in step.
    b_2.b(b_2.d(ClassicalUrlAdapter, false)).a(writer, customScalarAdapters, value.cmsImage)
  }
}
