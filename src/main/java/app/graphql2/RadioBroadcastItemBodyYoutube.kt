/*
 * Holds, in its companion, the schema descriptor for object type
 * "radio_broadcast_item_body_youtube"; the broadcast-item body union lists it as a member.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

public abstract class RadioBroadcastItemBodyYoutube {

    public companion object {
        public val type: ObjectType = ObjectType.Builder("radio_broadcast_item_body_youtube")
                .build()
    }
}
