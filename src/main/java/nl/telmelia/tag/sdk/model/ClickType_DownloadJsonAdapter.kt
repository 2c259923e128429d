/*
 * Reads and writes ClickType.Download as a fieldless JSON object. Every key in the input is
 * skipped, and writing always produces an empty object.
 */
package nl.telmelia.tag.sdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

internal class ClickType_DownloadJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ClickType.Download>() {
    /**
     * With no names listed, every key falls to the -1 branch and is discarded along with its
     * value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun toString(): String = "GeneratedJsonAdapter(ClickType.Download)"

    override fun fromJson(reader: com.squareup.moshi.JsonReader): ClickType.Download {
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
        // Builds a fresh instance on each call; instances compare by identity, not by value.
        return ClickType.Download()
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: ClickType.Download?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }
}
