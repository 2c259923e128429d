/*
 * Writes the podcasts-by-category-and-channel query's variables into the given writer as
 * name/value pairs, and refuses to read them back. The optional channel and category are written
 * only when present. The sort and paging fields are written every time.
 */
package app.graphql.adapters

import app.graphql.GetPodcastsByCategoryAndChannelQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object GetPodcastsByCategoryAndChannelVariablesAdapter : Adapter<GetPodcastsByCategoryAndChannelQuery> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPodcastsByCategoryAndChannelQuery {
        // This adapter can only write, so any attempt to deserialize throws IllegalStateException.
        throw java.lang.IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPodcastsByCategoryAndChannelQuery) {
        // When the Optional is absent, the key is left out entirely. When it is Present but holds
        // null, NullableStringAdapter writes an explicit null.
        if(value.channel is Optional.Present) {
            writer.name("channel")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.channel)
        }
        if(value.category is Optional.Present) {
            writer.name("category")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.category)
        }
        // order_by, order_direction, limit and page are not Optional, so each is written
        // unconditionally in this fixed order.
        writer.name("order_by")
        StringAdapter.toJson(writer, customScalarAdapters, value.orderBy)
        writer.name("order_direction")
        StringAdapter.toJson(writer, customScalarAdapters, value.orderDirection)
        writer.name("limit")
        IntAdapter.toJson(writer, customScalarAdapters, value.limit)
        writer.name("page")
        IntAdapter.toJson(writer, customScalarAdapters, value.page)
    }
}
