/*
 * Converts ChaptersParameters to and from a JSON object with Moshi. fromJson reads fields in any
 * order, skips unknown ones and records in a bit mask which of the three it saw. It then builds
 * the object through the plain constructor when all three appeared, and otherwise through Kotlin's
 * default-argument constructor, which it finds once by reflection and caches.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
public class ChaptersParametersJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChaptersParameters>() {
  /**
   * The index selectName returns is a name's position here, so the when branches in fromJson must
   * keep this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("chapter1", "chapter2",
      "chapter3")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "chapter1")

  /**
   * Volatile so a constructor looked up on one thread is visible to others; concurrent first calls
   * may each do the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ChaptersParameters>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ChaptersParameters").append(')')
  }

  public override fun fromJson(reader: JsonReader): ChaptersParameters {
      var chapter1: String? = null
      var chapter2: String? = null
      var chapter3: String? = null
      // Starts with every bit set; each field read clears its bit, so a set bit means the field
      // was absent and its declared default applies.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  chapter1 = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0x1.inv()
              }
              1 -> {
                  chapter2 = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0x2.inv()
              }
              2 -> {
                  chapter3 = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0x4.inv()
              }
              -1 -> {
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // Example: if only chapter2 is present, the mask is 0xfffffffd, and bits 0 and 2 select
      // defaults for chapter1 and chapter3.
      return if (mask0 == 0xfffffff8.toInt()) {
          ChaptersParameters(
              chapter1 = chapter1,
              chapter2 = chapter2,
              chapter3 = chapter3
          )
      } else {
         val localConstructor: Constructor<ChaptersParameters> =
             this.constructorRef ?: ChaptersParameters::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                 this.constructorRef = it
             }
         localConstructor.newInstance(
             chapter1,
             chapter2,
             chapter3,
             mask0,
             null
         )
      }
  }

  public override fun toJson(writer: JsonWriter, value: ChaptersParameters?) {
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Always writes all three names in a fixed order; whether a null value is emitted depends on
      // the writer's serializeNulls setting.
      writer.beginObject()
      writer.name("chapter1")
      nullableStringAdapter.toJson(writer, value.chapter1)
      writer.name("chapter2")
      nullableStringAdapter.toJson(writer, value.chapter2)
      writer.name("chapter3")
      nullableStringAdapter.toJson(writer, value.chapter3)
      writer.endObject()
  }
}
