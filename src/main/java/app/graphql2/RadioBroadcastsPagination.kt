/*
 * Holds, in its companion, the schema descriptor for the paginated object type
 * "radio_broadcastsPagination", built without key fields.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

public abstract class RadioBroadcastsPagination {

    public companion object {
        public val type: ObjectType = ObjectType.Builder("radio_broadcastsPagination").build()
    }
}
