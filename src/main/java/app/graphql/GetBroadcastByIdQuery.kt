package app.graphql

import app.graphql.adapters.GetBroadcastByIdVariablesAdapter
import app.graphql.adapters.GetBroadcastByIdDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.radio.graphql.RadioBroadcastFields
import app.query.RadioBroadcastsQuery
import app.graphql2.QueryRoot

/**
 * One broadcast by its id, with the radio_broadcast_fields of each match. The id is a String
 * because the document declares `$id: String!`.
 */
data class GetBroadcastByIdQuery(
  val id: String
) : Query<GetBroadcastByIdQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetBroadcastByIdVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetBroadcastByIdDataAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryRoot.type)
      .selections(RadioBroadcastsQuery.INSTANCE.rootFields).build()

  data class Data(
    val radioBroadcasts: BroadcastList?
  ) : Query.Data

  data class BroadcastList(
    val `data`: List<RadioBroadcast?>?
  )

  data class RadioBroadcast(
    val typename: String,
    val radioBroadcastFields: RadioBroadcastFields
  )

  companion object {
    const val OPERATION_ID: String = "72917b9b6d95095659c129dd183d023a4d91c614497998db68d68a9e112741c2"

    val OPERATION_DOCUMENT: String
      get() =
        "query GetBroadcastById(\$id: String!) { radio_broadcasts(id: \$id, with_audio_assets: true) { data { __typename ...radio_broadcast_fields } } }  fragment radio_broadcast_fields on radio_broadcasts { id slug name from until url description published_at radio_photo_assets { url(width: 600, height: 600) } core_broadcasters { name } radio_programmes { id name slug radio_photo_assets { url(width: 600, height: 600) } } radio_audio_assets(type: \"show\") { id name url duration } radio_presenters { name } player { mid } }"

    const val OPERATION_NAME: String = "GetBroadcastById"
  }
}
