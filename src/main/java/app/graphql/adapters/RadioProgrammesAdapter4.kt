package app.graphql.adapters

import app.apollo.b_2
import app.apollo.a_2
import app.graphql.ProgramsByIdsQuery
import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object RadioProgrammesAdapter4 : a_2<ProgramsByIdsQuery.RadioProgrammes> {
    private val FIELD_NAMES = listOf("radio_programmes")
    override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgramsByIdsQuery.RadioProgrammes {
        // The property type is RadioProgrammes2 while this adapter returns RadioProgrammes. The
        // inner object comes from DataWrapperAdapter.
        var radioProgrammes: ProgramsByIdsQuery.RadioProgrammes2? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> radioProgrammes = b_2.b(b_2.d(DataWrapperAdapter, false)).b(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If "radio_programmes" never appears, the wrapper is built with null.
        return ProgramsByIdsQuery.RadioProgrammes(radioProgrammes)
    }

    override fun a(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: ProgramsByIdsQuery.RadioProgrammes) {
        writer.n("radio_programmes")
        b_2.b(b_2.d(DataWrapperAdapter, false)).a(writer, customScalarAdapters, value.radioProgrammes)
    }
}
