/*
 * Converts the live video object, which holds only an optional token_url, between JSON and
 * LiveVideo. toJson forwards to the public write, so calling write directly gives the same output
 * as going through the Adapter interface.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import app.graphql.GetLiveVideoTokenUrlQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetLiveVideoTokenUrlLiveVideoAdapter : Adapter<GetLiveVideoTokenUrlQuery.LiveVideo> {
    private val FIELD_NAMES = listOf("token_url")
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLiveVideoTokenUrlQuery.LiveVideo) = write(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLiveVideoTokenUrlQuery.LiveVideo {
        // Stays null unless a token_url key with a string value is read.
        var tokenUrl: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> tokenUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetLiveVideoTokenUrlQuery.LiveVideo(
            tokenUrl = tokenUrl
        )
    }

    /**
     * Emits only the token_url name and value. The surrounding braces come from whatever opens the
     * object, such as the obj() wrapper used in GetLiveVideoTokenUrlCoreChannelAdapter.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLiveVideoTokenUrlQuery.LiveVideo) {
        writer.name("token_url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.tokenUrl)
    }
}
