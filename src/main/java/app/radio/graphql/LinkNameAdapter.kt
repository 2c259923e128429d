/*
 * Converts RadioBroadcastFields.RadioPresenter2, whose only field is a nullable name, to and from
 * JSON. fromJson loops on selectName, taking name at index 0 and stopping on any other result.
 * toJson uses writeName to put name into the object the caller has open.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

internal object LinkNameAdapter : Adapter<RadioBroadcastFields.RadioPresenter2> {
    private val RESPONSE_NAMES = listOf("name")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): RadioBroadcastFields.RadioPresenter2 {
        // Remains null when name is missing or null in the JSON, so {} and {"name": null} produce
        // equal values.
        var name: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                else -> break
            }
        }
        return RadioBroadcastFields.RadioPresenter2(name = name)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RadioBroadcastFields.RadioPresenter2,
    ) {
        writeName(writer, customScalarAdapters, value)
    }

    fun writeName(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RadioBroadcastFields.RadioPresenter2,
    ) {
        // Always written; a presenter read from {} is written out as {"name": null}.
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
