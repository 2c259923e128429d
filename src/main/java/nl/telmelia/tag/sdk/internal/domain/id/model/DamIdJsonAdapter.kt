/*
 * Converts DamId to and from a JSON object with the keys id and createdAt. fromJson accepts the
 * keys in any order and skips unknown keys. It throws if a field is null or absent. toJson always
 * writes id, then createdAt, and hands each value to an adapter obtained from Moshi.
 */
package nl.telmelia.tag.sdk.internal.domain.id.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DamIdJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DamId>() {
  /**
   * selectName returns the index in this list: 0 for id, 1 for createdAt, and -1 for any other
   * name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "createdAt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "value")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!,
      emptySet(), "timeOfCreation")

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("DamId").append(')')
  }

  override fun fromJson(reader: JsonReader): DamId {
    var value_: String? = null
    // These stay nullable so that the end of reading can tell an absent key from a present one; a
    // repeated key overwrites the earlier value.
    var timeOfCreation: Long? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "id",
                reader)
        }
        1 -> {
            timeOfCreation = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeOfCreation",
                "createdAt", reader)
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // Skips the whole value, nested objects included, so the reader lands on the next
            // name.
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The object has closed here; a key never seen leaves its local null and raises
    // missingProperty, e.g. {"id":"a"} fails on createdAt.
    return DamId(
        value = value_ ?: throw Util.missingProperty("value__", "id", reader),
        timeOfCreation = timeOfCreation ?: throw Util.missingProperty("timeOfCreation", "createdAt",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DamId?) {
    // Null input is rejected; a nullable value has to go through nullSafe(), as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.value)
    writer.name("createdAt")
    longAdapter.toJson(writer, value_.timeOfCreation)
    writer.endObject()
  }
}
