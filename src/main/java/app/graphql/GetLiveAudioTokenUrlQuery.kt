/*
 * Models the GetLiveAudioTokenURL query for the Apollo runtime. The channel value is sent as the
 * slug argument of core_channels. adapter() reads the nested slug and token_url fields into the
 * Data classes.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.adapters.GetLiveAudioTokenUrlVariablesAdapter
import app.graphql.adapters.GetLiveAudioTokenUrlDataAdapter
import app.graphql2.QueryRoot
import app.query.LiveAudioChannelQuery
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query

class GetLiveAudioTokenUrlQuery(
    val channel: String
) : Query<GetLiveAudioTokenUrlQuery.Data> {

    override fun adapter(): Adapter<Data> =
        GetLiveAudioTokenUrlDataAdapter.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", QueryRoot.type)
            .selections(LiveAudioChannelQuery.INSTANCE.rootSelections)
            .build()

    override fun id(): String =
        "a7d900e93a5a6bbcfdd9d7923222f0831027ba75d298414216f6681907ad1950"

    override fun document(): String =
        QUERY_TEXT

    override fun name(): String =
        OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        GetLiveAudioTokenUrlVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * Equality and hashCode use only channel, so queries for one channel slug compare equal.
     */
    override fun equals(other: Any?): Boolean = other is GetLiveAudioTokenUrlQuery &&
        channel == other.channel

    override fun hashCode(): Int =
        channel.hashCode()

    override fun toString(): String =
        "GetLiveAudioTokenURLQuery(channel=$channel)"

    data class Data(val coreChannels: CoreChannels?) : Query.Data

    data class CoreChannels(val data: List<Data1?>?)

    /**
     * Slug echoes the channel each entry matched, and liveAudio carries its token URL. Either one
     * can be null.
     */
    data class Data1(val slug: String?, val liveAudio: LiveAudio?)

    data class LiveAudio(val tokenUrl: String?)

    companion object {
        const val OPERATION_NAME = "GetLiveAudioTokenURL"

        /**
         * $channel is escaped here for the same reason as in the banners query: the server must
         * receive it as literal text.
         */
        val QUERY_TEXT: String
            get() = "query GetLiveAudioTokenURL(\$channel: String!) { core_channels(slug: \$channel) { data { slug live_audio { token_url } } } }"
    }
}
