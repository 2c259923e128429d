/*
 * Converts PartyId to and from a JSON object whose keys id and sessionId both hold TagId values.
 * One TagId adapter from Moshi serves both fields. fromJson accepts the keys in any order, skips
 * unknown ones and throws on null or absent fields. toJson writes id, then sessionId.
 */
package nl.telmelia.tag.sdk.internal.domain.id.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PartyIdJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PartyId>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "sessionId")

  /**
   * Both properties have the same type, so this single lookup, labelled with the first property's
   * name, handles them both.
   */
  private val tagIdAdapter: JsonAdapter<TagId> = moshi.adapter<TagId>(TagId::class.java, emptySet(),
      "tagId")

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("PartyId").append(')')
  }

  override fun fromJson(reader: JsonReader): PartyId {
    var tagId: TagId? = null
    var sessionIdWhenCreated: TagId? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // The index follows the options list: 0 for id, 1 for sessionId, and -1 for any name not in
      // it.
      when (reader.selectName(options)) {
        0 -> {
            tagId = tagIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagId", "id", reader)
        }
        1 -> {
            sessionIdWhenCreated = tagIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionIdWhenCreated",
                "sessionId", reader)
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object leaves its local null, so missingProperty is thrown; e.g. an
    // object with only id fails on sessionId.
    return PartyId(
        tagId = tagId ?: throw Util.missingProperty("tagId", "id", reader),
        sessionIdWhenCreated = sessionIdWhenCreated ?: throw
            Util.missingProperty("sessionIdWhenCreated", "sessionId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PartyId?) {
    // Writing a null PartyId throws; callers that need null output wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    tagIdAdapter.toJson(writer, value_.tagId)
    writer.name("sessionId")
    tagIdAdapter.toJson(writer, value_.sessionIdWhenCreated)
    writer.endObject()
  }
}
