/*
 * Defines an Apollo query that returns the podcast subcategories of the category matching a
 * `slug`. The slug is the only variable, and the variables adapter writes it from this object. The
 * data adapter parses the response into Data, then PodcastCategories, then a list of
 * PodcastSubcategoriesData, then a list of PodcastSubcategory. No fragment is involved, and every
 * field in the result is nullable.
 */
package app.graphql

import app.graphql.adapters.GetPodcastCategoriesBySlugDataAdapter
import app.graphql.adapters.GetPodcastCategoriesBySlugVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.query.PodcastCategoriesQuery
import app.graphql2.QueryRoot

data class GetPodcastCategoriesBySlugQuery (
  val slug: String
) : Query<GetPodcastCategoriesBySlugQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // `slug` is a non-null String here, which matches the `String!` declared for `$slug` in the
    // document.
    GetPodcastCategoriesBySlugVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetPodcastCategoriesBySlugDataAdapter.obj()

  /**
   * The selections are taken from PodcastCategoriesQuery.INSTANCE rather than built from this
   * class's document.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryRoot.type)
      .selections(PodcastCategoriesQuery.INSTANCE.rootFields).build()

  data class Data(
    val podcastCategories: PodcastCategories?
  ) : Query.Data

  data class PodcastCategories(
    val `data`: List<PodcastSubcategoriesData?>?
  )

  data class PodcastSubcategoriesData(
    val podcastSubcategories: List<PodcastSubcategory?>?
  )

  /**
   * Both fields are nullable, so a subcategory may arrive without a name or without a slug, and
   * consumers must handle either case.
   */
  data class PodcastSubcategory(
    val name: String?,
    val slug: String?
  )

  companion object {
    const val OPERATION_ID: String = "56ab2915b9788fb7135ca1daef92c6b523d9c4b0288a6969c6ae30fae2024be0"

    /**
     * Only `name` and `slug` are selected, with no `__typename`. That is why PodcastSubcategory
     * has just these two fields.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetPodcastCategoriesBySlug(\$slug: String!) { podcast_categories(slug: \$slug) { data { podcast_subcategories { name slug } } } }"

    const val OPERATION_NAME: String = "GetPodcastCategoriesBySlug"
  }
}
