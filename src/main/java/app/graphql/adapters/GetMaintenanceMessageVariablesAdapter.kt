/*
 * Writes the channel variable of GetMaintenanceMessageQuery into the request's variables JSON;
 * nothing reads it back.
 */
package app.graphql.adapters

import app.graphql.GetMaintenanceMessageQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetMaintenanceMessageVariablesAdapter : Adapter<GetMaintenanceMessageQuery> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMaintenanceMessageQuery {
        // Variables flow only from client to server, so any attempt to parse this type throws
        // IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMaintenanceMessageQuery) {
        // Only the key and value are written, so the caller must already have begun the enclosing
        // object.
        writer.name("channel")
        StringAdapter
            .toJson(writer, customScalarAdapters, value.channel)

    }

}
