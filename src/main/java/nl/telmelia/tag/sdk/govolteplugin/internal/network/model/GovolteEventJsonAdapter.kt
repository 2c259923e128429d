/*
 * Converts GovolteEvent objects to and from JSON objects with snake_case keys through Moshi,
 * passing each field's value to an adapter for its type obtained from the Moshi instance. fromJson
 * reads keys in any order and matches them against options by index. It records which of the four
 * optional keys (client_timestamp_iso, error_code, parameters, sdk_version) it has seen by
 * clearing bits in a mask. When all four appear it calls the constructor directly; otherwise it
 * passes the mask to a defaults constructor found by reflection and cached in constructorRef.
 * toJson writes all ten keys in one fixed order.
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
public class GovolteEventJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GovolteEvent>() {
    /**
     * The order of these names fixes the index selectName returns for each key and so the branch
     * taken in fromJson. It also matches the constructor parameter order and the mask bit
     * positions, so a reorder here must change all three together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "event_type",
        "client_timestamp_iso",
        "error_code",
        "event_id",
        "is_new_party",
        "is_new_session",
        "parameters",
        "party_id",
        "sdk_version",
        "session_id"
    )

    /**
     * This adapter is shared by the four required string fields; a JSON null read through it is
     * rejected by the checks in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "eventType")

    /**
     * This adapter is used for clientTimestampIso, errorCode and sdkVersion, which may stay null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "clientTimestampIso")

    /**
     * This adapter is looked up for the primitive boolean type and serves both the isNewPartyId
     * and isNewSessionId flags.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isNewPartyId")

    private val nullableParametersAdapter: JsonAdapter<Parameters?> =
        moshi.adapter(Parameters::class.java, emptySet(), "parameters")

    /**
     * This field holds the defaults constructor after its first lookup, so reflection normally
     * runs once per adapter; volatile makes a value written by one thread visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<GovolteEvent>? = null

    override fun toString(): String = "GeneratedJsonAdapter(GovolteEvent)"

    /**
     * A required field fails with unexpectedNull as soon as its key holds JSON null, and with
     * missingProperty after the object ends if its key never appeared. If a key repeats, the last
     * value read wins.
     */
    override fun fromJson(reader: JsonReader): GovolteEvent {
        var eventType: String? = null
        var clientTimestampIso: String? = null
        var errorCode: String? = null
        var eventId: String? = null
        var isNewPartyId: Boolean? = null
        var isNewSessionId: Boolean? = null
        var parameters: Parameters? = null
        var partyId: String? = null
        var sdkVersion: String? = null
        var sessionId: String? = null
        // The mask starts with every bit set. Bit i is cleared when option i, an optional field,
        // is read, and a bit still set later tells the defaults constructor to use the declared
        // default for that parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // eventType
                    eventType = stringAdapter.fromJson(reader)
                    if (eventType == null) {
                        throw Util.unexpectedNull("eventType", "event_type", reader)
                    }
                }
                1 -> {
                    // clientTimestampIso
                    clientTimestampIso = nullableStringAdapter.fromJson(reader)
                    // 1.shl(1).inv() is all ones except bit 1, so the and clears only that bit and
                    // leaves the others as they were.
                    mask0 = mask0 and (1.shl(1).inv())
                }
                2 -> {
                    // errorCode
                    errorCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.shl(2).inv())
                }
                3 -> {
                    // eventId
                    eventId = stringAdapter.fromJson(reader)
                    if (eventId == null) {
                        throw Util.unexpectedNull("eventId", "event_id", reader)
                    }
                }
                4 -> {
                    // isNewPartyId
                    isNewPartyId = booleanAdapter.fromJson(reader)
                    if (isNewPartyId == null) {
                        throw Util.unexpectedNull("isNewPartyId", "is_new_party", reader)
                    }
                }
                5 -> {
                    // isNewSessionId
                    isNewSessionId = booleanAdapter.fromJson(reader)
                    if (isNewSessionId == null) {
                        throw Util.unexpectedNull("isNewSessionId", "is_new_session", reader)
                    }
                }
                6 -> {
                    // parameters
                    parameters = nullableParametersAdapter.fromJson(reader)
                    mask0 = mask0 and (1.shl(6).inv())
                }
                7 -> {
                    // partyId
                    partyId = stringAdapter.fromJson(reader)
                    if (partyId == null) {
                        throw Util.unexpectedNull("partyId", "party_id", reader)
                    }
                }
                8 -> {
                    // sdkVersion
                    sdkVersion = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.shl(8).inv())
                }
                9 -> {
                    // sessionId
                    sessionId = stringAdapter.fromJson(reader)
                    if (sessionId == null) {
                        throw Util.unexpectedNull("sessionId", "session_id", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName returns -1 for a name not in options; dropping both the name and
                    // the value keeps extra keys from failing the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffeb9 is -1 with bits 1, 2, 6 and 8 cleared (0x2 + 0x4 + 0x40 + 0x100 = 0x146),
        // meaning all four optional keys were present, even if some held null. If error_code is
        // absent, the mask stays 0xfffffebd and parsing falls through to the reflective path.
        if (mask0 == 0xfffffeb9.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return GovolteEvent(
                eventType = eventType ?: throw Util.missingProperty("eventType", "event_type", reader),
                clientTimestampIso = clientTimestampIso,
                errorCode = errorCode,
                eventId = eventId ?: throw Util.missingProperty("eventId", "event_id", reader),
                isNewPartyId = isNewPartyId
                    ?: throw Util.missingProperty("isNewPartyId", "is_new_party", reader),
                isNewSessionId = isNewSessionId
                    ?: throw Util.missingProperty("isNewSessionId", "is_new_session", reader),
                parameters = parameters,
                partyId = partyId ?: throw Util.missingProperty("partyId", "party_id", reader),
                sdkVersion = sdkVersion,
                sessionId = sessionId ?: throw Util.missingProperty("sessionId", "session_id", reader)
            )
        }
        // This is the Kotlin constructor for default arguments: the ten declared parameters
        // followed by an Int mask and a DefaultConstructorMarker. The listed types must match
        // GovolteEvent's constructor exactly, or getDeclaredConstructor throws
        // NoSuchMethodException.
        val localConstructor = this.constructorRef ?: GovolteEvent::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Parameters::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            this.constructorRef = it
        }
        // Required fields have no defaults, so they are null-checked again here. For every
        // parameter whose mask bit is set, the value passed is ignored and the declared default is
        // used, so nulls held for absent optional keys are replaced.
        return localConstructor.newInstance(
            /* eventType = */ eventType ?: throw Util.missingProperty("eventType", "event_type", reader),
            /* clientTimestampIso = */ clientTimestampIso,
            /* errorCode = */ errorCode,
            /* eventId = */ eventId ?: throw Util.missingProperty("eventId", "event_id", reader),
            /* isNewPartyId = */ isNewPartyId ?: throw Util.missingProperty(
                "isNewPartyId",
                "is_new_party",
                reader
            ),
            /* isNewSessionId = */ isNewSessionId ?: throw Util.missingProperty(
                "isNewSessionId",
                "is_new_session",
                reader
            ),
            /* parameters = */ parameters,
            /* partyId = */ partyId ?: throw Util.missingProperty("partyId", "party_id", reader),
            /* sdkVersion = */ sdkVersion,
            /* sessionId = */ sessionId ?: throw Util.missingProperty("sessionId", "session_id", reader),
            /* mask1 = */ mask0,
            /* markerParam = */ null
        )
    }

    /**
     * Keys are written in the same order as options, whatever order they were read in.
     */
    override fun toJson(writer: JsonWriter, value: GovolteEvent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event_type")
        stringAdapter.toJson(writer, value.eventType)

        writer.name("client_timestamp_iso")
        // A null here reaches the writer's null handling, so whether the key appears in the output
        // depends on its serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.clientTimestampIso)

        writer.name("error_code")
        nullableStringAdapter.toJson(writer, value.errorCode)

        writer.name("event_id")
        stringAdapter.toJson(writer, value.eventId)

        writer.name("is_new_party")
        booleanAdapter.toJson(writer, value.isNewPartyId)

        writer.name("is_new_session")
        booleanAdapter.toJson(writer, value.isNewSessionId)

        writer.name("parameters")
        nullableParametersAdapter.toJson(writer, value.parameters)

        writer.name("party_id")
        stringAdapter.toJson(writer, value.partyId)

        writer.name("sdk_version")
        nullableStringAdapter.toJson(writer, value.sdkVersion)

        writer.name("session_id")
        stringAdapter.toJson(writer, value.sessionId)
        writer.endObject()
    }
}
