package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.GetBroadcastByIdQuery
import app.json.ResponseWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Write-only: fromResponse always throws, so this only serialises the id field of
 * GetBroadcastByIdQuery.
 */
object IdentifierAdapter : ResponseAdapter<GetBroadcastByIdQuery> {
    override fun fromResponse(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetBroadcastByIdQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toResponse(writer: ResponseWriter, customScalarAdapters: CustomScalarAdapters, value: GetBroadcastByIdQuery) {
        writer.name("id")
        // id goes through the non-null StringAdapter, unlike the nullable adapters used for
        // response fields.
        Adapters.StringAdapter.toResponse(writer, customScalarAdapters, value.id)
    }
}
