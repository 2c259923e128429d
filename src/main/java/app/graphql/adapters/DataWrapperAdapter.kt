package app.graphql.adapters

import app.apollo.b_2
import app.apollo.a_2
import app.graphql.ProgramsByIdsQuery
import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object DataWrapperAdapter : a_2<ProgramsByIdsQuery.RadioProgrammes2> {
    private val FIELD_NAMES = listOf("data")
    override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgramsByIdsQuery.RadioProgrammes2 {
        var data: List<ProgramsByIdsQuery.Data1?>? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // Elements go through b_2.c with true and TypenamedPromoAdapter. Keep a in step if
                // this changes.
                0 -> data = b_2.b(b_2.a(b_2.b(b_2.c(TypenamedPromoAdapter, true)))).b(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A missing "data" key leaves the list null.
        return ProgramsByIdsQuery.RadioProgrammes2(data)
    }

    override fun a(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: ProgramsByIdsQuery.RadioProgrammes2) {
        writer.n("data")
        b_2.b(b_2.a(b_2.b(b_2.c(TypenamedPromoAdapter, true)))).a(writer, customScalarAdapters, value.data)
    }
}
