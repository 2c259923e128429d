/*
 * Defines the radio_broadcast_item_body_instagram Apollo object type, built once and declaring no
 * interfaces.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

abstract class RadioBroadcastItemBodyInstagram {
    companion object {
        val query = ObjectType.Builder("radio_broadcast_item_body_instagram").build()
    }
}
