package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.GetClassicalConcertsQuery.CmsConcerts
import app.graphql.GetClassicalConcertsQuery.Data
import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object CmsConcertsDataAdapter : ResponseAdapter<Data> {
    /**
     * Only "cms_concerts" is read. Any other selectName result ends the loop.
     */
    private val RESPONSE_NAMES = listOf("cms_concerts")

    override fun serialize(writer: d_2, customScalarAdapters: CustomScalarAdapters, `value`: Data) {
        writeValue(writer, customScalarAdapters, value)
    }

    override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        // Stays null when the field is missing from the response.
        var _cmsConcerts: CmsConcerts? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Must use the same chain as writeValue. ArticleListAdapter is what yields
                // CmsConcerts here.
                0 -> _cmsConcerts = Adapters.nullable(Adapters.obj(ArticleListAdapter, false)).deserialize(reader, customScalarAdapters)
                else -> break
            }
        }
        return Data(_cmsConcerts)
    }

    fun writeValue(writer: d_2, customScalarAdapters: CustomScalarAdapters,
            `value`: Data) {
        writer.n("cms_concerts")
        Adapters.nullable(Adapters.obj(ArticleListAdapter, false)).serialize(writer, customScalarAdapters, value.cmsConcerts)
    }
}
