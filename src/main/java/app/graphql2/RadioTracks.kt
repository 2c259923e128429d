/*
 * Holds the radio_tracks Apollo object type descriptor in a companion value.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

abstract class RadioTracks {
    companion object {
        val type = ObjectType.Builder("radio_tracks").build()
    }
}
