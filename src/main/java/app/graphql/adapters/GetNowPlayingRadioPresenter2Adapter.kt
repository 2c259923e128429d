/*
 * Converts the RadioPresenter2 object of the now-playing data, which has one nullable name field.
 * toJson is an expression body that forwards to the public write, so both produce the same single
 * name/value pair.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import app.graphql.GetNowPlayingQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetNowPlayingRadioPresenter2Adapter : Adapter<GetNowPlayingQuery.RadioPresenter2> {
    /**
     * Index 0 in this list is the name branch in fromJson.
     */
    private val FIELD_NAMES = listOf("name")
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetNowPlayingQuery.RadioPresenter2) = write(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNowPlayingQuery.RadioPresenter2 {
        // Stays null if name is absent or JSON null.
        var name: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetNowPlayingQuery.RadioPresenter2(
            name = name
        )
    }

    /**
     * Does not open or close an object; the caller must already be inside one.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetNowPlayingQuery.RadioPresenter2) {
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
