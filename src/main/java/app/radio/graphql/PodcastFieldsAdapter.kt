/*
 * Converts PodcastFields to and from a JSON object with twelve keys: ten nullable strings and two
 * nullable lists of nullable objects. core_broadcasters is read by PodcastCoreBroadcasterAdapter
 * and links by LinkAdapter. fromJson keeps each value in a local until the key loop ends, then
 * constructs PodcastFields once. toJson writes all twelve keys in RESPONSE_NAMES order, nulls
 * included. Both list keys use the same obj().nullable().list().nullable() chain in both
 * directions, so reading and writing agree on shape.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PodcastFieldsAdapter : Adapter<PodcastFields> {
  /**
   * The index in this list equals the branch number in fromJson: 0..9 are the strings, 10 is
   * core_broadcasters and 11 is links. Adding a key means adding a branch with the next number.
   */
  private val RESPONSE_NAMES = listOf(
    "id",
    "mid",
    "name",
    "slug",
    "thumb_url",
    "image_url",
    "description_html",
    "author_name",
    "published_at",
    "order_type",
    "core_broadcasters",
    "links",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PodcastFields {
    // Each local begins as null, and keys the response omits stay that way.
    var _id: String? = null
    var _mid: String? = null
    var _name: String? = null
    var _slug: String? = null
    var _thumbUrl: String? = null
    var _imageUrl: String? = null
    var _descriptionHtml: String? = null
    var _authorName: String? = null
    var _publishedAt: String? = null
    var _orderType: String? = null
    var _coreBroadcasters: List<PodcastFields.CoreBroadcaster?>? = null
    var _links: List<PodcastFields.Link?>? = null
    // The loop stops at the first selectName result outside 0..11, which includes reaching the end
    // of the object.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _mid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _thumbUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> _imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> _descriptionHtml = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> _authorName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // published_at and order_type stay raw strings, and no date or value parsing happens here.
        8 -> _publishedAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        9 -> _orderType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Example: [{"name": ...}, null] becomes a two-item list whose second item is null. A JSON
        // null instead of an array leaves _coreBroadcasters null, not empty.
        10 -> _coreBroadcasters = PodcastCoreBroadcasterAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        // links follows the same list shape, with LinkAdapter reading each object.
        11 -> _links = LinkAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return PodcastFields(
      id = _id,
      mid = _mid,
      name = _name,
      slug = _slug,
      thumbUrl = _thumbUrl,
      imageUrl = _imageUrl,
      descriptionHtml = _descriptionHtml,
      authorName = _authorName,
      publishedAt = _publishedAt,
      orderType = _orderType,
      coreBroadcasters = _coreBroadcasters,
      links = _links,
    )
  }

  /**
   * Writes keys in RESPONSE_NAMES order, and nothing is skipped for null values.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PodcastFields) {
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("mid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.mid)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("slug")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
    writer.name("thumb_url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbUrl)
    writer.name("image_url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
    writer.name("description_html")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.descriptionHtml)
    writer.name("author_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.authorName)
    writer.name("published_at")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.publishedAt)
    writer.name("order_type")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.orderType)
    writer.name("core_broadcasters")
    // Mirrors branch 10 of fromJson, and the two chains must stay identical.
    PodcastCoreBroadcasterAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.coreBroadcasters)
    writer.name("links")
    LinkAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.links)
  }
}
