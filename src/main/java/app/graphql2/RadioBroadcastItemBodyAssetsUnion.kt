/*
 * Declares the Apollo union of the audio, photo and video asset object types that a radio
 * broadcast item body asset may be.
 */
package app.graphql2

import com.apollographql.apollo3.api.UnionType

abstract class RadioBroadcastItemBodyAssetsUnion {
    companion object {
        val union = UnionType(
            "radio_broadcast_item_body_assets_union",
            RadioBroadcastItemBodyAudioAsset.query,
            RadioBroadcastItemBodyPhotoAssetQuery.query,
            RadioBroadcastItemBodyVideoAsset.type
        )
    }
}
