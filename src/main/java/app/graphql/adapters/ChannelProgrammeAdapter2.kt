package app.graphql.adapters

import app.apollo.b_2
import app.apollo.a_2
import app.graphql.BroadcastItemsTotalQuery
import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object ChannelProgrammeAdapter2 : a_2<BroadcastItemsTotalQuery> {
    /**
     * Always throws IllegalStateException, because this type is only written.
     */
    override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BroadcastItemsTotalQuery {
        error("Input type used in output position")
    }
    override fun a(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: BroadcastItemsTotalQuery) {
        // Writes channel and then programme, both through the same adapter.
        writer.n("channel")
        b_2.a.a(writer, customScalarAdapters, value.channel)
        writer.n("programme")
        b_2.a.a(writer, customScalarAdapters, value.programme)
    }
}
