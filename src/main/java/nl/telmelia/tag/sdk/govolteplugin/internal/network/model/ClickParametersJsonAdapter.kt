/*
 * Converts ClickParameters to and from a JSON object with Moshi, using the snake_case names
 * chapter_1 to chapter_3, name, position_x, position_y and type. fromJson tracks in a bit mask
 * which of the seven fields appeared. It uses the plain constructor if all of them did and the
 * cached default-argument constructor otherwise. toJson writes every field in one fixed order.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
public class ClickParametersJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ClickParameters>() {
  /**
   * The position of each name here is the index selectName returns, and it must match the when
   * branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("chapter_1", "chapter_2",
      "chapter_3", "name", "position_x", "position_y", "type")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "chapter1")

  /**
   * Uses the boxed Integer type so a JSON null position is accepted and yields null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "positionX")

  @Volatile
  private var constructorRef: Constructor<ClickParameters>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ClickParameters").append(')')
  }

  public override fun fromJson(reader: JsonReader): ClickParameters {
      var chapter1: String? = null
      var chapter2: String? = null
      var chapter3: String? = null
      var name: String? = null
      var positionX: Int? = null
      var positionY: Int? = null
      var type: String? = null
      // Bits 0x1 to 0x40 follow the constructor's parameter order, with chapter1 first and type
      // last.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
          // A repeated name overwrites the earlier value; its bit is already cleared, so the mask
          // does not change.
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
              3 -> {
                  name = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0x8.inv()
              }
              4 -> {
                  positionX = nullableIntAdapter.fromJson(reader)
                  mask0 = mask0 and 0x10.inv()
              }
              5 -> {
                  positionY = nullableIntAdapter.fromJson(reader)
                  mask0 = mask0 and 0x20.inv()
              }
              6 -> {
                  type = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0x40.inv()
              }
              -1 -> {
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // 0xffffff80 is -1 with the low seven bits cleared, meaning every field was present,
      // explicit nulls included. For example, if only name and type are present, the mask is
      // 0xffffffb7, and the other five fields take their null defaults.
      return if (mask0 == 0xffffff80.toInt()) {
          ClickParameters(
              chapter1 = chapter1,
              chapter2 = chapter2,
              chapter3 = chapter3,
              name = name,
              positionX = positionX,
              positionY = positionY,
              type = type
          )
      } else {
         // The lookup runs only while constructorRef is null; the trailing Int and marker
         // parameters receive mask0 and null, as Kotlin's default-argument constructor expects.
         val localConstructor: Constructor<ClickParameters> =
             this.constructorRef ?: ClickParameters::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                 this.constructorRef = it
             }
         localConstructor.newInstance(
             chapter1,
             chapter2,
             chapter3,
             name,
             positionX,
             positionY,
             type,
             mask0,
             null
         )
      }
  }

  public override fun toJson(writer: JsonWriter, value: ClickParameters?) {
      // Null is rejected here; callers that must write null wrap this adapter with nullSafe.
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Every name is written even for null values; whether a null field is emitted depends on the
      // writer's serializeNulls setting.
      writer.beginObject()
      writer.name("chapter_1")
      nullableStringAdapter.toJson(writer, value.chapter1)
      writer.name("chapter_2")
      nullableStringAdapter.toJson(writer, value.chapter2)
      writer.name("chapter_3")
      nullableStringAdapter.toJson(writer, value.chapter3)
      writer.name("name")
      nullableStringAdapter.toJson(writer, value.name)
      writer.name("position_x")
      nullableIntAdapter.toJson(writer, value.positionX)
      writer.name("position_y")
      nullableIntAdapter.toJson(writer, value.positionY)
      writer.name("type")
      nullableStringAdapter.toJson(writer, value.type)
      writer.endObject()
  }
}
