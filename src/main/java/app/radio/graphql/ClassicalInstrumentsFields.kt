/*
 * Holds a nullable id and name selected by a GraphQL fragment.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Fragment

data class ClassicalInstrumentsFields(
    val id: String?,
    val name: String?
) : Fragment.Data
