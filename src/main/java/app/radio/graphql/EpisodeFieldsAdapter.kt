/*
 * Converts an EpisodeFields value to and from a JSON object with thirteen keys: twelve nullable
 * strings, and podcast_feeds, a nested object handled by EpisodePodcastFeedAdapter. fromJson reads
 * keys in whatever order they arrive and keeps each one in a local variable. When the key loop
 * ends, it builds EpisodeFields in one step. toJson writes every key in the fixed RESPONSE_NAMES
 * order, whether or not its value is null. Neither method opens or closes the object itself, so
 * the surrounding braces come from the wrapper the caller uses, such as obj().
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object EpisodeFieldsAdapter : Adapter<EpisodeFields> {
  /**
   * Each key's index in this list is the number of its branch in fromJson, so reordering,
   * inserting or removing a key means renumbering the when branches to match. A key listed here
   * but given no branch would fall to else and end the read loop early.
   */
  private val RESPONSE_NAMES = listOf(
    "podcast_feeds",
    "id",
    "mid",
    "feed_id",
    "name",
    "slug",
    "image_url",
    "url",
    "related_url",
    "description_html",
    "duration",
    "published_at",
    "thumb_url",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EpisodeFields {
    // Every field starts as null, so a key absent from the response yields null in the result
    // rather than an error.
    var _podcastFeeds: EpisodeFields.PodcastFeed? = null
    var _id: String? = null
    var _mid: String? = null
    var _feedId: String? = null
    var _name: String? = null
    var _slug: String? = null
    var _imageUrl: String? = null
    var _url: String? = null
    var _relatedUrl: String? = null
    var _descriptionHtml: String? = null
    var _duration: String? = null
    var _publishedAt: String? = null
    var _thumbUrl: String? = null
    while (true) {
      // selectName gives the list position of the next key, and any other result, including the
      // end of the object, falls to else and ends the loop. A key that appears twice is assigned
      // twice, and the later value wins.
      when (reader.selectName(RESPONSE_NAMES)) {
        // podcast_feeds is a single nullable object, not a list. It is read by
        // EpisodePodcastFeedAdapter.
        0 -> _podcastFeeds = EpisodePodcastFeedAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _mid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _feedId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> _slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> _imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> _relatedUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        9 -> _descriptionHtml = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // duration is kept as the raw string from the response, and no number parsing happens
        // here.
        10 -> _duration = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        11 -> _publishedAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        12 -> _thumbUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return EpisodeFields(
      podcastFeeds = _podcastFeeds,
      id = _id,
      mid = _mid,
      feedId = _feedId,
      name = _name,
      slug = _slug,
      imageUrl = _imageUrl,
      url = _url,
      relatedUrl = _relatedUrl,
      descriptionHtml = _descriptionHtml,
      duration = _duration,
      publishedAt = _publishedAt,
      thumbUrl = _thumbUrl,
    )
  }

  /**
   * Writes all thirteen keys even when their values are null, so the written object carries every
   * key fromJson looks for. The key strings here must stay identical to RESPONSE_NAMES.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EpisodeFields) {
    writer.name("podcast_feeds")
    // Goes through the same obj().nullable() wrapper as fromJson, so a null podcastFeeds is
    // written as JSON null and a non-null one as a nested object.
    EpisodePodcastFeedAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.podcastFeeds)
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("mid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.mid)
    writer.name("feed_id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.feedId)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("slug")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
    writer.name("image_url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    writer.name("related_url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.relatedUrl)
    writer.name("description_html")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.descriptionHtml)
    writer.name("duration")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.duration)
    writer.name("published_at")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.publishedAt)
    writer.name("thumb_url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbUrl)
  }
}
