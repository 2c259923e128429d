/*
 * Converts the PodcastSpotlights part of the home-content query result between JSON and its Kotlin
 * type, whose only field is "data". fromJson matches names against RESPONSE_NAMES in a loop, keeps
 * the parsed list on index 0 and leaves the loop on any other result; toJson emits the field name
 * and then the value through the same adapter chain.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetHomeContentQuery

object GetHomeContentPodcastSpotlightsAdapter : Adapter<GetHomeContentQuery.PodcastSpotlights> {
    /**
     * Index 0 in this list is the "data" branch in fromJson.
     */
    private val RESPONSE_NAMES = listOf("data")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHomeContentQuery.PodcastSpotlights {
      var data: List<GetHomeContentQuery.SpotlightItem?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list and each entry are nullable. "data": null yields null, and [{...}, null]
          // yields two entries with the second null. GetHomeContentSpotlightItemAdapter parses each non-null
          // entry.
          0 -> data = GetHomeContentSpotlightItemAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetHomeContentQuery.PodcastSpotlights(
          data = data
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHomeContentQuery.PodcastSpotlights) {
      // The name must be written before its value.
      writer.name("data")
      GetHomeContentSpotlightItemAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.data)
    }
}
