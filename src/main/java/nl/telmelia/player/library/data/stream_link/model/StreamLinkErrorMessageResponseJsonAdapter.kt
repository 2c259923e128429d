/*
 * Reads and writes StreamLinkErrorMessageResponse as a JSON object with one "message" key through
 * Moshi. The options table maps that key to index 0, so selectName can match it quickly. A
 * delegate string adapter converts the value in both directions.
 */
package nl.telmelia.player.library.data.stream_link.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class StreamLinkErrorMessageResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StreamLinkErrorMessageResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("StreamLinkErrorMessageResponse").append(')') }

  public override fun fromJson(reader: JsonReader): StreamLinkErrorMessageResponse {
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for message throws here at once, without waiting for the missing-property
        // check.
        0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped, so extra fields in the body don't make parsing fail.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A body without message, such as {}, throws here after the object is closed.
    return StreamLinkErrorMessageResponse(
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  /**
   * Writes only the message key; a null value throws unless the adapter is wrapped in nullSafe.
   */
  public override fun toJson(writer: JsonWriter, value_: StreamLinkErrorMessageResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
