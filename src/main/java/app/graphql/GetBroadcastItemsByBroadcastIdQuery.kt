package app.graphql

import app.graphql.adapters.GetBroadcastItemsByBroadcastIdVariablesAdapter
import app.graphql.adapters.GetBroadcastItemsByBroadcastIdDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.radio.graphql.RadioBroadcastItemFields
import app.query.RadioBroadcastsItemsQuery
import app.graphql2.QueryRoot

/**
 * The id is a String here because the document declares `$id: String!`.
 */
data class GetBroadcastItemsByBroadcastIdQuery (
  val id: String
) : Query<GetBroadcastItemsByBroadcastIdQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // GetBroadcastItemsByBroadcastIdVariablesAdapter has to write the value under the key "id" to match `$id` in the document.
    GetBroadcastItemsByBroadcastIdVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetBroadcastItemsByBroadcastIdDataAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryRoot.type)
      .selections(RadioBroadcastsItemsQuery.INSTANCE.rootFields).build()

  data class Data(
    val radioBroadcasts: RadioBroadcasts?
  ) : Query.Data

  data class RadioBroadcasts(
    val `data`: List<RadioBroadcastItemsData?>?
  )

  data class RadioBroadcastItemsData(
    /**
     * An array of radio broadcast items
     */
    val radioBroadcastItems: List<RadioBroadcastItem?>?
  )

  /**
   * The fields picked by the radio_broadcast_item_fields fragment are held in
   * radio_broadcast_item_fields rather than in this class; __typename is the only non-null field
   * read directly.
   */
  data class RadioBroadcastItem(
    val __typename: String,
    val radioBroadcastItemFields: RadioBroadcastItemFields
  )

  companion object {
    const val OPERATION_ID: String = "89fa0898736bee7aa3e68278ff5b9496e34342fa3bf265762d6301528cbe498a"

    /**
     * The query text is followed by the fragment text it spreads. The body is filtered with
     * ONLY_AUDIO, so its items are either audio assets or text bodies. Photo URLs are requested at
     * 600x600.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query GetBroadcastItemsByBroadcastId(\$id: String!) { radio_broadcasts(id: \$id) { data { radio_broadcast_items { __typename ...radio_broadcast_item_fields } } } }  fragment radio_broadcast_item_fields on radio_broadcast_items { id name url published_at body(filter: ONLY_AUDIO) { __typename ... on radio_broadcast_item_body_assets { assets { __typename ... on radio_broadcast_item_body_audio_asset { asset { duration url from until } } } } ... on radio_broadcast_item_body_text { body } } radio_photo_assets { url(width: 600, height: 600) } radio_programmes { name id core_broadcasters { name } } player { mid } }"

    const val OPERATION_NAME: String = "GetBroadcastItemsByBroadcastId"
  }
}
