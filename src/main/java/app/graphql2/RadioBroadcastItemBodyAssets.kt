/*
 * Defines the radio_broadcast_item_body_assets Apollo object type, with no interfaces declared.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

abstract class RadioBroadcastItemBodyAssets {
    companion object {
        val query = ObjectType.Builder("radio_broadcast_item_body_assets").build()
    }
}
