/*
 * Converts the root Data object of GetBroadcastItemsByBroadcastIdQuery to and from JSON. fromJson
 * reads the single radio_broadcasts key and passes its object to
 * GetBroadcastItemsByBroadcastIdRadioBroadcastsAdapter, wrapped so that the object is opened,
 * closed and allowed to be null. toJson writes the same key back through the same wrapper.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.GetBroadcastItemsByBroadcastIdQuery

/**
 * This is the top level of GetBroadcastItemsByBroadcastIdQuery. Its only key is
 * radio_broadcasts.
 */
object GetBroadcastItemsByBroadcastIdDataAdapter : Adapter<GetBroadcastItemsByBroadcastIdQuery.Data> {
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetBroadcastItemsByBroadcastIdQuery.Data {
      var radioBroadcasts: GetBroadcastItemsByBroadcastIdQuery.RadioBroadcasts? = null

      while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            // Any result other than 0 ends the loop, so a missing key yields a null
            // radioBroadcasts.
            0 -> radioBroadcasts = GetBroadcastItemsByBroadcastIdRadioBroadcastsAdapter.obj().nullable()
               .fromJson(reader, customScalarAdapters)

            else -> break
         }
      }

      return GetBroadcastItemsByBroadcastIdQuery.Data(
         radioBroadcasts = radioBroadcasts
      )
   }

   override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetBroadcastItemsByBroadcastIdQuery.Data
   ) {
      // Only the name and value are written here; the enclosing object is begun and ended by the
      // caller of toJson.
      writer.name("radio_broadcasts")
      GetBroadcastItemsByBroadcastIdRadioBroadcastsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.radioBroadcasts)
   }

   private val RESPONSE_NAMES = listOf("radio_broadcasts")
}
