package app.radio.graphql

import com.apollographql.apollo3.api.Fragment

/**
 * published is the only non-null field. id and description may be absent.
 */
data class ClassicalConcertsOverviewFields(
    val id: String?,
    val description: String?,
    val published: Boolean
) : Fragment.Data {
  // String form uses the GraphQL type and field names
  override fun toString(): String =
      "Classical_concerts_overview_fields(id=$id, description=$description, published=$published)"
}
