package app.radio.graphql

import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.apollo.a_2
import app.apollo.b_2

/**
 * Converts ClassicalConcertFields.CoreBroadcaster, not a body type.
 */
object BodyAdapter : a_2<ClassicalConcertFields.CoreBroadcaster> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ClassicalConcertFields.CoreBroadcaster {
    var __typename: String? = null
    // Reads only __typename. The rest of the same object is parsed by
    // CoreBroadcastersFieldsAdapter.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = b_2.a.b(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    reader.q()
    val broadcastersFields = CoreBroadcastersFieldsAdapter.b(reader, customScalarAdapters)

    // The !! throws when the response carried no __typename.
    return ClassicalConcertFields.CoreBroadcaster(
        typename = __typename!!,
        broadcastersFields = broadcastersFields
    )
  }

  override fun a(
    `writer`: d_2,
    `customScalarAdapters`: CustomScalarAdapters,
    `value`: ClassicalConcertFields.CoreBroadcaster
  ) {
    `writer`.n("__typename")
    b_2.a.a(writer, customScalarAdapters, value.typename)
    // Writes the fragment's fields into the same object, right after __typename, mirroring the
    // read.
    CoreBroadcastersFieldsAdapter.write(`writer`, customScalarAdapters, value.broadcastersFields)
  }
}
