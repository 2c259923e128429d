/*
 * Reads and writes one channel entry as GetLiveAudioTokenUrlQuery.Data1, holding a slug and an
 * optional nested live_audio object. fromJson maps each key to a field by its index in
 * RESPONSE_NAMES, and toJson writes both keys back in that same order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetLiveAudioTokenUrlQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * One entry of the CoreChannels data list; GetLiveAudioTokenUrlCoreChannelsAdapter reads each non-null entry through this
 * adapter.
 */
object GetLiveAudioTokenUrlData1Adapter : Adapter<GetLiveAudioTokenUrlQuery.Data1> {
    /**
     * Index 0 ("slug") and index 1 ("live_audio") must line up with the branches in fromJson.
     */
    private val RESPONSE_NAMES = listOf("slug", "live_audio")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLiveAudioTokenUrlQuery.Data1 {
        // Both fields default to null, so a missing key yields a null property.
        var slug: String? = null
        var liveAudio: GetLiveAudioTokenUrlQuery.LiveAudio? = null
        while (true) {
            // Any selectName result other than 0 or 1 ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // GetLiveAudioTokenUrlLiveAudioAdapter reads the nested object; liveAudio is null when the key is
                // absent or null.
                1 -> liveAudio = GetLiveAudioTokenUrlLiveAudioAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetLiveAudioTokenUrlQuery.Data1(
        slug = slug,
        liveAudio = liveAudio
        )
    }

    /**
     * Both names are always written, with null as a JSON null. The enclosing braces come from the
     * caller's obj() wrapper.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLiveAudioTokenUrlQuery.Data1) {
        writer.name("slug")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
        writer.name("live_audio")
        GetLiveAudioTokenUrlLiveAudioAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.liveAudio)
    }
}
