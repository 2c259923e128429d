/*
 * Converts StreamParameters to and from JSON objects with Moshi, matching nine property names
 * against a fixed options table. fromJson reads the fields in any order into locals and records in
 * a bit mask which defaultable properties appeared. It then calls the primary constructor if all
 * of them appeared, and otherwise calls the Kotlin default-arguments constructor through
 * reflection, caching that constructor in constructorRef. position is the only property that must
 * be present and non-null.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StreamParametersJsonAdapter(moshi: Moshi) : JsonAdapter<StreamParameters>() {
    /**
     * Each name's position here is the index selectName returns, so the when branches in fromJson
     * and the bit each branch clears depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "length",
        "liveOffset",
        "liveOffsetFrom",
        "playerId",
        "playerVersion",
        "skoPlayerVersion",
        "position",
        "seekFrom"
    )

    /**
     * All four string properties share this adapter; "id" only labels the request.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::
        class.java, emptySet(), "id"
    )

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::
        class.javaObjectType, emptySet(), "length"
    )

    /**
     * position, the only non-null Double property, uses the primitive adapter.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::
        class.javaPrimitiveType, emptySet(), "position"
    )

    /**
     * Volatile so that a constructor stored by one thread is seen by others; concurrent first
     * calls may each look it up and store an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<StreamParameters>? = null

    /**
     * A capacity of 38 fits the whole text: 21 characters of prefix, 16 of class name and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("StreamParameters").append(')')
    }

    override fun fromJson(reader: JsonReader): StreamParameters {
        var id: String? = null
        var length: Double? = null
        var liveOffset: Double? = null
        var liveOffsetFrom: Double? = null
        var playerId: String? = null
        var playerVersion: String? = null
        var skoPlayerVersion: String? = null
        var position: Double? = null
        var seekFrom: Double? = null
        // Each property read clears its bit; remaining set bits mark parameters that take their default value.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    length = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    liveOffset = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    liveOffsetFrom = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    playerId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    playerVersion = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    skoPlayerVersion = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                // position clears no bit, so 0x80 stays set, and the 0x17f test below leaves that
                // bit out; a null result throws unexpectedNull.
                7 -> {
                    position = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "position",
                        "position",
                        reader
                    )
                }

                8 -> {
                    seekFrom = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }

                -1 -> {
                    // Unknown names come back as -1 and are dropped along with their values, so
                    // extra fields never fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0x17f covers bits 0 to 6 and bit 8, which are the eight defaultable properties. mask0
        // equals its inverse only when every one of them was read.
        return if (mask0 == 0x17f.inv()) {

            StreamParameters(
                id = id,
                length = length,
                liveOffset = liveOffset,
                liveOffsetFrom = liveOffsetFrom,
                playerId = playerId,
                playerVersion = playerVersion,
                skoPlayerVersion = skoPlayerVersion,
                position = position ?: throw Util.missingProperty("position", "position", reader),
                seekFrom = seekFrom
            )
        } else {
            // Runs when any defaultable key was absent; for example, {"position": 2.0} leaves
            // mask0 at -1, so every other parameter takes its default. The signature is the nine
            // property types followed by the int mask and the marker type.
            val localConstructor: Constructor<StreamParameters> = this.constructorRef ?: StreamParameters::
            class.java.getDeclaredConstructor(
                String::class.java,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Double::class.javaPrimitiveType,
                Double::class.javaObjectType,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
            // The trailing null fills the marker slot, and a missing position throws
            // missingProperty before the call.
            localConstructor.newInstance(
                id,
                length,
                liveOffset,
                liveOffsetFrom,
                playerId,
                playerVersion,
                skoPlayerVersion,
                position ?: throw Util.missingProperty("position", "position", reader),
                seekFrom,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws unless the adapter is wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: StreamParameters?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Names are written in the order of the options table; whether null properties appear as
        // null or are omitted depends on the writer's settings.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("length")
        nullableDoubleAdapter.toJson(writer, value_.length)
        writer.name("liveOffset")
        nullableDoubleAdapter.toJson(writer, value_.liveOffset)
        writer.name("liveOffsetFrom")
        nullableDoubleAdapter.toJson(writer, value_.liveOffsetFrom)
        writer.name("playerId")
        nullableStringAdapter.toJson(writer, value_.playerId)
        writer.name("playerVersion")
        nullableStringAdapter.toJson(writer, value_.playerVersion)
        writer.name("skoPlayerVersion")
        nullableStringAdapter.toJson(writer, value_.skoPlayerVersion)
        writer.name("position")
        doubleAdapter.toJson(writer, value_.position)
        writer.name("seekFrom")
        nullableDoubleAdapter.toJson(writer, value_.seekFrom)
        writer.endObject()
    }
}
