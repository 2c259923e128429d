/*
 * Converts the broadcaster object of the now-playing data, which carries only a nullable name.
 * Reading stops at the first selectName result other than 0, and writing emits the name key even
 * when its value is null.
 */
package app.graphql.adapters

import app.graphql.GetNowPlayingQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetNowPlayingCoreBroadcasterAdapter : Adapter<GetNowPlayingQuery.CoreBroadcaster> {
    /**
     * Index 0 is the name branch in fromJson.
     */
    private val RESPONSE_NAMES = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNowPlayingQuery.CoreBroadcaster {
        var _name: String? = null
        // The loop label lets break@loop exit the while loop from inside the when.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return GetNowPlayingQuery.CoreBroadcaster(
            name = _name
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetNowPlayingQuery.CoreBroadcaster) {
          // Only the key and value are written; the caller opens the object, for example through
          // obj().
          writer.name("name")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
