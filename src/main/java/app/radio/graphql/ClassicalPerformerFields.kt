/*
 * Holds a performer's nullable id and name as Apollo fragment data.
 */
package app.radio.graphql

data class ClassicalPerformerFields(
  val id: String?,
  val name: String?,
) : com.apollographql.apollo3.api.Fragment.Data {
  override fun toString(): String = "Classical_performers_fields(id=$id, name=$name)"
}
