/*
 * Converts the subcategory object of the podcast-categories-by-slug response between JSON and
 * GetPodcastCategoriesBySlugQuery.PodcastSubcategory, which holds two optional strings. Neither
 * method calls beginObject or endObject, so the reader or writer must already be inside that
 * object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.GetPodcastCategoriesBySlugQuery

object GetPodcastCategoriesBySlugPodcastSubcategoryAdapter : Adapter<GetPodcastCategoriesBySlugQuery.PodcastSubcategory> {
    private val RESPONSE_NAMES = listOf("name", "slug")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPodcastCategoriesBySlugQuery.PodcastSubcategory {
      var name: String? = null
      var slug: String? = null
      while (true) {
        // selectName gives 0 for name and 1 for slug, and it returns -1 once no listed key
        // remains, which ends the loop; keys not in the list are skipped.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing key and a JSON null both leave a field null, so {"slug":"jazz"} gives name =
      // null and slug = "jazz".
      return GetPodcastCategoriesBySlugQuery.PodcastSubcategory(
          name = name,
          slug = slug
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPodcastCategoriesBySlugQuery.PodcastSubcategory) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("slug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
    }
}
