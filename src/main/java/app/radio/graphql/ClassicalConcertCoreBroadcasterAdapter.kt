/*
 * Converts a concert's broadcaster between JSON and ClassicalConcertFields.CoreBroadcaster,
 * pairing its __typename with the broadcaster fragment that CoreBroadcastersFieldsAdapter reads
 * and writes.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object ClassicalConcertCoreBroadcasterAdapter : Adapter<ClassicalConcertFields.CoreBroadcaster> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ClassicalConcertFields.CoreBroadcaster {
    var __typename: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Returns the reader to the start of this object, so CoreBroadcastersFieldsAdapter sees every
    // key rather than reading on from where the loop stopped.
    reader.rewind()
    val broadcastersFields = CoreBroadcastersFieldsAdapter.fromJson(reader, customScalarAdapters)

    // A missing __typename leaves the local null, and !! then throws NullPointerException.
    return ClassicalConcertFields.CoreBroadcaster(
        __typename = __typename!!,
        broadcastersFields = broadcastersFields
    )
  }

  /**
   * Writes __typename first and then the fragment's keys into the same object, without braces.
   */
  override fun toJson(
    `writer`: JsonWriter,
    `customScalarAdapters`: CustomScalarAdapters,
    `value`: ClassicalConcertFields.CoreBroadcaster
  ) {
    `writer`.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    CoreBroadcastersFieldsAdapter.toJson(`writer`, customScalarAdapters, value.broadcastersFields)
  }
}
