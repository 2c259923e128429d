/*
 * Writes the channel and id variables of GetNewsArticleByIdQuery as two name/value pairs into an
 * object the caller has already opened; reading is not supported.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.GetNewsArticleByIdQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object GetNewsArticleByIdVariablesAdapter : Adapter<GetNewsArticleByIdQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNewsArticleByIdQuery {
        // error() throws IllegalStateException, because variables are only ever serialized.
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetNewsArticleByIdQuery) {
        // Emit for channel
        writer.name("channel")
        // StringAdapter takes non-null strings, so channel and id are both required values here.
        StringAdapter.toJson(writer, customScalarAdapters, value.channel)
        // Emit for id
        writer.name("id")
        // The key and the property are both "id".
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
