/*
 * Reads and writes TagContext as a JSON object with ten named fields. fromJson collects each field
 * into a local, throws on a null or missing required field, and records in a bit mask which of the
 * four defaulted parameters (6..9) were present. When all four are present it calls the
 * constructor directly. Otherwise it passes the mask to the default-arguments constructor, which
 * is looked up once and then reused through constructorRef. toJson writes all ten names in options
 * order.
 */
package nl.telmelia.tag.sdk.internal.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import nl.telmelia.tag.sdk.model.EnvironmentType

/**
 * Moshi adapter for [TagContext].
 */
internal class TagContextJsonAdapter(moshi: Moshi) : JsonAdapter<TagContext>() {

    /**
     * Order matters: selectName returns the index in this list, and fromJson's when branches and
     * mask bit numbers use the same indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "brand", "brandId", "platform", "platformVersion", "environment",
        "isDebug", "userId", "userProfile", "userSubscription", "userPseudoId"
    )

    /**
     * Shared by brand, platform, platformVersion and userSubscription; a JSON null read through it
     * comes back as null, and each caller turns that into an unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "brand")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "brandId")

    private val nullableEnvironmentTypeAdapter: JsonAdapter<EnvironmentType?> =
        moshi.adapter(EnvironmentType::class.java, emptySet(), "environment")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isDebug")

    /**
     * Shared by userId, userProfile and userPseudoId, where a JSON null is kept as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "userId")

    /**
     * Filled on first use by fromJson's slow path; if two threads race, both look up and store the
     * same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<TagContext>? = null

    override fun toString(): String = StringBuilder(32)
        .append("GeneratedJsonAdapter(")
        .append("TagContext")
        .append(')')
        .toString()

    /**
     * A key that appears twice keeps its last value, and keys not in options are skipped rather
     * than rejected.
     */
    override fun fromJson(reader: JsonReader): TagContext {
        var brand: String? = null
        var brandId: Int? = null
        var platform: String? = null
        var platformVersion: String? = null
        var environment: EnvironmentType? = null
        var isDebug: Boolean? = null
        var userId: String? = null
        var userProfile: String? = null
        var userSubscription: String? = null
        var userPseudoId: String? = null
        // A cleared bit n means constructor parameter n was read, so its default is not used
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> brand = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("brand", "brand", reader)
                1 -> brandId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("brandId", "brandId", reader)
                2 -> platform = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("platform", "platform", reader)
                3 -> platformVersion = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("platformVersion", "platformVersion", reader)
                // Absent and explicit null both leave environment null, and no mask bit is kept
                // for it, so it never falls back to a default.
                4 -> environment = nullableEnvironmentTypeAdapter.fromJson(reader)
                5 -> isDebug = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isDebug", "isDebug", reader)
                6 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    userProfile = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    // Unlike the other defaulted fields, userSubscription rejects an explicit null
                    // even though it may be absent.
                    userSubscription = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userSubscription", "userSubscription", reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    userPseudoId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    // skipValue also skips nested objects or arrays, so unknown structured fields
                    // do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All parameters with defaults (6..9) were read, so the constructor can be called directly
        if (mask0 == -961) {
            // The cast of userSubscription holds because bit 8 is cleared only after a non-null
            // read.
            return TagContext(
                brand ?: throw Util.missingProperty("brand", "brand", reader),
                brandId ?: throw Util.missingProperty("brandId", "brandId", reader),
                platform ?: throw Util.missingProperty("platform", "platform", reader),
                platformVersion ?: throw Util.missingProperty("platformVersion", "platformVersion", reader),
                environment,
                isDebug ?: throw Util.missingProperty("isDebug", "isDebug", reader),
                userId,
                userProfile,
                userSubscription as String,
                userPseudoId
            )
        }
        // This is the constructor Kotlin declares for default arguments: the ten parameters plus
        // an Int mask and a marker, with primitive types for brandId and isDebug.
        val localConstructor: Constructor<TagContext> = this.constructorRef
            ?: TagContext::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                EnvironmentType::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Each set bit in mask0 makes the constructor use that parameter's default, for example
        // JSON lacking only userProfile gives -1 with bits 6, 8 and 9 cleared, which is -833, so
        // bit 7 selects the default. Required fields still throw missingProperty before the call.
        return localConstructor.newInstance(
            brand ?: throw Util.missingProperty("brand", "brand", reader),
            brandId ?: throw Util.missingProperty("brandId", "brandId", reader),
            platform ?: throw Util.missingProperty("platform", "platform", reader),
            platformVersion ?: throw Util.missingProperty("platformVersion", "platformVersion", reader),
            environment,
            isDebug ?: throw Util.missingProperty("isDebug", "isDebug", reader),
            userId,
            userProfile,
            userSubscription,
            userPseudoId,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: TagContext?) {
        if (value_ == null) {
            // The adapter itself never writes a JSON null for the whole object.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brand")
        stringAdapter.toJson(writer, value_.brand)
        writer.name("brandId")
        intAdapter.toJson(writer, value_.brandId)
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.name("platformVersion")
        stringAdapter.toJson(writer, value_.platformVersion)
        writer.name("environment")
        nullableEnvironmentTypeAdapter.toJson(writer, value_.environment)
        writer.name("isDebug")
        booleanAdapter.toJson(writer, value_.isDebug)
        writer.name("userId")
        nullableStringAdapter.toJson(writer, value_.userId)
        writer.name("userProfile")
        nullableStringAdapter.toJson(writer, value_.userProfile)
        writer.name("userSubscription")
        stringAdapter.toJson(writer, value_.userSubscription)
        writer.name("userPseudoId")
        nullableStringAdapter.toJson(writer, value_.userPseudoId)
        writer.endObject()
    }
}
