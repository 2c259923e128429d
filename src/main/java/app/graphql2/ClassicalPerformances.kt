/*
 * Holds, in its companion, the schema descriptor for object type "classical_performances", built
 * without key fields.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

public abstract class ClassicalPerformances {

    public companion object {
        public val type: ObjectType = ObjectType.Builder("classical_performances").build()
    }
}
