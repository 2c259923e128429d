/*
 * Fragment data holding a nullable id and name; toString labels them with a fixed type string.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Fragment

data class ComposerFields(
    val id: String?,
    val name: String?
) : Fragment.Data {
  override fun toString(): String {
    return "Classical_composers_fields(id=$id, name=$name)"
  }
}
