package app.graphql.adapters

import app.graphql.GetHomeContentQuery.EpisodeItem
import app.radio.graphql.EpisodeFieldsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * An EpisodeItem holds its __typename plus the EpisodeFieldsAdapter fields, and both are read from the
 * same JSON object.
 */
object GetHomeContentEpisodeItemAdapter : Adapter<EpisodeItem> {

    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EpisodeItem {
        var typename: String? = null

        // This pass keeps only __typename. All other keys are skipped here and consumed by
        // EpisodeFieldsAdapter after q().
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment adapter reads its fields from the same object
        reader.rewind()
        val episodeFields = EpisodeFieldsAdapter.fromJson(reader, customScalarAdapters)

        // If the object has no __typename, the !! throws NullPointerException.
        return EpisodeItem(
            typename = typename!!,
            episodeFields = episodeFields
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EpisodeItem) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // The episode fields are written flat into the object that holds __typename.
        EpisodeFieldsAdapter.toJson(writer, customScalarAdapters, value.episodeFields)
    }

}
