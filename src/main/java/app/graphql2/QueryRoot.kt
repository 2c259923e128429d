/*
 * Holds the Apollo ObjectType for the GraphQL schema type "Query", exposed as type.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

public abstract class QueryRoot {

    public companion object {
        public val type: ObjectType = ObjectType.Builder("Query").build()
    }
}
