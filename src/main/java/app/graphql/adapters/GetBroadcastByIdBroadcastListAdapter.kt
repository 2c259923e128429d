/*
 * Converts the BroadcastList wrapper of GetBroadcastByIdQuery, whose one field data is a list of
 * radio broadcasts. Each element goes to GetBroadcastByIdRadioBroadcastAdapter, which reads
 * __typename and then rewinds to read the fragment fields. The elements therefore need the
 * buffering that obj(true) gives.
 */
package app.graphql.adapters

import app.graphql.GetBroadcastByIdQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object GetBroadcastByIdBroadcastListAdapter : Adapter<GetBroadcastByIdQuery.BroadcastList> {
  private val FIELD_NAMES: List<String> = listOf("data")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetBroadcastByIdQuery.BroadcastList {
    // Stays null if the data key never appears; "data": [] gives an empty list instead.
    var data: List<GetBroadcastByIdQuery.RadioBroadcast?>? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // obj(true) buffers each element before GetBroadcastByIdRadioBroadcastAdapter reads it. Both the list and each
        // entry may be null.
        0 -> data =
            GetBroadcastByIdRadioBroadcastAdapter.obj(true).nullable().list().nullable().fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }
    return GetBroadcastByIdQuery.BroadcastList(
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      GetBroadcastByIdQuery.BroadcastList) {
    writer.name("data")
    // Null entries and a null list are written as JSON null, mirroring the read chain.
    GetBroadcastByIdRadioBroadcastAdapter.obj(true).nullable().list().nullable().toJson(writer,
        customScalarAdapters, value.data)
  }
}
