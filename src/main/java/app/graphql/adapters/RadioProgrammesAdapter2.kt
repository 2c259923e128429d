package app.graphql.adapters

import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.DrasaRiaQuery
import app.apollo.a_2
import app.apollo.b_2

/**
 * This is the top level of DrasaRiaQuery. Its single field radio_programmes is nullable and
 * stays null if absent.
 */
object RadioProgrammesAdapter2 : a_2<DrasaRiaQuery.Data> {
   override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DrasaRiaQuery.Data {
      var radioProgrammes: DrasaRiaQuery.RadioProgrammes2? = null

      while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            // This must match the chain at the write site, which wraps RadioDataAdapter the same
            // way.
            0 -> radioProgrammes = b_2.b(b_2.d(RadioDataAdapter, false, 1, null))
               .b(reader, customScalarAdapters)

            else -> break
         }
      }

      return DrasaRiaQuery.Data(
         radioProgrammes = radioProgrammes
      )
   }

   override fun a(
      writer: d_2,
      customScalarAdapters: CustomScalarAdapters,
      value: DrasaRiaQuery.Data
   ) {
      writer.n("radio_programmes")
      b_2.b(b_2.d(RadioDataAdapter, false, 1, null)).a(writer, customScalarAdapters, value.radioProgrammes)
   }

   private val RESPONSE_NAMES = listOf("radio_programmes")
}
