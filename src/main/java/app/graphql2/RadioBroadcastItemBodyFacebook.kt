/*
 * Defines the radio_broadcast_item_body_facebook Apollo object type, built once and declaring no
 * interfaces.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

abstract class RadioBroadcastItemBodyFacebook {
    companion object {
        val query = ObjectType.Builder("radio_broadcast_item_body_facebook").build()
    }
}
