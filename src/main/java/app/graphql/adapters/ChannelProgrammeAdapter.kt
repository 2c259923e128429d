package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.BroadcastsTotalQuery
import app.json.ResponseWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Only writes: fromResponse always throws. toResponse emits channel then programme, both through
 * the non-null StringAdapter.
 */
object ChannelProgrammeAdapter : ResponseAdapter<BroadcastsTotalQuery> {
    /**
     * Any attempt to read this type from a response fails at once with IllegalStateException.
     */
    override fun fromResponse(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BroadcastsTotalQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toResponse(writer: ResponseWriter, customScalarAdapters: CustomScalarAdapters, value: BroadcastsTotalQuery) {
        writer.name("channel")
        Adapters.StringAdapter.toResponse(writer, customScalarAdapters, value.channel)
        writer.name("programme")
        Adapters.StringAdapter.toResponse(writer, customScalarAdapters, value.programme)
    }
}
