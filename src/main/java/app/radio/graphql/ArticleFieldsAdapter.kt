/*
 * Converts ArticleFields to and from JSON field by field, mapping snake_case response keys to the
 * camelCase properties. Both methods work on the fields of an object the caller has already
 * opened. Nested objects go to other adapters wrapped in obj(), which opens and closes their
 * braces, and nullable(), which passes JSON null through as a Kotlin null. fromJson matches keys
 * against RESPONSE_NAMES by position, while toJson writes the same keys in the same order.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ArticleFieldsAdapter : Adapter<ArticleFields> {
  /**
   * Positions here are the branch numbers in fromJson's when, so inserting or reordering a name
   * shifts every later branch.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "title", "slug",
      "type", "url", "app_url", "cms_categories", "cms_image_landscape",
      "cms_image_landscape_header", "radio_programmes", "podcast_feeds")

  /**
   * Reads keys until selectName gives an index outside 0..10, which Apollo's reader returns once
   * the object has no more fields, then builds the result. A key that never appears leaves its
   * property null, and a repeated key keeps its last value. Example: {"title":"T","slug":"s"}
   * selects 1, then 2, then ends, giving title T, slug s and every other property null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ArticleFields {
    var id: String? = null
    var title: String? = null
    var slug: String? = null
    var type: String? = null
    var url: String? = null
    var appUrl: String? = null
    var cmsCategories: ArticleFields.CmsCategories? = null
    var cmsImageLandscape: ArticleFields.CmsImageLandscape? = null
    var cmsImageLandscapeHeader: ArticleFields.CmsImageLandscapeHeader? = null
    var radioProgrammes: ArticleFields.RadioProgrammes2? = null
    var podcastFeeds: ArticleFields.PodcastFeeds? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Each branch reads exactly one value, so the reader sits on the next key when the loop
        // repeats.
        0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
        1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
        2 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
        3 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
        4 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
        5 -> appUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
        6 -> cmsCategories =
            NameSlugAdapter.obj().nullable().fromJson(reader, customScalarAdapters) as ArticleFields.CmsCategories?
        7 -> cmsImageLandscape =
            MediaUrlAdapter.obj().nullable().fromJson(reader, customScalarAdapters) as ArticleFields.CmsImageLandscape?
        8 -> cmsImageLandscapeHeader =
            LinkUrlAdapter.obj().nullable().fromJson(reader, customScalarAdapters) as ArticleFields.CmsImageLandscapeHeader?
        9 -> radioProgrammes =
            ArticleRadioProgrammes2Adapter.obj().nullable().fromJson(reader, customScalarAdapters) as ArticleFields.RadioProgrammes2?
        10 -> podcastFeeds =
            CoreBroadcastersAdapter.obj().nullable().fromJson(reader, customScalarAdapters) as ArticleFields.PodcastFeeds?
        else ->
            return ArticleFields(
                id = id,
                title = title,
                slug = slug,
                type = type,
                url = url,
                appUrl = appUrl,
                cmsCategories = cmsCategories,
                cmsImageLandscape = cmsImageLandscape,
                cmsImageLandscapeHeader = cmsImageLandscapeHeader,
                radioProgrammes = radioProgrammes,
                podcastFeeds = podcastFeeds)
      }
    }
  }

  /**
   * Writes all eleven keys every time and emits null for absent values. It calls neither
   * beginObject nor endObject, so the caller must already have an object open.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ArticleFields
  ) {
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("slug")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
    writer.name("type")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    writer.name("app_url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.appUrl)
    // Nested values go through the same wrapped adapters as in fromJson, so both directions agree
    // on the object's shape.
    writer.name("cms_categories")
    NameSlugAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.cmsCategories)
    writer.name("cms_image_landscape")
    MediaUrlAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.cmsImageLandscape)
    writer.name("cms_image_landscape_header")
    LinkUrlAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.cmsImageLandscapeHeader)
    writer.name("radio_programmes")
    ArticleRadioProgrammes2Adapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.radioProgrammes)
    writer.name("podcast_feeds")
    CoreBroadcastersAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.podcastFeeds)
  }
}
