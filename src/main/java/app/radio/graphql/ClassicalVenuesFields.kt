/*
 * Fragment result carrying a nullable id and a nullable name.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Fragment

data class ClassicalVenuesFields(
    val id: String?,
    val name: String?
) : Fragment.Data
