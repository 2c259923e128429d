package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.GetClassicalPlaylistsQuery.Playlist2
import app.radio.graphql.ClassicalPlaylistsOverviewAdapter
import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object ConcertFragmentAdapter : ResponseAdapter<Playlist2> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun serialize(writer: d_2, customScalarAdapters: CustomScalarAdapters, `value`: Playlist2) {
        writeValue(writer, customScalarAdapters, value)
    }

   /**
    * Reads __typename first, then the overview fields. The typename is required.
    */
   override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Playlist2 {
        var _typename: String? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = Adapters.stringAdapter.deserialize(reader, customScalarAdapters)
                else -> break
            }
        }
        // Sits between the __typename loop and ClassicalPlaylistsOverviewAdapter on the same
        // reader. Keep this order.
        reader.q()
        val classicalPlaylistsOverviewFields = ClassicalPlaylistsOverviewAdapter.deserialize(reader, customScalarAdapters)
        return Playlist2(
            typename = _typename!!,
            classicalPlaylistsOverviewFields = classicalPlaylistsOverviewFields
        )
    }

    fun writeValue(writer: d_2, customScalarAdapters: CustomScalarAdapters, `value`: Playlist2) {
        writer.n("__typename")
        Adapters.stringAdapter.serialize(writer, customScalarAdapters, value.typename)
        // Overview fields are written after __typename, mirroring the read order.
        ClassicalPlaylistsOverviewAdapter.toJson(writer, customScalarAdapters, value.classicalPlaylistsOverviewFields)
    }
}
