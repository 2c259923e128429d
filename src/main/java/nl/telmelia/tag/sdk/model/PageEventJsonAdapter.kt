/*
 * Converts PageEvent to and from a JSON object with the Moshi streaming API, handing each field to
 * an adapter taken from the Moshi instance at construction. Reading matches names against a
 * prebuilt options table, keeps the values in locals and uses a bit mask to record which optional
 * fields appeared. When all three optional fields appeared, the primary constructor is called
 * directly. Otherwise the Kotlin default-argument constructor is found by reflection, cached and
 * passed the mask, so absent fields take their null defaults.
 */
package nl.telmelia.tag.sdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import nl.telmelia.tag.sdk.internal.domain.model.PageContext

class PageEventJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PageEvent>() {
    /**
     * The name order here fixes the indexes selectName returns, which the when branches below
     * match: 0 is pageContext, 1 clickEvent, 2 streamEvent and 3 recommendationEvent.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("pageContext", "clickEvent", "streamEvent", "recommendationEvent")

    private val pageContextAdapter: JsonAdapter<PageContext> =
        moshi.adapter(PageContext::class.java, emptySet(), "pageContext")

    private val nullableClickEventAdapter: JsonAdapter<ClickEvent?> =
        moshi.adapter(ClickEvent::class.java, emptySet(), "clickEvent")

    private val nullableStreamEventAdapter: JsonAdapter<StreamEvent?> =
        moshi.adapter(StreamEvent::class.java, emptySet(), "streamEvent")

    private val nullableRecommendationEventAdapter: JsonAdapter<RecommendationEvent?> =
        moshi.adapter(RecommendationEvent::class.java, emptySet(), "recommendationEvent")

    override fun toString(): String =
        StringBuilder(31).append("GeneratedJsonAdapter(").append("PageEvent").append(')').toString()

    @Volatile
    private var constructorRef: Constructor<PageEvent>? = null

    override fun fromJson(reader: JsonReader): PageEvent? {
        reader.beginObject()
        // The mask starts with every bit set. Clearing bit value 2, 4 or 8 records that
        // clickEvent, streamEvent or recommendationEvent was read.
        var i = -1
        var pageContext: PageContext? = null
        var clickEvent: ClickEvent? = null
        var streamEvent: StreamEvent? = null
        var recommendationEvent: RecommendationEvent? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names and their values are skipped, so extra fields in the input do
                    // not cause an error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->
                    pageContext = pageContextAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pageContext", "pageContext", reader)
                1 -> {
                    // An explicit JSON null still clears the bit and is passed as null instead of
                    // the default, which gives the same value because that default is null.
                    clickEvent = nullableClickEventAdapter.fromJson(reader)
                    i = i and 2.inv()
                }
                2 -> {
                    streamEvent = nullableStreamEventAdapter.fromJson(reader)
                    i = i and 4.inv()
                }
                3 -> {
                    recommendationEvent = nullableRecommendationEventAdapter.fromJson(reader)
                    i = i and 8.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 2, 4 and 8 cleared is -15, which means every optional field was present.
        // For example, if only clickEvent appears, the mask is -1 and not 2, which is -3, so the
        // reflective path runs and the other two fields get their defaults.
        return if (i == -15) {
            PageEvent(
                pageContext = pageContext ?: throw Util.missingProperty("pageContext", "pageContext", reader),
                clickEvent = clickEvent,
                streamEvent = streamEvent,
                recommendationEvent = recommendationEvent,
            )
        } else {
            val localConstructor: Constructor<PageEvent> =
                this.constructorRef
                    ?: PageEvent::class.java.getDeclaredConstructor(
                        PageContext::class.java,
                        ClickEvent::class.java,
                        StreamEvent::class.java,
                        RecommendationEvent::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            localConstructor.newInstance(
                pageContext ?: throw Util.missingProperty("pageContext", "pageContext", reader),
                clickEvent,
                streamEvent,
                recommendationEvent,
                i,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PageEvent?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pageContext")
        pageContextAdapter.toJson(writer, value_.pageContext)
        writer.name("clickEvent")
        nullableClickEventAdapter.toJson(writer, value_.clickEvent)
        writer.name("streamEvent")
        nullableStreamEventAdapter.toJson(writer, value_.streamEvent)
        writer.name("recommendationEvent")
        nullableRecommendationEventAdapter.toJson(writer, value_.recommendationEvent)
        writer.endObject()
    }
}
