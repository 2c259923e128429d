/*
 * Holds the Apollo ObjectType for schema type "classical_venues", exposed as cacheKey.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

public abstract class ClassicalVenues {

    public companion object {
        public val cacheKey: ObjectType = ObjectType.Builder("classical_venues").build()
    }
}
