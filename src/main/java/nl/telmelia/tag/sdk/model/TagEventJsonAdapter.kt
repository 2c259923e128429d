/*
 * Converts TagEvent to and from a JSON object with Moshi, handing each of the five properties to
 * the adapter Moshi supplies for its type. Writing emits all five keys in a fixed order. Reading
 * accepts keys in any order, skips unknown ones, and needs all five keys present and non-null.
 * Unlike StreamEvent, no defaults constructor or bitmask is involved, and the primary constructor
 * is called directly.
 */
package nl.telmelia.tag.sdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import nl.telmelia.tag.sdk.internal.domain.model.InferredContext
import nl.telmelia.tag.sdk.internal.domain.model.PlatformContext
import nl.telmelia.tag.sdk.internal.domain.model.TagContext

class TagEventJsonAdapter(moshi: Moshi) : JsonAdapter<TagEvent>() {
    /**
     * The position of each name is the index selectName returns, so it must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("eventType", "inferredContext",
      "platformContext", "tagContext", "pageEvent")

    /**
     * Resolved once here and reused for every read and write, so a nested type with no available
     * adapter fails when this adapter is built rather than mid-parse.
     */
    private val eventTypeAdapter: JsonAdapter<EventType> =
      moshi.adapter(EventType::class.java, emptySet(), "eventType")

    private val inferredContextAdapter: JsonAdapter<InferredContext> =
      moshi.adapter(InferredContext::class.java, emptySet(), "inferredContext")

    private val platformContextAdapter: JsonAdapter<PlatformContext> =
      moshi.adapter(PlatformContext::class.java, emptySet(), "platformContext")

    private val tagContextAdapter: JsonAdapter<TagContext> =
      moshi.adapter(TagContext::class.java, emptySet(), "tagContext")

    private val pageEventAdapter: JsonAdapter<PageEvent> =
      moshi.adapter(PageEvent::class.java, emptySet(), "pageEvent")

    /**
     * Throws on a null TagEvent rather than writing JSON null; wrap the adapter with nullSafe()
     * where null must be written.
     */
    override fun toJson(writer: JsonWriter, value: TagEvent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Each nested value is written by its own adapter, so that adapter decides its JSON shape.
        writer.beginObject()
        writer.name("eventType")
        eventTypeAdapter.toJson(writer, value.eventType)
        writer.name("inferredContext")
        inferredContextAdapter.toJson(writer, value.inferredContext)
        writer.name("platformContext")
        platformContextAdapter.toJson(writer, value.platformContext)
        writer.name("tagContext")
        tagContextAdapter.toJson(writer, value.tagContext)
        writer.name("pageEvent")
        pageEventAdapter.toJson(writer, value.pageEvent)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): TagEvent {
        var eventType: EventType? = null
        var inferredContext: InferredContext? = null
        var platformContext: PlatformContext? = null
        var tagContext: TagContext? = null
        var pageEvent: PageEvent? = null
        reader.beginObject()
        // Keys may arrive in any order. A repeated key overwrites the earlier value, and unknown
        // keys are skipped together with their values.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A key present with JSON null fails immediately with unexpectedNull; a key absent
                // altogether is caught after the loop.
                0 -> {
                    eventType = eventTypeAdapter.fromJson(reader)
                    if (eventType == null) {
                        throw Util.unexpectedNull("eventType", "eventType", reader)
                    }
                }
                1 -> {
                    inferredContext = inferredContextAdapter.fromJson(reader)
                    if (inferredContext == null) {
                        throw Util.unexpectedNull("inferredContext", "inferredContext", reader)
                    }
                }
                2 -> {
                    platformContext = platformContextAdapter.fromJson(reader)
                    if (platformContext == null) {
                        throw Util.unexpectedNull("platformContext", "platformContext", reader)
                    }
                }
                3 -> {
                    tagContext = tagContextAdapter.fromJson(reader)
                    if (tagContext == null) {
                        throw Util.unexpectedNull("tagContext", "tagContext", reader)
                    }
                }
                4 -> {
                    pageEvent = pageEventAdapter.fromJson(reader)
                    if (pageEvent == null) {
                        throw Util.unexpectedNull("pageEvent", "pageEvent", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Each elvis throws missingProperty for the first absent key in parameter order. For
        // example, JSON lacking both tagContext and pageEvent reports tagContext.
        return TagEvent(
            eventType ?: throw Util.missingProperty("eventType", "eventType", reader),
            inferredContext ?: throw Util.missingProperty("inferredContext", "inferredContext", reader),
            platformContext ?: throw Util.missingProperty("platformContext", "platformContext", reader),
            tagContext ?: throw Util.missingProperty("tagContext", "tagContext", reader),
            pageEvent ?: throw Util.missingProperty("pageEvent", "pageEvent", reader)
        )
    }

    /**
     * The capacity 30 is exactly the length of "GeneratedJsonAdapter(TagEvent)".
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("TagEvent").append(')') }
}
