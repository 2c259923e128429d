/*
 * Converts the core_channels object, whose only key is data, to and from
 * GetThemeChannelsQuery.CoreChannels. Each list element is handled by
 * GetThemeChannelsChannel2Adapter, and reading and writing use the same adapter chain, so both
 * treat the list and every element as nullable.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import app.graphql.GetThemeChannelsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetThemeChannelsCoreChannelsAdapter : Adapter<GetThemeChannelsQuery.CoreChannels> {
  private val RESPONSE_NAMES = listOf("data")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetThemeChannelsQuery.CoreChannels {
    var data: List<GetThemeChannelsQuery.Channel2?>? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers each element so GetThemeChannelsChannel2Adapter may read it more than once.
        0 -> data =
            GetThemeChannelsChannel2Adapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing data key or a JSON null both give data = null, while [null] gives a one-item list
    // holding null.
    return GetThemeChannelsQuery.CoreChannels(
      data = data
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetThemeChannelsQuery.CoreChannels
  ) {
    writer.name("data")
    GetThemeChannelsChannel2Adapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.data)
  }
}
