/*
 * Reads and writes the root of the live video token query, a single optional core_channels object.
 * fromJson loops until selectName stops returning 0 and then builds Data, while toJson always
 * writes the key.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetLiveVideoTokenUrlQuery.CoreChannels
import app.graphql.GetLiveVideoTokenUrlQuery.Data
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Root data of the live video query. The nested core_channels object is handled by
 * GetLiveVideoTokenUrlCoreChannelsAdapter.
 */
object GetLiveVideoTokenUrlDataAdapter : Adapter<Data> {
  private val RESPONSE_NAMES = listOf("core_channels")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: Data) {
    writer.name("core_channels")
    // nullable() turns a null coreChannels into JSON null instead of passing null to the nested
    // adapter.
    GetLiveVideoTokenUrlCoreChannelsAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.coreChannels)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    // Null both when core_channels is absent and when it is JSON null.
    var coreChannels: CoreChannels? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> coreChannels = GetLiveVideoTokenUrlCoreChannelsAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return Data(
      coreChannels = coreChannels
    )
  }
}
