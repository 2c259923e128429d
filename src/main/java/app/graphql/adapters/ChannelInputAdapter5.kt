package app.graphql.adapters

import app.apollo.b_2
import app.apollo.a_2
import app.graphql.GetNewsArticleByIdQuery
import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object ChannelInputAdapter5 : a_2<GetNewsArticleByIdQuery> {
    /**
     * Always throws IllegalStateException, because this type is only written, never parsed.
     */
    override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNewsArticleByIdQuery {
        error("Input type used in output position")
    }

    override fun a(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: GetNewsArticleByIdQuery) {
        // Emit for channel
        writer.n("channel")
        b_2.a.a(writer, customScalarAdapters, value.channel)
        // Emit for id
        writer.n("id")
        // The key is "id" although the property is articleId.
        b_2.a.a(writer, customScalarAdapters, value.articleId)
    }
}
