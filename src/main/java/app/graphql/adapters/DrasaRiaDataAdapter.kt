package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.DrasaRiaQuery

/**
 * This is the top level of DrasaRiaQuery. Its single field radio_programmes is nullable and
 * stays null if absent.
 */
object DrasaRiaDataAdapter : Adapter<DrasaRiaQuery.Data> {
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DrasaRiaQuery.Data {
      var radioProgrammes: DrasaRiaQuery.RadioProgrammes2? = null

      while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            // This must match the chain at the write site, which wraps DrasaRiaRadioProgrammes2Adapter the same
            // way.
            0 -> radioProgrammes = DrasaRiaRadioProgrammes2Adapter.obj().nullable()
               .fromJson(reader, customScalarAdapters)

            else -> break
         }
      }

      return DrasaRiaQuery.Data(
         radioProgrammes = radioProgrammes
      )
   }

   override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DrasaRiaQuery.Data
   ) {
      writer.name("radio_programmes")
      DrasaRiaRadioProgrammes2Adapter.obj().nullable().toJson(writer, customScalarAdapters, value.radioProgrammes)
   }

   private val RESPONSE_NAMES = listOf("radio_programmes")
}
