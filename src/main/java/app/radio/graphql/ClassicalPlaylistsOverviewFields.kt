/*
 * Fragment data: nullable id and description, plus a non-null published flag.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Fragment

data class ClassicalPlaylistsOverviewFields(
    val id: String?,
    val description: String?,
    val published: Boolean
) : Fragment.Data
