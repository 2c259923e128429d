/*
 * Defines a GraphQL query that fetches the live video token URL for one channel slug, run through
 * Apollo Kotlin. Apollo writes the channel variable via serializeVariables, sends the DOCUMENT
 * text, and decodes the reply through the data adapter into the nested Data, CoreChannels,
 * CoreChannel and LiveVideo classes.
 */
package app.graphql

import com.apollographql.apollo3.api.obj

public data class GetLiveVideoTokenUrlQuery(
  public val channel: String,
) : com.apollographql.apollo3.api.Query<GetLiveVideoTokenUrlQuery.Data> {
  public override fun adapter(): com.apollographql.apollo3.api.Adapter<Data> = app.graphql.adapters.GetLiveVideoTokenUrlDataAdapter.obj()

  public override fun serializeVariables(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters) {
    app.graphql.adapters.GetLiveVideoTokenUrlVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * The field tree used with the response comes from LiveVideoChannelQuery's root selections
   * rather than being derived from DOCUMENT in this class.
   */
  public override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(name = "data", type = app.graphql2.QueryRoot.type)
      .selections(app.query.LiveVideoChannelQuery.INSTANCE.rootSelections)
      .build()

  public override fun id(): String = "f03564fa1ea4b13e37cbf48d87f7bf5a691b5a5efe874de0e02e6e732ecf613d"

  public override fun document(): String = DOCUMENT

  public override fun name(): String = "GetLiveVideoTokenURL"

  public override fun toString(): String = "GetLiveVideoTokenURLQuery(channel=$channel)"

  public override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false
    other as GetLiveVideoTokenUrlQuery
    // Equality and hashing depend on channel alone, so two queries for the same slug compare
    // equal.
    if (channel != other.channel) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = channel.hashCode()
    return result
  }

  public companion object {
    /**
     * The backslashes stop Kotlin string interpolation, so the sent text holds the literal GraphQL
     * variable $channel, declared non-null and passed as the slug argument.
     */
    public val DOCUMENT: String = "query GetLiveVideoTokenURL(\$channel: String!) { core_channels(slug: \$channel) { data { slug live_video { token_url } } } }"
  }

  public data class Data(
    public val coreChannels: CoreChannels?,
  ) : com.apollographql.apollo3.api.Query.Data

  public data class CoreChannels(
    public val data: List<CoreChannel?>?,
  )

  public data class CoreChannel(
    public val slug: String?,
    public val liveVideo: LiveVideo?,
  )

  /**
   * Every step of core_channels.data[].live_video.token_url is nullable, so a reader must
   * null-check each level before reaching the URL.
   */
  public data class LiveVideo(
    public val tokenUrl: String?,
  )
}
