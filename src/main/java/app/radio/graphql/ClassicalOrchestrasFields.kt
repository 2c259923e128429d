/*
 * Carries the nullable id and name fields of one GraphQL fragment result.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Fragment

data class ClassicalOrchestrasFields(
  val id: String?,
  val name: String?
) : Fragment.Data {
  // Reports the GraphQL fragment name
  override fun toString(): String = "Classical_orchestras_fields(id=$id, name=$name)"
}
