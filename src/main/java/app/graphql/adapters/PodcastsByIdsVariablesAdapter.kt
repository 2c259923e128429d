/*
 * Writes the podcasts query's three variables as JSON fields in a fixed order: ids, order_by, then
 * order_direction, each as a plain string. Reading them back is not supported.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.PodcastsByIdsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object PodcastsByIdsVariablesAdapter : Adapter<PodcastsByIdsQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PodcastsByIdsQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PodcastsByIdsQuery) {
        writer.name("ids")
        // ids goes through StringAdapter, so it is sent as a single JSON string, not as an array.
        StringAdapter.toJson(writer, customScalarAdapters, value.ids)
        writer.name("order_by")
        StringAdapter.toJson(writer, customScalarAdapters, value.orderBy)
        writer.name("order_direction")
        StringAdapter.toJson(writer, customScalarAdapters, value.orderDirection)
    }
}
