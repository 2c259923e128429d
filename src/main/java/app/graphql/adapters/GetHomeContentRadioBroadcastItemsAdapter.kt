/*
 * Maps the radio broadcast items wrapper, an optional list of optional items under data, between
 * JSON and RadioBroadcastItems. fromJson and toJson use the same adapter chain, so a value that is
 * read here is written back with the same shape.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import app.graphql.GetHomeContentQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetHomeContentRadioBroadcastItemsAdapter : Adapter<GetHomeContentQuery.RadioBroadcastItems> {
  private val RESPONSE_NAMES = listOf("data")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetHomeContentQuery.RadioBroadcastItems {
    // Stays null unless a data key is found. "data": null also leaves it null, while "data": []
    // gives an empty list.
    var data: List<GetHomeContentQuery.RadioBroadcastItem?>? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers each element so GetHomeContentRadioBroadcastItemAdapter may read it more than once.
        // Elements may be null.
        0 -> data =
            GetHomeContentRadioBroadcastItemAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetHomeContentQuery.RadioBroadcastItems(
      data = data
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetHomeContentQuery.RadioBroadcastItems
  ) {
    writer.name("data")
    // data is written even when it is null, so the output always has the key.
    GetHomeContentRadioBroadcastItemAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.data)
  }
}
