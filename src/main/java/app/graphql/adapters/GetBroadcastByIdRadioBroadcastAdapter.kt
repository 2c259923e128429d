package app.graphql.adapters

import app.graphql.GetBroadcastByIdQuery
import app.radio.graphql.RadioBroadcastFieldsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * This adapter is responsible for converting GraphQL response into the
 * object [GetBroadcastByIdQuery.RadioBroadcast]. It handles both the JSON response
 * from the GraphQL server and the internal Kotlin object representation used within
 * the application.
 *
 * The `__typename` field is read first, then the fragment fields from the same object.
 */
object GetBroadcastByIdRadioBroadcastAdapter : Adapter<GetBroadcastByIdQuery.RadioBroadcast> {
    /**
     * The first pass reads only __typename. The rest of the object is read by the fragment adapter
     * after the rewind.
     */
    private val RESPONSE_NAMES = listOf("__typename")
    /**
     * Serializing logic
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetBroadcastByIdQuery.RadioBroadcast) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // The fragment's fields go into the same object after __typename, not nested under a key.
        RadioBroadcastFieldsAdapter.toJson(writer, customScalarAdapters, value.radioBroadcastFields)
    }

    /**
     * The reader must support rewind, as one buffered by obj(true) does. If __typename is missing,
     * the `!!` below throws.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetBroadcastByIdQuery.RadioBroadcast {
        var __typename: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                else -> break@loop
            }
        }
        // Rewind so the fragment adapter reads the same object again
        reader.rewind()
        val fragment = RadioBroadcastFieldsAdapter.fromJson(reader, customScalarAdapters)
        return GetBroadcastByIdQuery.RadioBroadcast(__typename!!,fragment)
    }
}
