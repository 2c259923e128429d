/*
 * Reads and writes NorvaRexQuery.Player2, a wrapper around one optional string. The braces of the
 * JSON object are handled outside this adapter, which only walks its keys.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.NorvaRexQuery

/**
 * Holds the single mid field of NorvaRexQuery.Player2.
 */
object NorvaRexPlayer2Adapter : Adapter<NorvaRexQuery.Player2> {
    private val RESPONSE_NAMES = listOf("mid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NorvaRexQuery.Player2 {
      var mid: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Keys other than mid are skipped, and a null or absent mid leaves it null, so
          // {"other":1} gives mid = null.
          0 -> mid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return NorvaRexQuery.Player2(
          mid = mid
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NorvaRexQuery.Player2) {
      writer.name("mid")
      // mid is always written, as a JSON null when it is unset.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mid)
    }
}
