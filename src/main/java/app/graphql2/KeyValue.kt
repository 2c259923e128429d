/*
 * Holds, in its companion, the schema descriptor for object type "key_value".
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

public abstract class KeyValue {

    public companion object {
        public val type: ObjectType = ObjectType.Builder("key_value").build()
    }
}
