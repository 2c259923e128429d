/*
 * Converts PlatformContext to and from a JSON object with six keys, all required and non-null.
 * Reading walks the object once and matches each key to an index in the options table. It stores
 * each decoded value in a nullable local and builds PlatformContext only after endObject, so any
 * key that never appeared can be reported. Writing emits the same six keys in a fixed order. Typed
 * sub-adapters are fetched from Moshi once in the constructor and shared by fields of the same
 * type.
 */
package nl.telmelia.tag.sdk.internal.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class PlatformContextJsonAdapter(moshi: Moshi) : JsonAdapter<PlatformContext>() {
    /**
     * The index order here is what selectName returns and what the when branches 0 to 5 match, so
     * reordering these names without renumbering the branches would decode values into the wrong
     * fields.
     */
    private val options = JsonReader.Options.of(
        "screenHeightPx",
        "screenWidthPx",
        "screenPixelRatio",
        "screenOrientation",
        "userAgent",
        "sdkVersion"
    )

    /**
     * Serves both screenHeightPx and screenWidthPx even though only one name is passed in the
     * lookup.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "screenHeightPx"
    )

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.java, emptySet(), "screenPixelRatio"
    )

    private val screenOrientationAdapter: JsonAdapter<ScreenOrientation> = moshi.adapter(
        ScreenOrientation::class.java, emptySet(), "screenOrientation"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "userAgent"
    )

    /**
     * The capacity of 37 equals the finished label's length: a 21-character prefix, the
     * 15-character class name and one closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("PlatformContext").append(')')
    }

    override fun fromJson(reader: JsonReader): PlatformContext {
        // Each local starts as null, so after the loop null means the key never appeared; a
        // duplicated key simply overwrites the earlier value.
        var screenHeightPx: Int? = null
        var screenWidthPx: Int? = null
        var screenPixelRatio: Float? = null
        var screenOrientation: ScreenOrientation? = null
        var userAgent: String? = null
        var sdkVersion: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 for any name not listed.
            when (reader.selectName(options)) {
                -1 -> { // Unknown name, skip it.
                    // Both the name and the value must be consumed, or the reader would be left
                    // mid-entry at the next hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    screenHeightPx = intAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here, with the key and reader path in the
                    // error, rather than being treated like an absent key.
                    if (screenHeightPx == null) throw Util.unexpectedNull(
                        "screenHeightPx", "screenHeightPx", reader
                    )
                }
                1 -> {
                    screenWidthPx = intAdapter.fromJson(reader)
                    if (screenWidthPx == null) throw Util.unexpectedNull(
                        "screenWidthPx", "screenWidthPx", reader
                    )
                }
                2 -> {
                    screenPixelRatio = floatAdapter.fromJson(reader)
                    if (screenPixelRatio == null) throw Util.unexpectedNull(
                        "screenPixelRatio", "screenPixelRatio", reader
                    )
                }
                3 -> {
                    screenOrientation = screenOrientationAdapter.fromJson(reader)
                    if (screenOrientation == null) throw Util.unexpectedNull(
                        "screenOrientation", "screenOrientation", reader
                    )
                }
                4 -> {
                    userAgent = stringAdapter.fromJson(reader)
                    if (userAgent == null) throw Util.unexpectedNull(
                        "userAgent", "userAgent", reader
                    )
                }
                5 -> {
                    sdkVersion = stringAdapter.fromJson(reader)
                    if (sdkVersion == null) throw Util.unexpectedNull(
                        "sdkVersion", "sdkVersion", reader
                    )
                }
            }
        }
        reader.endObject()
        // Any key that never appeared trips its elvis branch; for input {"screenHeightPx":100},
        // construction fails on screenWidthPx, the first missing one in argument order.
        @Suppress("UNCHECKED_CAST") return PlatformContext(
            screenHeightPx = screenHeightPx ?: throw Util.missingProperty(
                "screenHeightPx", "screenHeightPx", reader
            ),
            screenWidthPx = screenWidthPx ?: throw Util.missingProperty(
                "screenWidthPx", "screenWidthPx", reader
            ),
            screenPixelRatio = screenPixelRatio ?: throw Util.missingProperty(
                "screenPixelRatio", "screenPixelRatio", reader
            ),
            screenOrientation = screenOrientation ?: throw Util.missingProperty(
                "screenOrientation", "screenOrientation", reader
            ),
            userAgent = userAgent ?: throw Util.missingProperty(
                "userAgent", "userAgent", reader
            ),
            sdkVersion = sdkVersion ?: throw Util.missingProperty(
                "sdkVersion", "sdkVersion", reader
            ),
        )
    }

    override fun toJson(
        writer: JsonWriter,

        value_: PlatformContext?
    ) {
        // Null is rejected instead of being written as JSON null; callers needing nullable values
        // must use the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six fields are written unconditionally, in the same order as the options table.
        writer.beginObject()
        writer.name("screenHeightPx")
        intAdapter.toJson(writer, value_.screenHeightPx)
        writer.name("screenWidthPx")
        intAdapter.toJson(writer, value_.screenWidthPx)
        writer.name("screenPixelRatio")
        floatAdapter.toJson(writer, value_.screenPixelRatio)
        writer.name("screenOrientation")
        screenOrientationAdapter.toJson(writer, value_.screenOrientation)
        writer.name("userAgent")
        stringAdapter.toJson(writer, value_.userAgent)
        writer.name("sdkVersion")
        stringAdapter.toJson(writer, value_.sdkVersion)
        writer.endObject()
    }
}
