/*
 * Reads and writes ClickType.Other as a JSON object whose single key, name, holds the click kind's
 * name. Other keys are skipped, and name must be present and non-null.
 */
package nl.telmelia.tag.sdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ClickType_OtherJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ClickType.Other>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    override fun toString(): String = "GeneratedJsonAdapter(ClickType.Other)"

    override fun fromJson(reader: com.squareup.moshi.JsonReader): ClickType.Other {
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null for name fails here with unexpectedNull instead of producing an
                // Other with no name.
                0 -> name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the object ended without a name key, missingProperty is thrown, so an empty object
        // such as {} is rejected.
        return ClickType.Other(
                name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    /**
     * Writes exactly one key; a null value throws instead of writing a JSON null.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: ClickType.Other?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
