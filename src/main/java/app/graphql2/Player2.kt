/*
 * Holds, in its companion, the schema descriptor for object type "player", built without key
 * fields.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

public abstract class Player2 {

    public companion object {
        public val type: ObjectType = ObjectType.Builder("player").build()
    }
}
