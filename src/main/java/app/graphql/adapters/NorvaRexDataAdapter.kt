package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.NorvaRexQuery

/**
 * Top-level data for NorvaRexQuery. Its only field is radio_news, which NorvaRexNorvaRex2Adapter parses.
 */
object NorvaRexDataAdapter : Adapter<NorvaRexQuery.Data> {
    private val RESPONSE_NAMES = listOf("radio_news")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NorvaRexQuery.Data {
      var norvaRex: NorvaRexQuery.NorvaRex2? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or absent radio_news leaves norvaRex null instead of failing.
          0 -> norvaRex = NorvaRexNorvaRex2Adapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return NorvaRexQuery.Data(
          norvaRex = norvaRex
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NorvaRexQuery.Data) {
      // The key is written even when norvaRex is null.
      writer.name("radio_news")
      NorvaRexNorvaRex2Adapter.obj().nullable().toJson(writer, customScalarAdapters, value.norvaRex)
    }
}
