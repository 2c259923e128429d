/*
 * Writes the home content query's variables as JSON: an optional channel, a limit, and six flags
 * that choose which sections to include. Reading is not supported and always throws. The order of
 * keys in the output follows the order of the calls in toJson.
 */
package app.graphql.adapters

import app.graphql.GetHomeContentQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object GetHomeContentVariablesAdapter : Adapter<GetHomeContentQuery> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHomeContentQuery {
        throw java.lang.IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHomeContentQuery) {
        // channel is an Optional. Absent leaves the key out entirely, while Present(null) writes
        // "channel": null through the present() wrapper and NullableStringAdapter.
        if(value.channel is Optional.Present) {
            writer.name("channel")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.channel)
        }
        // limit and the six flags are written on every call, because IntAdapter and BooleanAdapter
        // take non-null values.
        writer.name("limit")
        IntAdapter.toJson(writer, customScalarAdapters, value.limit)
        writer.name("withPodcastSpotlights")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.withPodcastSpotlights)
        writer.name("withNewsArticles")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.withNewsArticles)
        writer.name("withRadioProgrammes")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.withRadioProgrammes)
        writer.name("withPodcasts")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.withPodcasts)
        writer.name("withEpisodes")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.withEpisodes)
        writer.name("withLatestBroadcastItems")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.withLatestBroadcastItems)
    }
}
