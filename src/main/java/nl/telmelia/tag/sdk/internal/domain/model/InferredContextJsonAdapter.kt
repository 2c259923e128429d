/*
 * Converts InferredContext to and from a flat JSON object whose keys equal the property names.
 * fromJson scans the keys in any order into nullable locals, skips unknown keys and builds the
 * object after endObject. Every key except "damId" is required and must be non-null, while "damId"
 * may be absent or null. toJson emits the keys in declaration order through four shared adapters.
 */
package nl.telmelia.tag.sdk.internal.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("CAST_NEVER_SUCCEEDS")
internal class InferredContextJsonAdapter(moshi: Moshi) : JsonAdapter<InferredContext>() {
  /**
   * Positions 0 to 6 are the indexes that selectName returns and that the when branches in
   * fromJson match. Adding or reordering a key means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("eventId", "damId",
      "partyId", "isPartyIdNew", "sessionId", "isSessionIdNew", "timestamp")

  /**
   * One instance serves all three non-null String properties: eventId, partyId and sessionId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "eventId")

  /**
   * This is a separate nullable adapter, so an explicit JSON null for damId is accepted instead of
   * rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "damId")

  /**
   * Shared by isPartyIdNew and isSessionIdNew.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "isPartyIdNew")

  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(), "timestamp")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("InferredContext").append(')')
  }

  override fun fromJson(reader: JsonReader): InferredContext {
    var eventId: String? = null
    var damId: String? = null
    var partyId: String? = null
    var isPartyIdNew: Boolean? = null
    var sessionId: String? = null
    var isSessionIdNew: Boolean? = null
    var timestamp: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> eventId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventId",
            "eventId", reader)
        // There is no null check here. An explicit null and an absent key both leave damId null,
        // and the constructor accepts that.
        1 -> damId = nullableStringAdapter.fromJson(reader)
        2 -> partyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("partyId",
            "partyId", reader)
        3 -> isPartyIdNew = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPartyIdNew",
            "isPartyIdNew", reader)
        4 -> sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId",
            "sessionId", reader)
        5 -> isSessionIdNew = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSessionIdNew",
            "isSessionIdNew", reader)
        6 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The required-field checks run only after the whole object has been consumed, in property
    // order. For example, {"eventId":"e"} fails at partyId first.
    return InferredContext(
        eventId = eventId ?: throw Util.missingProperty("eventId", "eventId", reader),
        damId = damId,
        partyId = partyId ?: throw Util.missingProperty("partyId", "partyId", reader),
        isPartyIdNew = isPartyIdNew ?: throw Util.missingProperty("isPartyIdNew", "isPartyIdNew",
            reader),
        sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
        isSessionIdNew = isSessionIdNew ?: throw Util.missingProperty("isSessionIdNew",
            "isSessionIdNew", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: InferredContext?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("eventId")
    stringAdapter.toJson(writer, value_.eventId)
    writer.name("damId")
    // A null damId is passed to the writer, which either emits null or drops the pair, depending
    // on its serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.damId)
    writer.name("partyId")
    stringAdapter.toJson(writer, value_.partyId)
    writer.name("isPartyIdNew")
    booleanAdapter.toJson(writer, value_.isPartyIdNew)
    writer.name("sessionId")
    stringAdapter.toJson(writer, value_.sessionId)
    writer.name("isSessionIdNew")
    booleanAdapter.toJson(writer, value_.isSessionIdNew)
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }
}
