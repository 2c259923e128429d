/*
 * Converts SessionId to and from a JSON object with the keys "id", "usedAt" and "isNew", handing
 * each value to an adapter obtained from the given Moshi instance. fromJson scans the keys in any
 * order into nullable locals and builds SessionId only after endObject, so a missing key raises an
 * error. toJson writes the keys in a fixed order and rejects a null SessionId.
 */
package nl.telmelia.tag.sdk.internal.domain.id.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("CAST_NEVER_SUCCEEDS")
internal class SessionIdJsonAdapter(moshi: Moshi) : JsonAdapter<SessionId>() {
  /**
   * fromJson's when branches depend on this index order: 0 is "id", 1 is "usedAt" and 2 is
   * "isNew". Reordering these keys means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "usedAt", "isNew")

  private val tagIdAdapter: JsonAdapter<TagId> = moshi.adapter<TagId>(TagId::class.java,
      emptySet(), "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
      emptySet(), "timeOfLastUse")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "isNew")

  /**
   * Capacity 31 is the length of "GeneratedJsonAdapter(SessionId)": 21 + 9 + 1.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("SessionId").append(')')
  }

  override fun fromJson(reader: JsonReader): SessionId {
    var id: TagId? = null
    var timeOfLastUse: Long? = null
    var isNew: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = tagIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // The JSON key "usedAt" maps to the property timeOfLastUse, so the error names both.
        1 -> timeOfLastUse = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("timeOfLastUse", "usedAt", reader)
        2 -> isNew = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isNew",
            "isNew", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SessionId(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        timeOfLastUse = timeOfLastUse ?: throw Util.missingProperty("timeOfLastUse", "usedAt",
            reader),
        isNew = isNew ?: throw Util.missingProperty("isNew", "isNew", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SessionId?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    tagIdAdapter.toJson(writer, value_.id)
    writer.name("usedAt")
    longAdapter.toJson(writer, value_.timeOfLastUse)
    writer.name("isNew")
    booleanAdapter.toJson(writer, value_.isNew)
    writer.endObject()
  }
}
