/*
 * Defines radio_broadcast_item_body_audio_asset, which the broadcast item body assets union lists
 * as a member.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

abstract class RadioBroadcastItemBodyAudioAsset {
    companion object {
        val query = ObjectType.Builder("radio_broadcast_item_body_audio_asset").build()
    }
}
