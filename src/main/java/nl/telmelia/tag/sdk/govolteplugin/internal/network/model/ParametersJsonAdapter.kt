/*
 * Converts Parameters to and from JSON objects with Moshi, handing each nested group to a child
 * adapter fetched once from the Moshi instance when the adapter is built. Reading matches keys
 * against a fixed option table and records in a bit mask which properties appeared. It then picks
 * either the plain constructor or a reflective defaults constructor that is looked up once and
 * cached. Writing emits all ten keys in a fixed order, whether or not they are null.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class ParametersJsonAdapter(moshi: Moshi) : JsonAdapter<Parameters>() {
    /**
     * The index of each name here is the case number in the when inside fromJson, and the same
     * position picks that field's bit in the mask, so reordering names means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "click", "condition", "customLabels",
        "location", "npo", "recommendation",
        "referrer", "screen", "stream",
        "topspin"
    )
    private val nullableClickParametersAdapter: JsonAdapter<ClickParameters?> =
        moshi.adapter(ClickParameters::class.java, emptySet(), "click")
    /**
     * Shared by condition, location and referrer, since all three are plain nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "condition")
    private val nullableCustomLabelsAdapter: JsonAdapter<CustomLabels?> =
        moshi.adapter(CustomLabels::class.java, emptySet(), "customLabels")
    private val nullableNpoParametersAdapter: JsonAdapter<NpoParameters?> =
        moshi.adapter(NpoParameters::class.java, emptySet(), "npoParameters")
    private val nullableRecommendationParametersAdapter: JsonAdapter<RecommendationParameters?> =
        moshi.adapter(
            RecommendationParameters::class.java, emptySet(),
            "recommendation"
        )
    private val nullableScreenParametersAdapter: JsonAdapter<ScreenParameters?> =
        moshi.adapter(ScreenParameters::class.java, emptySet(), "screen")
    private val nullableStreamParametersAdapter: JsonAdapter<StreamParameters?> =
        moshi.adapter(StreamParameters::class.java, emptySet(), "stream")
    private val nullableTopspinParametersAdapter: JsonAdapter<TopspinParameters?> =
        moshi.adapter(TopspinParameters::class.java, emptySet(), "topspinParameters")

    @Volatile
    private var constructorRef: Constructor<Parameters>? = null

    override fun fromJson(reader: JsonReader): Parameters = with(reader) {
        // Starts with all bits set; reading the key at option index n clears bit n, so a bit still
        // set means that property takes its default.
        var mask0 = -1
        beginObject()
        var click: ClickParameters? = null
        var condition: String? = null
        var customLabels: CustomLabels? = null
        var location: String? = null
        var npoParameters: NpoParameters? = null
        var recommendation: RecommendationParameters? = null
        var referrer: String? = null
        var screen: ScreenParameters? = null
        var stream: StreamParameters? = null
        var topspinParameters: TopspinParameters? = null
        while (hasNext()) {
            // selectName returns -1 for keys not in options, and those are skipped along with
            // their values; a repeated key is read again and its last value wins.
            when (selectName(options)) {
                -1 -> {
                    skipName()
                    skipValue()
                }
                0 -> {
                    click = nullableClickParametersAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    condition = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    customLabels = nullableCustomLabelsAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    location = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    npoParameters = nullableNpoParametersAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    recommendation = nullableRecommendationParametersAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    referrer = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    screen = nullableScreenParametersAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    stream = nullableStreamParametersAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    topspinParameters = nullableTopspinParametersAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
            }
        }
        endObject()
        // All fields present: use the primary constructor, else the defaults-aware synthetic one
        if (mask0 == -1024) {
            // Only when all ten keys appeared: -1 with bits 0 to 9 cleared is -1024, because the
            // higher bits stay set.
            Parameters(
                click, condition, customLabels, location, npoParameters,
                recommendation, referrer, screen, stream, topspinParameters
            )
        } else {
            // The lookup lists the ten property types plus an int mask and the marker type, which
            // is the shape of the synthetic constructor Kotlin emits for a class with default
            // arguments.
            val localConstructor: Constructor<Parameters> = constructorRef
                ?: Parameters::class.java.getDeclaredConstructor(
                    ClickParameters::class.java,
                    String::class.java, CustomLabels::class.java, String::class.java,
                    NpoParameters::class.java, RecommendationParameters::class.java,
                    String::class.java, ScreenParameters::class.java,
                    StreamParameters::class.java, TopspinParameters::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this@ParametersJsonAdapter.constructorRef = it }
            // Example: a payload holding only click and screen clears bits 0 and 7, giving mask0 =
            // -130, so the constructor applies defaults for the other eight properties; the
            // trailing null fills the marker slot.
            localConstructor.newInstance(
                click, condition, customLabels, location, npoParameters,
                recommendation, referrer, screen, stream, topspinParameters,
                mask0, null
            )
        }
    }

    /**
     * A null Parameters is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: Parameters?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        with(writer) {
            // Every key is named in the same order as options, and null fields go to their child
            // adapters as null, so whether they appear as JSON null is left to the writer's null
            // settings.
            beginObject()
            name("click")
            nullableClickParametersAdapter.toJson(writer, value_.click)
            name("condition")
            nullableStringAdapter.toJson(writer, value_.condition)
            name("customLabels")
            nullableCustomLabelsAdapter.toJson(writer, value_.customLabels)
            name("location")
            nullableStringAdapter.toJson(writer, value_.location)
            name("npo")
            nullableNpoParametersAdapter.toJson(writer, value_.npoParameters)
            name("recommendation")
            nullableRecommendationParametersAdapter.toJson(writer, value_.recommendation)
            name("referrer")
            nullableStringAdapter.toJson(writer, value_.referrer)
            name("screen")
            nullableScreenParametersAdapter.toJson(writer, value_.screen)
            name("stream")
            nullableStreamParametersAdapter.toJson(writer, value_.stream)
            name("topspin")
            nullableTopspinParametersAdapter.toJson(writer, value_.topspinParameters)
            endObject()
        }
    }

    /**
     * Names the adapter and its target type for debugging output.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Parameters").append(')')
    }
}
