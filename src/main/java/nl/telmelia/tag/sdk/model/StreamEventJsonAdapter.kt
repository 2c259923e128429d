/*
 * Converts StreamEvent to and from a JSON object with Moshi, handing each field to an adapter
 * obtained from the Moshi instance at construction. Writing always emits all five keys in a fixed
 * order, nulls included. Reading collects keys in any order and rejects a missing or null
 * streamContext or streamPosition. It also records in a bitmask which optional keys appeared, so
 * absent ones fall back to StreamEvent's declared defaults through a reflectively looked-up
 * constructor that is cached after first use.
 */
package nl.telmelia.tag.sdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import nl.telmelia.tag.sdk.internal.domain.model.StreamContext

class StreamEventJsonAdapter(moshi: Moshi) : JsonAdapter<StreamEvent>() {
    /**
     * The position of each name is the index selectName returns in fromJson, so the when branches
     * 0 to 4 must keep this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("streamContext", "streamPosition", "seekFrom", "liveOffset",
      "liveOffsetFrom")

    private val streamContextAdapter: JsonAdapter<StreamContext> =
      moshi.adapter(StreamContext::class.java, emptySet(), "streamContext")

    /**
     * Used only for streamPosition, the one non-nullable number; the three optional numbers share
     * the boxed adapter below.
     */
    private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "streamPosition")

    /**
     * One adapter serves seekFrom, liveOffset and liveOffsetFrom, although only seekFrom is passed
     * as the name here.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "seekFrom")

    @Volatile
    private var constructorRef: Constructor<StreamEvent>? = null

    /**
     * A null value throws instead of writing JSON null; callers that need null must wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: StreamEvent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("streamContext")
        streamContextAdapter.toJson(writer, value.streamContext)
        writer.name("streamPosition")
        doubleAdapter.toJson(writer, value.streamPosition)
        writer.name("seekFrom")
        nullableDoubleAdapter.toJson(writer, value.seekFrom)
        writer.name("liveOffset")
        nullableDoubleAdapter.toJson(writer, value.liveOffset)
        writer.name("liveOffsetFrom")
        nullableDoubleAdapter.toJson(writer, value.liveOffsetFrom)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): StreamEvent {
        var streamContext: StreamContext? = null
        var streamPosition: Double? = null
        var seekFrom: Double? = null
        var liveOffset: Double? = null
        var liveOffsetFrom: Double? = null
        reader.beginObject()
        // Starts with every bit set. Each optional key read clears its own bit: bit 2 for
        // seekFrom, 3 for liveOffset and 4 for liveOffsetFrom, matching their constructor
        // positions. A bit still set later tells the defaults constructor to use that parameter's
        // default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required field fails here, which is distinct from
                // the missingProperty error raised after the loop when the key never appears.
                0 -> {
                    streamContext = streamContextAdapter.fromJson(reader)
                    if (streamContext == null) {
                        throw Util.unexpectedNull("streamContext", "streamContext", reader)
                    }
                }
                1 -> {
                    streamPosition = doubleAdapter.fromJson(reader)
                    if (streamPosition == null) {
                        throw Util.unexpectedNull("streamPosition", "streamPosition", reader)
                    }
                }
                // An explicit null still clears the bit, so null is passed to the constructor
                // rather than the default.
                2 -> {
                    seekFrom = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    liveOffset = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    liveOffsetFrom = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe3 is -1 with bits 2, 3 and 4 cleared, so this holds only when all three
        // optional keys were present. For example, with only seekFrom present, mask0 is 0xfffffffb
        // and the reflective branch runs.
        if (mask0 == 0xffffffe3.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            if (streamContext == null) {
                throw Util.missingProperty("streamContext", "streamContext", reader)
            }
            if (streamPosition == null) {
                throw Util.missingProperty("streamPosition", "streamPosition", reader)
            }
            return StreamEvent(
                streamContext,
                streamPosition,
                seekFrom,
                liveOffset,
                liveOffsetFrom
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<StreamEvent> =
                this.constructorRef ?:
                StreamEvent::class.java.getDeclaredConstructor(
                    StreamContext::class.java, Double::class.javaPrimitiveType,
                    Double::class.javaObjectType, Double::class.javaObjectType,
                    Double::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // The trailing mask and null marker fill the extra parameters. Bits still set in mask0
            // (3 and 4 in the example above) make liveOffset and liveOffsetFrom take their
            // declared defaults, and the nulls passed for them are ignored.
            val result: StreamEvent = localConstructor.newInstance(
                streamContext ?: throw Util.missingProperty("streamContext", "streamContext", reader),
                streamPosition ?: throw Util.missingProperty("streamPosition", "streamPosition", reader),
                seekFrom,
                liveOffset,
                liveOffsetFrom,
                mask0,
                null
            )
            return result
        }
    }

    /**
     * The capacity 33 is exactly the length of "GeneratedJsonAdapter(StreamEvent)".
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("StreamEvent").append(')') }
}
