package app.graphql2

import schema.UnionDefinition

abstract class RadioBroadcastItemBodyAssetsUnion {
    companion object {
        /**
         * Three members; reading them triggers each member's one-time companion initialization
         * before this union exists.
         */
        val union = UnionDefinition(
            "radio_broadcast_item_body_assets_union",
            RadioBroadcastItemBodyAudioAsset.query,
            RadioBroadcastItemBodyPhotoAssetQuery.query,
            RadioBroadcastItemBodyVideoAsset.type
        )
    }
}
