package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.GetNowPlayingQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes only the presenter's "name" field. A response without that key yields a
 * presenter whose name is null.
 */
object NameFieldAdapter : ResponseAdapter<GetNowPlayingQuery.RadioPresenter2> {
    private val FIELD_NAMES = listOf("name")
    override fun serialize(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetNowPlayingQuery.RadioPresenter2) = write(writer, customScalarAdapters, value)

    override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNowPlayingQuery.RadioPresenter2 {
        var name: String? = null

        while (true) {
            // Branch indices follow FIELD_NAMES order, so a new field needs both a list entry and
            // a matching branch.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> name = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetNowPlayingQuery.RadioPresenter2(
            name = name
        )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetNowPlayingQuery.RadioPresenter2) {
        writer.name("name")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
