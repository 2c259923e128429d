/*
 * Maps the GraphQL scalar "Boolean" to kotlin.Boolean through a companion-held CustomScalarType
 * descriptor.
 */
package app.graphql2

import com.apollographql.apollo3.api.CustomScalarType

public abstract class BooleanScalar {

    public companion object {
        public val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
    }
}
