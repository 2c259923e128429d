/*
 * Converts one broadcast entry of BroadcastsByChannelProgramQuery between JSON and Kotlin, pairing
 * the __typename string with the fields that RadioBroadcastFieldsAdapter handles. Reading makes
 * two passes over one object, so the reader must be able to rewind. The obj(true) wrapper in
 * BroadcastsByChannelProgramRadioBroadcastsAdapter gives it that. Writing puts __typename first,
 * then lets the fragment adapter add its fields to the same object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import app.graphql.BroadcastsByChannelProgramQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads __typename, then RadioBroadcastFieldsAdapter reads the same object for radioBroadcastFields.
 */
object BroadcastsByChannelProgramBroadcastAdapter : Adapter<BroadcastsByChannelProgramQuery.Broadcast> {
  private val RESPONSE_NAMES = listOf("__typename")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BroadcastsByChannelProgramQuery.Broadcast {
    var __typename: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again for the fragment fields
    reader.rewind()
    val radioBroadcastFields = app.radio.graphql.RadioBroadcastFieldsAdapter.fromJson(reader, customScalarAdapters)
    // A missing __typename leaves the variable null, so the !! throws here, after the fragment
    // fields have already been read.
    return BroadcastsByChannelProgramQuery.Broadcast(
      __typename = __typename!!,
      radioBroadcastFields = radioBroadcastFields
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: BroadcastsByChannelProgramQuery.Broadcast
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    app.radio.graphql.RadioBroadcastFieldsAdapter.toJson(
        writer = writer,
        customScalarAdapters = customScalarAdapters,
        value = value.radioBroadcastFields
      )
  }
}
