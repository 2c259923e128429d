package app.graphql.adapters

import app.apollo.b_2
import app.apollo.a_2
import app.graphql.GetClassicalConcertByIdQuery
import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

// ─────────────────────────────────────────────────────────────────────────────
// Module-level adapter for the top-level `Data` object
object CmsConcertsAdapter: a_2<GetClassicalConcertByIdQuery.Data> {

    private val FIELD_NAMES = listOf("cms_concerts")

    override fun b(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetClassicalConcertByIdQuery.Data {
        var cmsConcerts: GetClassicalConcertByIdQuery.CmsConcerts? = null

        // Stops at the first name selectName does not match. A repeated "cms_concerts" overwrites
        // the earlier value.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> cmsConcerts = b_2
                    .b(b_2.d(DataListAdapter4, false))
                    .b(reader, customScalarAdapters)

                else -> break
            }
        }

        // A missing key gives Data with cmsConcerts set to null.
        return GetClassicalConcertByIdQuery.Data(cmsConcerts = cmsConcerts)
    }

    override fun a(
        writer: d_2,
        customScalarAdapters: CustomScalarAdapters,
        value: GetClassicalConcertByIdQuery.Data
    ) {
        // Uses the same DataListAdapter4 wrapper and false flag as b, so changes must go into both
        // places.
        writer.n("cms_concerts")
        b_2
            .b(b_2.d(DataListAdapter4, false))
            .a(writer, customScalarAdapters, value.cmsConcerts)
    }
}
