/*
 * Reads and writes the root data of the live audio token query. Its single field, core_channels,
 * is an optional object handed to GetLiveAudioTokenUrlCoreChannelsAdapter. The read loop collects
 * that field and the constructor then builds Data, while toJson writes the key even when the value
 * is null.
 */
package app.graphql.adapters

import app.graphql.GetLiveAudioTokenUrlQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object GetLiveAudioTokenUrlDataAdapter : Adapter<GetLiveAudioTokenUrlQuery.Data> {
  private val FIELD_NAMES: List<String> = listOf("core_channels")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetLiveAudioTokenUrlQuery.Data {
    // Remains null if core_channels never appears, which is the same result as an explicit JSON
    // null.
    var coreChannels: GetLiveAudioTokenUrlQuery.CoreChannels? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // GetLiveAudioTokenUrlCoreChannelsAdapter reads the nested object, and nullable() lets a JSON null through as null.
        0 -> coreChannels =
            GetLiveAudioTokenUrlCoreChannelsAdapter.obj().nullable().fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }
    return GetLiveAudioTokenUrlQuery.Data(
        coreChannels = coreChannels
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      GetLiveAudioTokenUrlQuery.Data) {
    writer.name("core_channels")
    // A null coreChannels goes out as JSON null through the nullable() wrapper.
    GetLiveAudioTokenUrlCoreChannelsAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.coreChannels)
  }
}
