package app.radio.graphql

import app.apollo.b_2
import app.apollo.a_2
import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object RadioProgrammeAdapter2 : a_2<HeadlineFields.CmsArticle> {
  /**
   * Positions 0 to 5 here are the numbers the when branches match. writeValue emits the keys in
   * this same order.
   */
  private val RESPONSE_NAMES = listOf("id", "type", "url", "cms_categories", "radio_programmes",
      "cms_image_landscape")

  override fun a(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    value: HeadlineFields.CmsArticle
  ) = writeValue(writer, customScalarAdapters, value)

  override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HeadlineFields.CmsArticle {
    var id: String? = null
    var type: String? = null
    var url: String? = null
    var cmsCategories: HeadlineFields.CmsCategories? = null
    var radioProgrammes: HeadlineFields.RadioProgrammes2? = null
    var cmsImageLandscape: HeadlineFields.CmsImageLandscape? = null
    // The loop ends on any selectName result outside 0 to 5. A key absent from the object leaves
    // its variable null in the CmsArticle.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = b_2.i.b(reader, customScalarAdapters)
        1 -> type = b_2.i.b(reader, customScalarAdapters)
        2 -> url = b_2.i.b(reader, customScalarAdapters)
        // Each nested field is read through the same wrapped adapter that writeValue uses for it,
        // so change both sides together.
        3 -> cmsCategories =
            b_2.b(b_2.d(ClassicalNameAdapter, false, 1, null)).b(reader, customScalarAdapters)
        4 -> radioProgrammes =
            b_2.b(b_2.d(NameCoreBroadcastersAdapter, false, 1, null)).b(reader, customScalarAdapters)
        5 -> cmsImageLandscape =
            b_2.b(b_2.d(UrlAdapter2, false, 1, null)).b(reader, customScalarAdapters)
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

  fun writeValue(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    value: HeadlineFields.CmsArticle
  ) {
    // All six key names are written every time, even when the value beside them is null.
    writer.n("id")
    b_2.i.a(writer, customScalarAdapters, value.id)
    writer.n("type")
    b_2.i.a(writer, customScalarAdapters, value.type)
    writer.n("url")
    b_2.i.a(writer, customScalarAdapters, value.url)
    writer.n("cms_categories")
    b_2.b(b_2.d(ClassicalNameAdapter, false, 1, null)).a(writer, customScalarAdapters, value.cmsCategories)
    writer.n("radio_programmes")
    b_2.b(b_2.d(NameCoreBroadcastersAdapter, false, 1, null)).a(writer, customScalarAdapters, value.radioProgrammes)
    writer.n("cms_image_landscape")
    b_2.b(b_2.d(UrlAdapter2, false, 1, null)).a(writer, customScalarAdapters, value.cmsImageLandscape)
  }
}
