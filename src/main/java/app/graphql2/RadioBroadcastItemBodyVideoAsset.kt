/*
 * Holds, in its companion, the schema descriptor for object type
 * "radio_broadcast_item_body_video_asset", built through ObjectType.Builder with no key fields.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

public abstract class RadioBroadcastItemBodyVideoAsset {

    public companion object {
        public val type: ObjectType = ObjectType.Builder("radio_broadcast_item_body_video_asset")
                .build()
    }
}
