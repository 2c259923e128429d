/*
 * Reads and writes StreamLinkErrorStatusResponse as a JSON object with "status" and "body" keys
 * through Moshi. Keys are matched by index in the options table. Separate int and string adapters
 * convert each value.
 */
package nl.telmelia.player.library.data.stream_link.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class StreamLinkErrorStatusResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StreamLinkErrorStatusResponse>() {
  /**
   * selectName returns 0 for status, 1 for body and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "body")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "body")

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("StreamLinkErrorStatusResponse").append(')') }

  public override fun fromJson(reader: JsonReader): StreamLinkErrorStatusResponse {
    // Nullable holders track whether each key has appeared yet. A key that appears twice keeps its
    // last value.
    var status: Int? = null
    var body: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for either field throws rather than falling back to a default.
        0 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        1 -> body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Status is checked before body, so an empty object {} reports the missing status first.
    return StreamLinkErrorStatusResponse(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        body = body ?: throw Util.missingProperty("body", "body", reader)
    )
  }

  /**
   * Writes status then body; a null value throws unless the adapter is wrapped in nullSafe.
   */
  public override fun toJson(writer: JsonWriter, value_: StreamLinkErrorStatusResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("body")
    stringAdapter.toJson(writer, value_.body)
    writer.endObject()
  }
}
