/*
 * Converts RecommendationEvent to and from a JSON object with the Moshi streaming API. Reading
 * collects each matched field into a nullable local and skips unknown names, then builds the event
 * through its primary constructor once the object closes. No field has a default, so there is no
 * mask and no reflective constructor, and every field must be present and non-null. Writing emits
 * all four fields in declaration order.
 */
package nl.telmelia.tag.sdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import nl.telmelia.tag.sdk.internal.domain.model.RecommendationContext

class RecommendationEventJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RecommendationEvent>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("recommendationContext", "recommender", "targetId", "offerIndex")

    private val recommendationContextAdapter: JsonAdapter<RecommendationContext> =
        moshi.adapter(RecommendationContext::class.java, emptySet(), "recommendationContext")

    /**
     * One String adapter is shared by recommender and targetId.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "recommender")

    /**
     * This adapter handles the primitive int. The local offerIndex is boxed so that a missing key
     * can be told apart from a real zero.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "offerIndex")

    override fun toString(): String =
        StringBuilder(41).append("GeneratedJsonAdapter(").append("RecommendationEvent").append(')').toString()

    override fun fromJson(reader: JsonReader): RecommendationEvent {
        var recommendationContext: RecommendationContext? = null
        var recommender: String? = null
        var targetId: String? = null
        var offerIndex: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->
                    recommendationContext = recommendationContextAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("recommendationContext", "recommendationContext", reader)
                // A key that is present with a JSON null fails here through unexpectedNull, while
                // a key that never appears fails after endObject through missingProperty. If a key
                // repeats, the last value read wins.
                1 ->
                    recommender = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("recommender", "recommender", reader)
                2 ->
                    targetId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("targetId", "targetId", reader)
                3 ->
                    offerIndex = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("offerIndex", "offerIndex", reader)
            }
        }
        reader.endObject()
        // The checks run in parameter order, so when several fields are missing the error names
        // recommendationContext first.
        return RecommendationEvent(
            recommendationContext = recommendationContext
                ?: throw Util.missingProperty("recommendationContext", "recommendationContext", reader),
            recommender = recommender ?: throw Util.missingProperty("recommender", "recommender", reader),
            targetId = targetId ?: throw Util.missingProperty("targetId", "targetId", reader),
            offerIndex = offerIndex ?: throw Util.missingProperty("offerIndex", "offerIndex", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: RecommendationEvent?,
    ) {
        // A null value is rejected instead of being written, so callers that need null output must
        // wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recommendationContext")
        recommendationContextAdapter.toJson(writer, value_.recommendationContext)
        writer.name("recommender")
        stringAdapter.toJson(writer, value_.recommender)
        writer.name("targetId")
        stringAdapter.toJson(writer, value_.targetId)
        writer.name("offerIndex")
        intAdapter.toJson(writer, value_.offerIndex)
        writer.endObject()
    }
}
