/*
 * Holds the Apollo object type named radio_track_playPagination in a companion value.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

abstract class TelroRoPlayPagination {
    companion object {
        val type = ObjectType.Builder("radio_track_playPagination").build()
    }
}
