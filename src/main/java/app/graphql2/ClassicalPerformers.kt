/*
 * Holds, in its companion, the schema descriptor for object type "classical_performers", built
 * without key fields.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

public abstract class ClassicalPerformers {

    public companion object {
        public val type: ObjectType = ObjectType.Builder("classical_performers").build()
    }
}
