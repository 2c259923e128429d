/*
 * Builds the "radio_broadcast_item_body_photo_asset" GraphQL ObjectType once, exposed as the
 * companion's shared query value.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

public abstract class RadioBroadcastItemBodyPhotoAssetQuery {
    public companion object {
        public val query: ObjectType = ObjectType.Builder("radio_broadcast_item_body_photo_asset").build()
    }
}
