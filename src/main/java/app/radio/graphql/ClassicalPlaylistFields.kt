/*
 * Holds one classical playlist as read through a GraphQL fragment: an optional id and description,
 * plus a nullable list whose entries may also be null. Each entry pairs its __typename with a
 * nested performance fragment.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Fragment

data class ClassicalPlaylistFields(
    val id: String?,
    val description: String?,
    val classicalPerformances: List<ClassicalPerformance2?>?
) : Fragment.Data {
  // String forms use the GraphQL type and field names
  override fun toString(): String =
      "Classical_playlist_fields(id=$id, description=$description, classical_performances=$classicalPerformances)"

  data class ClassicalPerformance2(
      val typename: String,
      val classicalPerformancesFields: ClassicalPerformanceFields
  ) {
    override fun toString(): String =
        "Classical_performance(__typename=$typename, classical_performances_fields=$classicalPerformancesFields)"
  }
}
