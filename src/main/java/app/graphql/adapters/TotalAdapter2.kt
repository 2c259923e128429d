package app.graphql.adapters

import app.apollo.b_2
import app.apollo.a_2
import app.graphql.BroadcastItemsTotalQuery
import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object TotalAdapter2 : a_2<BroadcastItemsTotalQuery.RadioBroadcastItems> {
    private val FIELD_NAMES = listOf("total")
    override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BroadcastItemsTotalQuery.RadioBroadcastItems {
        var total: Int? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> total = b_2.b.b(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // total is required. A missing or null "total" makes !! throw NullPointerException, unlike
        // the nullable fields in the other adapters here.
        return BroadcastItemsTotalQuery.RadioBroadcastItems(total!!)
    }

    override fun a(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: BroadcastItemsTotalQuery.RadioBroadcastItems) {
        writer.n("total")
        // Always written, since the value is non-null after reading.
        b_2.b.a(writer, customScalarAdapters, value.total)
    }
}
