/*
 * Reads and writes ScreenParameters as a JSON object with four keys, passing each value to a
 * shared Int, String or Float adapter. fromJson records which keys appeared in a bit mask. When
 * all four are present it calls the constructor directly. Otherwise it goes through a cached
 * reflective constructor that applies defaults to the missing ones. toJson throws on a null value
 * and always writes the four keys in the same order.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ScreenParametersJsonAdapter(moshi: Moshi) : JsonAdapter<ScreenParameters>() {
	/**
	 * The order sets both the selectName index and the mask bit, from height at bit 0 to width at
	 * bit 3.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
	    "height",
	    "orientation",
	    "pixelRatio",
	    "width")

	/**
	 * Shared by height and width.
	 */
	private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
	emptySet(), "height")

	private val nullableStringAdapter: JsonAdapter<String?> =
	moshi.adapter(String::class.java, emptySet(), "orientation")

	private val nullableFloatAdapter: JsonAdapter<Float?> =
	moshi.adapter(Float::class.javaObjectType, emptySet(), "pixelRatio")

	@Volatile
	private var constructorRef: Constructor<ScreenParameters>? = null

	override fun toString(): String {
	    // 38 is the exact length of "GeneratedJsonAdapter(ScreenParameters)": 21 + 16 + 1.
	    val _builder = StringBuilder(38)
	    _builder.append("GeneratedJsonAdapter(").append("ScreenParameters").append(')')
	    return _builder.toString()
	}

	override fun fromJson(reader: JsonReader): ScreenParameters? {
	    reader.beginObject()
	    var height: Int? = null
	    var orientation: String? = null
	    var pixelRatio: Float? = null
	    var width: Int? = null
	    // Starts with every bit set; a key present in the input, even with a null value, clears
	    // its bit.
	    var mask: Int = -1
	    while (reader.hasNext()) {
	        when (reader.selectName(options)) {
	            -1 -> {
	                reader.skipName()
	                reader.skipValue()
	            }
	            0 -> {
	                height = nullableIntAdapter.fromJson(reader)
	                mask = mask and 0x1.inv()
	            }
	            1 -> {
	                orientation = nullableStringAdapter.fromJson(reader)
	                mask = mask and 0x2.inv()
	            }
	            2 -> {
	                pixelRatio = nullableFloatAdapter.fromJson(reader)
	                mask = mask and 0x4.inv()
	            }
	            3 -> {
	                width = nullableIntAdapter.fromJson(reader)
	                mask = mask and 0x8.inv()
	            }
	        }
	    }
	    reader.endObject()
	    // 0xfffffff0 means all four keys were read. If only height and width appear, the mask is
	    // 0xfffffff6, so bits 1 and 2 stay set and orientation and pixelRatio get their declared
	    // defaults, which are null in this class.
	    if (mask == 0xfffffff0.toInt()) {
	        return ScreenParameters(height, orientation, pixelRatio, width)
	    } else {
	        val localConstructor: Constructor<ScreenParameters> = constructorRef
	                ?: ScreenParameters::class.java.getDeclaredConstructor(Int::class.javaObjectType,
	        String::class.java,Float::class.javaObjectType,Int::class.javaObjectType,
	        Int::class.javaPrimitiveType,Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
	                constructorRef = this
	            }

	        return localConstructor.newInstance(height, orientation, pixelRatio, width, mask, null)

	    }
	}

	override fun toJson(writer: JsonWriter, value_: ScreenParameters?): Unit {
	    val nonNullValue: ScreenParameters = value_ ?:
	        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
	    writer.beginObject()
	    writer.name("height")
	    nullableIntAdapter.toJson(writer, nonNullValue.height)

	    writer.name("orientation")
	    nullableStringAdapter.toJson(writer, nonNullValue.orientation)

	    writer.name("pixelRatio")
	    nullableFloatAdapter.toJson(writer, nonNullValue.pixelRatio)

	    writer.name("width")
	    nullableIntAdapter.toJson(writer, nonNullValue.width)

	    writer.endObject()
	}
}
