/*
 * Fragment result with a nullable id and a nullable name.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Fragment

data class ClassicalOccasionsFields(
    val id: String?,
    val name: String?
) : Fragment.Data
