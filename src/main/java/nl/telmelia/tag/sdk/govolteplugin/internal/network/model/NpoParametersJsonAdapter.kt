/*
 * Converts NpoParameters to and from JSON through Moshi, reading all four optional string keys
 * with one shared nullable string adapter. fromJson clears one mask bit for each key it finds.
 * When all four keys were seen it calls the primary constructor; otherwise it passes the mask to a
 * defaults constructor, cached after its first reflective lookup, so absent keys take their
 * declared defaults. toJson writes the four keys in one fixed order.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

// Moshi adapter in the form that moshi-kotlin-codegen generates.
@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "ClassName")
public class NpoParametersJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NpoParameters>() {
    /**
     * Indexes 0 to 3 here match both the constructor parameter order and the mask bits used in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "profileId",
        "pseudoid",
        "subscription",
        "userId"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "profileId")

    /**
     * This field caches the defaults constructor after its first lookup; volatile makes the stored
     * value visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<NpoParameters>? = null

    override fun toString(): String = "GeneratedJsonAdapter(NpoParameters)"

    override fun fromJson(reader: JsonReader): NpoParameters {
        var profileId: String? = null
        var pseudoId: String? = null
        var subscription: String? = null
        var userId: String? = null
        // Every field here has a default, so every branch clears a bit. Bit 0 is cleared with
        // 1.inv() because 1.shl(0) is just 1.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // profileId
                    profileId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    // pseudoId
                    pseudoId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.shl(1).inv())
                }
                2 -> {
                    // subscription
                    subscription = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.shl(2).inv())
                }
                3 -> {
                    // userId
                    userId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.shl(3).inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 is -1 with bits 0 through 3 cleared, which means all four keys were read.
        // JSON holding only userId leaves 0xfffffff7, with only bit 3 cleared, so the reflective
        // path fills the other three fields from their defaults.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return NpoParameters(
                profileId = profileId,
                pseudoId = pseudoId,
                subscription = subscription,
                userId = userId
            )
        }
        // The parameter list is the four strings in declared order, then the Int mask and the
        // DefaultConstructorMarker; it must match the constructor Kotlin generates for default
        // arguments.
        val localConstructor = this.constructorRef ?: NpoParameters::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            this.constructorRef = it
        }
        return localConstructor.newInstance(
            /* profileId = */ profileId,
            /* pseudoId = */ pseudoId,
            /* subscription = */ subscription,
            /* userId = */ userId,
            /* mask1 = */ mask0,
            /* markerParam = */ null
        )
    }

    /**
     * Keys are written with their JSON names, including lowercase pseudoid. A null field goes
     * through the writer's null handling, so its serializeNulls setting decides whether the key
     * appears.
     */
    override fun toJson(writer: JsonWriter, value: NpoParameters?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("profileId")
        nullableStringAdapter.toJson(writer, value.profileId)

        writer.name("pseudoid")
        nullableStringAdapter.toJson(writer, value.pseudoId)

        writer.name("subscription")
        nullableStringAdapter.toJson(writer, value.subscription)

        writer.name("userId")
        nullableStringAdapter.toJson(writer, value.userId)
        writer.endObject()
    }
}
