/*
 * Converts a StreamContext to and from a JSON object with seven fields using Moshi. Reading
 * matches each key by its index in a fixed options table, passes the value to a shared double,
 * string or boolean adapter, skips unknown keys and throws if a value is JSON null or a key is
 * missing. Writing emits all seven keys in one set order.
 */
package nl.telmelia.tag.sdk.internal.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class StreamContextJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StreamContext>() {
  /**
   * selectName returns the position of a name in this list, and the when branches in fromJson
   * depend on those positions, so changing the order or inserting a name shifts cases 0 to 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("streamLength", "streamId",
      "playerId", "avType", "playerVersion", "skoPlayerVersion", "isLive")

  /**
   * Each adapter is resolved from moshi once, at construction, and reused for every read and
   * write.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "streamLength")

  /**
   * One adapter serves all five String properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "streamId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isLive")

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("StreamContext").append(')') }

  public override fun fromJson(reader: JsonReader): StreamContext {
    // Each local stays null until its key is read, so a null after the loop means the key was
    // absent.
    var streamLength: Double? = null
    var streamId: String? = null
    var playerId: String? = null
    var avType: String? = null
    var playerVersion: String? = null
    var skoPlayerVersion: String? = null
    var isLive: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          streamLength = doubleAdapter.fromJson(reader)
          // An explicit JSON null fails here with unexpectedNull. An absent key fails later with
          // missingProperty. A repeated key simply overwrites the earlier value.
          if (streamLength == null) {
            throw Util.unexpectedNull("streamLength", "streamLength", reader)
          }
        }
        1 -> {
          streamId = stringAdapter.fromJson(reader)
          if (streamId == null) {
            throw Util.unexpectedNull("streamId", "streamId", reader)
          }
        }
        2 -> {
          playerId = stringAdapter.fromJson(reader)
          if (playerId == null) {
            throw Util.unexpectedNull("playerId", "playerId", reader)
          }
        }
        3 -> {
          avType = stringAdapter.fromJson(reader)
          if (avType == null) {
            throw Util.unexpectedNull("avType", "avType", reader)
          }
        }
        4 -> {
          playerVersion = stringAdapter.fromJson(reader)
          if (playerVersion == null) {
            throw Util.unexpectedNull("playerVersion", "playerVersion", reader)
          }
        }
        5 -> {
          skoPlayerVersion = stringAdapter.fromJson(reader)
          if (skoPlayerVersion == null) {
            throw Util.unexpectedNull("skoPlayerVersion", "skoPlayerVersion", reader)
          }
        }
        6 -> {
          isLive = booleanAdapter.fromJson(reader)
          if (isLive == null) {
            throw Util.unexpectedNull("isLive", "isLive", reader)
          }
        }
        else -> Unit
      }
    }
    reader.endObject()
    // Checks run in argument order, so {"streamId":"a"} with no other keys reports streamLength as
    // the missing property.
    return StreamContext(
        streamLength = streamLength ?: throw Util.missingProperty("streamLength", "streamLength", reader),
        streamId = streamId ?: throw Util.missingProperty("streamId", "streamId", reader),
        playerId = playerId ?: throw Util.missingProperty("playerId", "playerId", reader),
        avType = avType ?: throw Util.missingProperty("avType", "avType", reader),
        playerVersion = playerVersion ?: throw Util.missingProperty("playerVersion", "playerVersion",
            reader),
        skoPlayerVersion = skoPlayerVersion ?: throw Util.missingProperty("skoPlayerVersion",
            "skoPlayerVersion", reader),
        isLive = isLive ?: throw Util.missingProperty("isLive", "isLive", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: StreamContext?) {
    // Null is only accepted when the adapter is wrapped with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in this fixed order no matter what order they were read in.
    writer.name("streamLength")
    doubleAdapter.toJson(writer, value_.streamLength)
    writer.name("streamId")
    stringAdapter.toJson(writer, value_.streamId)
    writer.name("playerId")
    stringAdapter.toJson(writer, value_.playerId)
    writer.name("avType")
    stringAdapter.toJson(writer, value_.avType)
    writer.name("playerVersion")
    stringAdapter.toJson(writer, value_.playerVersion)
    writer.name("skoPlayerVersion")
    stringAdapter.toJson(writer, value_.skoPlayerVersion)
    writer.name("isLive")
    booleanAdapter.toJson(writer, value_.isLive)
    writer.endObject()
  }
}
