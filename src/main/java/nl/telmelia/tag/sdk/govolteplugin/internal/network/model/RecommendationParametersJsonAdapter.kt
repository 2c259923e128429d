/*
 * Converts RecommendationParameters to and from a JSON object with six optional keys, using one
 * Moshi adapter for each value type. fromJson matches each name against the options table and
 * stores the value in a local. It also clears that key's bit in a mask. After the object ends, the
 * mask picks either the plain constructor or a reflective one that fills in defaults for absent
 * keys. toJson writes all six keys in a fixed order.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class RecommendationParametersJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendationParameters>() {
    /**
     * Each name's position is both the index selectName returns and the mask bit cleared in
     * fromJson, so reordering or inserting names must be matched in the when branches and mask
     * constants.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "destinations",
        "panel",
        "panel_format",
        "position",
        "offerId",
        "query"
    )

    private val nullableListOfDestinationsParametersAdapter:
            JsonAdapter<List<DestinationsParameters>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DestinationsParameters::class.java
            ),
            emptySet(),
            "destinations"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "panel")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "position")

    /**
     * Holds the mask-taking constructor after its first reflective lookup; if two threads miss at
     * once, each looks it up and the last write remains.
     */
    @Volatile
    private var constructorRef: Constructor<RecommendationParameters>? = null

    override fun toString(): String {
        // 46 is the exact length of "GeneratedJsonAdapter(RecommendationParameters)": 21 + 24 + 1
        // characters.
        val _builder = StringBuilder(46)
        _builder.append("GeneratedJsonAdapter(").append("RecommendationParameters").append(')')
        return _builder.toString()
    }

    override fun fromJson(reader: JsonReader): RecommendationParameters? {
        reader.beginObject()
        var destinations: List<DestinationsParameters>? = null
        var panel: String? = null
        var panelFormat: String? = null
        var position: Int? = null
        var offerId: String? = null
        var query: String? = null
        // All bits start set, and each key read clears its own bit: bit 0 for destinations up to
        // bit 5 for query. An explicit JSON null still clears the bit, so that property ends up
        // null rather than taking its default.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name must be skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    destinations = nullableListOfDestinationsParametersAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    panel = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    panelFormat = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    position = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    offerId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    query = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 is -1 with the low six bits cleared, meaning every key appeared. With only
        // panel and position, the mask is 0xfffffff5, so bits 0, 2, 4 and 5 stay set and those
        // four parameters take their declared defaults through the constructor that takes a mask
        // and a marker.
        if (mask == 0xffffffc0.toInt()) {
            return RecommendationParameters(destinations, panel, panelFormat, position, offerId,
                    query)
        } else {
            val localConstructor: Constructor<RecommendationParameters> =
                constructorRef ?:
                    RecommendationParameters::class.java.getDeclaredConstructor(List::class.java,
                    String::class.java,String::class.java,Int::class.javaObjectType,
                    String::class.java,String::class.java,Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
                    	constructorRef = this
                    }

            return localConstructor.newInstance(destinations, panel, panelFormat, position, offerId,
                    query, mask, null)

        }
    }

    override fun toJson(writer: JsonWriter, value_: RecommendationParameters?) {
        val nonNullValue: RecommendationParameters = value_ ?:
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("destinations")
        nullableListOfDestinationsParametersAdapter.toJson(writer,
                nonNullValue.destinations)

        writer.name("panel")
        nullableStringAdapter.toJson(writer, nonNullValue.panel)

        writer.name("panel_format")
        nullableStringAdapter.toJson(writer, nonNullValue.panelFormat)

        writer.name("position")
        nullableIntAdapter.toJson(writer, nonNullValue.position)

        writer.name("offerId")
        nullableStringAdapter.toJson(writer, nonNullValue.offerId)

        writer.name("query")
        nullableStringAdapter.toJson(writer, nonNullValue.query)

        writer.endObject()
    }
}
