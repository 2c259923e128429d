/*
 * Converts RecommendationContext to and from JSON. Four keys are required and non-null, while
 * panelPosition is optional and accepts null. Reading collects values into locals by key index and
 * then builds the object after the closing brace. Writing emits all five fields in options order.
 */
package nl.telmelia.tag.sdk.internal.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class RecommendationContextJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendationContext>() {
    /**
     * Indices 0 to 4 here drive the when branches in fromJson, and the two must stay aligned.
     */
    private val options = JsonReader.Options.of(
        "panelId",
        "offerId",
        "totalOffers",
        "panelFormat",
        "panelPosition"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "panelId"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "totalOffers"
    )

    /**
     * javaObjectType asks for the boxed Integer adapter so that a null panelPosition can be read
     * and written; the primitive intAdapter is used only for the required totalOffers.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "panelPosition"
    )

    /**
     * The capacity of 43 is a 21-character prefix, the 21-character class name and one
     * parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("RecommendationContext").append(')')
    }

    override fun fromJson(reader: JsonReader): RecommendationContext {
        var panelId: String? = null
        var offerId: String? = null
        var totalOffers: Int? = null
        var panelFormat: String? = null
        var panelPosition: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the name is not in options; both its name and its value are then skipped,
            // so extra keys are tolerated.
            when (reader.selectName(options)) {
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    panelId = stringAdapter.fromJson(reader)
                    // An explicit null for a required key fails here, immediately, rather than
                    // later as a missing property.
                    if (panelId == null) throw Util.unexpectedNull(
                        "panelId", "panelId", reader
                    )
                }
                1 -> {
                    offerId = stringAdapter.fromJson(reader)
                    if (offerId == null) throw Util.unexpectedNull(
                        "offerId", "offerId", reader
                    )
                }
                2 -> {
                    totalOffers = intAdapter.fromJson(reader)
                    if (totalOffers == null) throw Util.unexpectedNull(
                        "totalOffers", "totalOffers", reader
                    )
                }
                3 -> {
                    panelFormat = stringAdapter.fromJson(reader)
                    if (panelFormat == null) throw Util.unexpectedNull(
                        "panelFormat", "panelFormat", reader
                    )
                }
                // There is no null check: a JSON null and an absent key both leave panelPosition
                // null, and a later duplicate can overwrite an earlier number with null.
                4 -> panelPosition = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A required field that was never seen throws missingProperty; for
        // {"panelId":"p","offerId":"o","panelFormat":"f"} the failure names totalOffers, while
        // panelPosition needs no check.
        @Suppress("UNCHECKED_CAST") return RecommendationContext(
            panelId = panelId ?: throw Util.missingProperty(
                "panelId", "panelId", reader
            ),
            offerId = offerId ?: throw Util.missingProperty(
                "offerId", "offerId", reader
            ),
            totalOffers = totalOffers ?: throw Util.missingProperty(
                "totalOffers", "totalOffers", reader
            ),
            panelFormat = panelFormat ?: throw Util.missingProperty(
                "panelFormat", "panelFormat", reader
            ),
            panelPosition = panelPosition,
        )
    }

    override fun toJson(
        writer: JsonWriter,

        value_: RecommendationContext?
    ) {
        // A null value throws instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("panelId")
        stringAdapter.toJson(writer, value_.panelId)
        writer.name("offerId")
        stringAdapter.toJson(writer, value_.offerId)
        writer.name("totalOffers")
        intAdapter.toJson(writer, value_.totalOffers)
        writer.name("panelFormat")
        stringAdapter.toJson(writer, value_.panelFormat)
        // When panelPosition is null, a null value is written; whether its key then appears
        // depends on the writer's serializeNulls setting.
        writer.name("panelPosition")
        nullableIntAdapter.toJson(writer, value_.panelPosition)
        writer.endObject()
    }
}
