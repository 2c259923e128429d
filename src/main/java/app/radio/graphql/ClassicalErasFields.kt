/*
 * Nullable id and name of one item, filled by ClassicalErasFieldsAdapter.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Fragment

data class ClassicalErasFields(
  val id: String?,
  val name: String?
) : Fragment.Data
