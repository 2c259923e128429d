/*
 * Reads and writes CustomLabels as a JSON object with five optional string keys, label1 to label5,
 * all through one nullable String adapter. While reading, each recognised key clears one bit in a
 * mask, so after the object ends the adapter knows which keys were absent. When every key appeared
 * it calls the plain constructor; otherwise it calls, by reflection, the CustomLabels constructor
 * that takes that mask and fills absent parameters with their declared defaults. Writing always
 * emits all five names in fixed order.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
public class CustomLabelsJsonAdapter(moshi: Moshi) : JsonAdapter<CustomLabels>() {
  /**
   * Capacity 34 is the exact length of "GeneratedJsonAdapter(CustomLabels)": 21 + 12 + 1
   * characters.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("CustomLabels").append(')') }

  /**
   * Index order here must match the when branches in fromJson: label1 is 0 through label5 is 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("label1", "label2", "label3",
      "label4", "label5")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "label1")

  /**
   * Looked up on the first object with a missing key and reused afterwards; two threads may both
   * look it up, each storing the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<nl.telmelia.tag.sdk.govolteplugin.internal.network.model.CustomLabels>? =
      null

  public override fun fromJson(reader: JsonReader): CustomLabels {
    var label1: String? = null
    var label2: String? = null
    var label3: String? = null
    var label4: String? = null
    var label5: String? = null
      reader.beginObject()
      // Starts with every bit set; bit n is cleared when label(n+1) is read, even if its value is
      // null, so an explicit null is kept rather than defaulted. A repeated key overwrites the
      // earlier value.
      var mask0 = -1
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            // label1
            label1 = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffe.toInt()
          }
          1 -> {
            // label2
            label2 = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffd.toInt()
          }
          2 -> {
            // label3
            label3 = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffb.toInt()
          }
          3 -> {
            // label4
            label4 = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffff7.toInt()
          }
          4 -> {
            // label5
            label5 = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffffef.toInt()
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // 0xffffffe0 means the low five bits are all cleared. Example: only label1 and label3
      // present leaves 0xfffffffa, with bits 1, 3 and 4 still set, so label2, label4 and label5
      // take their defaults.
      return if (mask0 == 0xffffffe0.toInt()) {
          CustomLabels(
              label1 = label1,
              label2 = label2,
              label3 = label3,
              label4 = label4,
              label5 = label5
          )
      } else {
          val localConstructor: Constructor<CustomLabels> = this.constructorRef ?: CustomLabels::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
        // The mask tells the constructor which arguments to replace with defaults; the final
        // marker argument is passed as null.
        localConstructor.newInstance(
            label1,
            label2,
            label3,
            label4,
            label5,
            mask0,
            null
        )
      }
  }

  public override fun toJson(writer: JsonWriter, value_: CustomLabels?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label1")
    nullableStringAdapter.toJson(writer, value_.label1)
    writer.name("label2")
    nullableStringAdapter.toJson(writer, value_.label2)
    writer.name("label3")
    nullableStringAdapter.toJson(writer, value_.label3)
    writer.name("label4")
    nullableStringAdapter.toJson(writer, value_.label4)
    writer.name("label5")
    nullableStringAdapter.toJson(writer, value_.label5)
    writer.endObject()
  }
}
