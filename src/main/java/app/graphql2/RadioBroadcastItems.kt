/*
 * Holds, in its companion, the schema descriptor for object type "radio_broadcast_items", built
 * without key fields.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

public abstract class RadioBroadcastItems {

    public companion object {
        public val type: ObjectType = ObjectType.Builder("radio_broadcast_items").build()
    }
}
