/*
 * Describes the GetThemeChannels GraphQL operation. It takes one channel slug, passes itself to
 * GetThemeChannelsVariablesAdapter to write it, and relies on GetThemeChannelsDataAdapter to fill
 * Data → CoreChannels → Channel2. The query asks core_channels for entries with has_live_audio:
 * true and reads each one through the channel_fields fragment, which is held as ChannelFields
 * inside Channel2. Equality and hashing depend on channel alone.
 */
package app.graphql

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapters.GetThemeChannelsVariablesAdapter
import app.graphql.adapters.GetThemeChannelsDataAdapter
import app.graphql2.QueryRoot
import app.query.CoreChannelsQuery
import app.radio.graphql.ChannelFields
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query

/**
 * channel fills $channel, which the document sends as the slug argument.
 */
class GetThemeChannelsQuery(
  val channel: String
) : Query<GetThemeChannelsQuery.Data> {
  
  override fun adapter(): Adapter<GetThemeChannelsQuery.Data> = GetThemeChannelsDataAdapter.obj()
  
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters:
      CustomScalarAdapters) {
    GetThemeChannelsVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }
  
  /**
   * The compiled root takes its selections from CoreChannelsQuery.INSTANCE rather than from ones
   * built in this file.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder("data", QueryRoot.type)
        .selections(CoreChannelsQuery.INSTANCE.coreChannelsSelections)
        .build()
  }
  
  override fun id(): String = "37a25931abd1a4a93613f1ae7d9ed635873bb61e11294c11b908178ba4584b0d"
  
  override fun document(): String = Companion.document()
  
  override fun name(): String = "GetThemeChannels"
  
  /**
   * Only channel decides equality, so two queries for the same slug compare equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetThemeChannelsQuery) return false
    if (this.channel != other.channel) return false
    return true
  }
  
  override fun hashCode(): Int {
    // With one field the fold reduces to channel.hashCode(), so for channel "a" it yields 97.
    var _h_ = 0
    _h_ = _h_ * 31 + this.channel.hashCode()
    return _h_
  }
  
  override fun toString(): String = "GetThemeChannelsQuery(channel=" + this.channel + ")"
  
  /**
   * Both the channel list and each of its entries may be null.
   */
  data class Data(
    val coreChannels: GetThemeChannelsQuery.CoreChannels?
  ) : Query.Data {
    override fun toString(): String = "Data(core_channels=" + coreChannels + ")"
  }
  
  data class CoreChannels(
    val data: List<GetThemeChannelsQuery.Channel2?>?
  ) {
    override fun toString(): String = "Core_channels(data=" + data + ")"
  }
  
  /**
   * typename is non-null because __typename is always selected. channelFields holds the fragment's
   * id, name and slug plus its children and parent selections.
   */
  data class Channel2(
    val typename: String,
    val channelFields: ChannelFields
  ) {
    override fun toString(): String = "Data1(__typename=" + typename + ", channel_fields=" +
        channelFields + ")"
  }
  
  companion object {
    /**
     * has_live_audio is fixed to true in the text, so only the slug varies between calls.
     */
    fun document(): String = "query GetThemeChannels(\$channel: String!) { core_channels(slug: \$channel, has_live_audio: true) { data { __typename ...channel_fields } } } "+
        " fragment channel_fields on core_channels { id name slug children { id slug name } parent { id slug name } }"
  }
}
