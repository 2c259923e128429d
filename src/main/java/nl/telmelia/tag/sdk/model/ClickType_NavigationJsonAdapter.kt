/*
 * Reads and writes ClickType.Navigation as a JSON object without fields. Any keys present on input
 * are skipped, and output is always an empty object.
 */
package nl.telmelia.tag.sdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

internal class ClickType_NavigationJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ClickType.Navigation>() {
    /**
     * No names are listed, so selectName gives -1 for each key and the loop discards it with its
     * value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun toString(): String = "GeneratedJsonAdapter(ClickType.Navigation)"

    override fun fromJson(reader: com.squareup.moshi.JsonReader): ClickType.Navigation {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A new instance is created per call; because the class is not a data class, equality is
        // by identity.
        return ClickType.Navigation()
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: ClickType.Navigation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }
}
