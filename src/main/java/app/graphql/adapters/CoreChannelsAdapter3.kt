package app.graphql.adapters

import app.apollo.ResponseAdapter
import app.apollo.nullable
import app.apollo.obj
import app.graphql.GetLiveVideoTokenUrlQuery.CoreChannels
import app.graphql.GetLiveVideoTokenUrlQuery.Data
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Root data of the live video query. The nested core_channels object is handled by
 * ResultDataAdapter.
 */
object CoreChannelsAdapter3 : ResponseAdapter<Data> {
  private val RESPONSE_NAMES = listOf("core_channels")

  override fun serialize(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: Data) {
    writer.n("core_channels")
    // nullable allows a JSON null for core_channels.
    nullable(obj(ResultDataAdapter)).serialize(writer, customScalarAdapters,
        value.coreChannels)
  }

  override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var coreChannels: CoreChannels? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> coreChannels = nullable(obj(ResultDataAdapter)).deserialize(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // A missing or null core_channels gives Data(coreChannels = null).
    return Data(
      coreChannels = coreChannels
    )
  }
}
