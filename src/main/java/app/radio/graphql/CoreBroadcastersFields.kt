package app.radio.graphql

import com.apollographql.apollo3.api.Fragment

/**
 * All fields are nullable; CoreBroadcastersFieldsAdapter leaves any missing key null.
 */
data class CoreBroadcastersFields(
  val id: String?,
  val name: String?,
  val alias: String?
) : Fragment.Data {
  // Reports the GraphQL fragment and field names
  override fun toString(): String =
    "Core_broadcasters_fields(id=$id, name=$name, alias=$alias)"
}
