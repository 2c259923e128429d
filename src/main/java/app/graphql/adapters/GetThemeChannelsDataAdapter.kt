/*
 * Maps the top level of the theme-channels response, whose only key is core_channels, to and from
 * GetThemeChannelsQuery.Data. It opens no object itself, so the reader or writer must already be
 * inside the top-level object, and the nested object is wrapped by obj() and nullable() before
 * GetThemeChannelsCoreChannelsAdapter sees it.
 */
package app.graphql.adapters

import app.graphql.GetThemeChannelsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object GetThemeChannelsDataAdapter : Adapter<GetThemeChannelsQuery.Data> {
    private val RESPONSE_NAMES = listOf("core_channels")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetThemeChannelsQuery.Data {
        var _coreChannels: GetThemeChannelsQuery.CoreChannels? = null
        // break@loop leaves the while from inside the when once selectName returns -1 because no
        // listed key remains.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A JSON null or a missing key leaves coreChannels null. Otherwise
                // GetThemeChannelsCoreChannelsAdapter reads the nested object.
                0 -> _coreChannels = GetThemeChannelsCoreChannelsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return GetThemeChannelsQuery.Data(
            coreChannels = _coreChannels
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetThemeChannelsQuery.Data) {
          writer.name("core_channels")
          // core_channels is written even when it is null, as a JSON null.
          GetThemeChannelsCoreChannelsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.coreChannels)
    }
}
