/*
 * Converts the CmsAppHeadlines object of GetHomeContentQuery to and from JSON; its single data
 * field holds a list of headline items. fromJson and write build the same adapter chain around
 * GetHomeContentHeadlineItemAdapter, so reading and writing stay symmetric. Each headline item is
 * handled by that adapter, and the wrappers add object handling, nullability and list handling.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetHomeContentQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetHomeContentCmsAppHeadlinesAdapter : Adapter<GetHomeContentQuery.CmsAppHeadlines> {
    private val FIELD_NAMES = listOf("data")
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetHomeContentQuery.CmsAppHeadlines
    ) = write(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHomeContentQuery.CmsAppHeadlines {
        // Null if the data key never appears, while an empty JSON array gives an empty list rather
        // than null.
        var data: List<GetHomeContentQuery.HeadlineItem?>? = null

        while (true) {
            // Index 0 is "data", and any other result stops the loop.
            when (reader.selectName(FIELD_NAMES)) {
                // The true flag buffers each element so GetHomeContentHeadlineItemAdapter may read the same
                // object more than once. Both the list and individual elements may be null.
                0 -> data = GetHomeContentHeadlineItemAdapter.obj(true).nullable().list().nullable().fromJson(
                    reader,
                    customScalarAdapters
                )
                else -> break
            }
        }

        return GetHomeContentQuery.CmsAppHeadlines(
            data = data
        )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHomeContentQuery.CmsAppHeadlines) {
        writer.name("data")
        // This mirrors the chain in fromJson: the outer nullable writes null for a missing list,
        // list writes a JSON array, the inner nullable writes null entries, and obj(true) writes
        // each item through the headline adapter.
        GetHomeContentHeadlineItemAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.data)
    }
}
