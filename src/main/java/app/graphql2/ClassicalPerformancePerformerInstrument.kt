/*
 * Holds, in its companion, the schema descriptor for object type
 * "classical_performance_performer_instrument", built through ObjectType.Builder with no key
 * fields.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

public abstract class ClassicalPerformancePerformerInstrument {

    public companion object {
        public val type: ObjectType = ObjectType.Builder("classical_performance_performer_instrument")
                .build()
    }
}
