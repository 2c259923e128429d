/*
 * Converts PageContext to and from JSON objects with Moshi. fromJson matches each key against a
 * fixed name table and fills local variables. It records in a bitmask which optional fields
 * appeared, and a null or missing pageName throws. If every optional field was present it calls
 * the normal constructor. Otherwise it calls the Kotlin default-arguments constructor through
 * cached reflection, so absent fields take their declared defaults. toJson writes all seventeen
 * fields in declaration order.
 */
package nl.telmelia.tag.sdk.internal.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PageContextJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PageContext>() {
   /**
    * Names are matched by position: selectName returns the index in this list, and the when
    * branches in fromJson rely on this exact order, so adding or reordering a name means changing
    * both.
    */
   private val options: JsonReader.Options = JsonReader.Options.of("pageName", "contentContextId",
      "queryContext", "condition", "errorCode", "broadcasters", "program", "location", "referrer",
      "chapter1", "chapter2", "chapter3", "customLabel1", "customLabel2", "customLabel3",
      "customLabel4", "customLabel5")

   private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "pageName")

   /**
    * One adapter instance serves all sixteen optional fields, which accept JSON null.
    */
   private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "contentContextId")

   /**
    * Reflective constructor found on the first read that lacks an optional key, then reused.
    * Volatile lets other threads see the stored reference, and a race at most repeats the lookup.
    */
   @Volatile
   private var constructorRef: Constructor<PageContext>? = null

   /**
    * Capacity 33 is exactly the length of "GeneratedJsonAdapter(PageContext)".
    */
   override fun toString() = buildString (33) {
      append("GeneratedJsonAdapter(").append("PageContext").append(')')
   }

   override fun fromJson(reader: JsonReader): PageContext {
      var pageName: String? = null
      var contentContextId: String? = null
      var queryContext: String? = null
      var condition: String? = null
      var errorCode: String? = null
      var broadcasters: String? = null
      var program: String? = null
      var location: String? = null
      var referrer: String? = null
      var chapter1: String? = null
      var chapter2: String? = null
      var chapter3: String? = null
      var customLabel1: String? = null
      var customLabel2: String? = null
      var customLabel3: String? = null
      var customLabel4: String? = null
      var customLabel5: String? = null
      // Bit n stands for option n. Reading an optional field clears its bit, while bit 0 for
      // pageName and bits 17 to 31 stay set. For example, reading only pageName and
      // contentContextId leaves 0xFFFFFFFD.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            -1 -> {
               // Unknown name, skip it.
               reader.skipName()
               // Unknown keys are discarded together with their whole value, nested objects
               // included.
               reader.skipValue()
            }
            // An explicit JSON null for pageName throws here, while an absent key is caught only
            // after endObject. If a key repeats, its last value wins.
            0 -> pageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageName",
               "pageName", reader)
            1 -> {
               contentContextId = nullableStringAdapter.fromJson(reader)
               // The bit is cleared even when the value is null, which marks the field as given,
               // so the null is passed through rather than replaced by the default.
               mask0 = mask0 and 0x00000002.inv()
            }
            2 -> {
               queryContext = nullableStringAdapter.fromJson(reader)
               mask0 = mask0 and 0x00000004.inv()
            }
            3 -> {
               condition = nullableStringAdapter.fromJson(reader)
               mask0 = mask0 and 0x00000008.inv()
            }
            4 -> {
               errorCode = nullableStringAdapter.fromJson(reader)
               mask0 = mask0 and 0x00000010.inv()
            }
            5 -> {
               broadcasters = nullableStringAdapter.fromJson(reader)
               mask0 = mask0 and 0x00000020.inv()
            }
            6 -> {
               program = nullableStringAdapter.fromJson(reader)
               mask0 = mask0 and 0x00000040.inv()
            }
            7 -> {
               location = nullableStringAdapter.fromJson(reader)
               mask0 = mask0 and 0x00000080.inv()
            }
            8 -> {
               referrer = nullableStringAdapter.fromJson(reader)
               mask0 = mask0 and 0x00000100.inv()
            }
            9 -> {
               chapter1 = nullableStringAdapter.fromJson(reader)
               mask0 = mask0 and 0x00000200.inv()
            }
            10 -> {
               chapter2 = nullableStringAdapter.fromJson(reader)
               mask0 = mask0 and 0x00000400.inv()
            }
            11 -> {
               chapter3 = nullableStringAdapter.fromJson(reader)
               mask0 = mask0 and 0x00000800.inv()
            }
            12 -> {
               customLabel1 = nullableStringAdapter.fromJson(reader)
               mask0 = mask0 and 0x00001000.inv()
            }
            13 -> {
               customLabel2 = nullableStringAdapter.fromJson(reader)
               mask0 = mask0 and 0x00002000.inv()
            }
            14 -> {
               customLabel3 = nullableStringAdapter.fromJson(reader)
               mask0 = mask0 and 0x00004000.inv()
            }
            15 -> {
               customLabel4 = nullableStringAdapter.fromJson(reader)
               mask0 = mask0 and 0x00008000.inv()
            }
            16 -> {
               customLabel5 = nullableStringAdapter.fromJson(reader)
               mask0 = mask0 and 0x00010000.inv()
            }
         }
      }
      reader.endObject()
      // All optional properties present: call the primary constructor directly.
      if (mask0 == 0xfffe0001.toInt()) {
         // 0xfffe0001 is -1 with bits 1 to 16 cleared, so this path runs only when all sixteen
         // optional keys appeared. pageName still has to be checked for absence.
         return PageContext(
            pageName = pageName ?: throw Util.missingProperty("pageName", "pageName", reader),
            contentContextId = contentContextId,
            queryContext = queryContext,
            condition = condition,
            errorCode = errorCode,
            broadcasters = broadcasters,
            program = program,
            location = location,
            referrer = referrer,
            chapter1 = chapter1,
            chapter2 = chapter2,
            chapter3 = chapter3,
            customLabel1 = customLabel1,
            customLabel2 = customLabel2,
            customLabel3 = customLabel3,
            customLabel4 = customLabel4,
            customLabel5 = customLabel5
        )
      } else {
         // Looks up the constructor that takes the seventeen properties, an Int mask and a
         // default-constructor marker. The lookup runs once and the result is kept in
         // constructorRef.
         @Suppress("UNCHECKED_CAST")
         val localConstructor = this.constructorRef ?:
             PageContext::class.java.getDeclaredConstructor(String::class.java,
             String::class.java, String::class.java, String::class.java, String::class.java,
             String::class.java, String::class.java, String::class.java, String::class.java,
             String::class.java, String::class.java, String::class.java, String::class.java,
             String::class.java, String::class.java, String::class.java, String::class.java,
             Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
             .also { this.constructorRef = it }
         // The constructor fills each parameter whose bit is still set in mask0 with its declared
         // default. The trailing null fills the marker parameter.
         return localConstructor.newInstance(
            pageName ?: throw Util.missingProperty("pageName", "pageName", reader),
            contentContextId, queryContext, condition, errorCode, broadcasters, program, location,
            referrer, chapter1, chapter2, chapter3, customLabel1, customLabel2, customLabel3,
            customLabel4, customLabel5, mask0, null)
      }
   }

   override fun toJson(writer: JsonWriter, value_: PageContext?) {
      // This adapter rejects null itself; writing a null PageContext needs the nullSafe wrapper.
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      // Every field is written, null ones included. Whether null pairs reach the output depends on
      // the writer's serializeNulls setting.
      writer.name("pageName")
      stringAdapter.toJson(writer, value_.pageName)
      writer.name("contentContextId")
      nullableStringAdapter.toJson(writer, value_.contentContextId)
      writer.name("queryContext")
      nullableStringAdapter.toJson(writer, value_.queryContext)
      writer.name("condition")
      nullableStringAdapter.toJson(writer, value_.condition)
      writer.name("errorCode")
      nullableStringAdapter.toJson(writer, value_.errorCode)
      writer.name("broadcasters")
      nullableStringAdapter.toJson(writer, value_.broadcasters)
      writer.name("program")
      nullableStringAdapter.toJson(writer, value_.program)
      writer.name("location")
      nullableStringAdapter.toJson(writer, value_.location)
      writer.name("referrer")
      nullableStringAdapter.toJson(writer, value_.referrer)
      writer.name("chapter1")
      nullableStringAdapter.toJson(writer, value_.chapter1)
      writer.name("chapter2")
      nullableStringAdapter.toJson(writer, value_.chapter2)
      writer.name("chapter3")
      nullableStringAdapter.toJson(writer, value_.chapter3)
      writer.name("customLabel1")
      nullableStringAdapter.toJson(writer, value_.customLabel1)
      writer.name("customLabel2")
      nullableStringAdapter.toJson(writer, value_.customLabel2)
      writer.name("customLabel3")
      nullableStringAdapter.toJson(writer, value_.customLabel3)
      writer.name("customLabel4")
      nullableStringAdapter.toJson(writer, value_.customLabel4)
      writer.name("customLabel5")
      nullableStringAdapter.toJson(writer, value_.customLabel5)
      writer.endObject()
   }
}
