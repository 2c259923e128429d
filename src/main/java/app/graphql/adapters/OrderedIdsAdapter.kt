package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.PodcastsByIdsQuery
import app.json.ResponseWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Write-only: fromResponse always throws. Serialises ids, order_by and order_direction in that
 * order, each with the non-null StringAdapter.
 */
object OrderedIdsAdapter : ResponseAdapter<PodcastsByIdsQuery> {
    override fun fromResponse(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PodcastsByIdsQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toResponse(writer: ResponseWriter, customScalarAdapters: CustomScalarAdapters, value: PodcastsByIdsQuery) {
        writer.name("ids")
        // ids passes through StringAdapter, so it is written as a single string.
        Adapters.StringAdapter.toResponse(writer, customScalarAdapters, value.ids)
        writer.name("order_by")
        Adapters.StringAdapter.toResponse(writer, customScalarAdapters, value.orderBy)
        writer.name("order_direction")
        Adapters.StringAdapter.toResponse(writer, customScalarAdapters, value.orderDirection)
    }
}
